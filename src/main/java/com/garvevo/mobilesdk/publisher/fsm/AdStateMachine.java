package com.garvevo.mobilesdk.publisher.fsm;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import com.garvevo.mobilesdk.logging.Logger;

/**
 * Implements a simple Finite State Machine for Ad lifecycle.
 *
 */
public class AdStateMachine {
	
	static Logger LOG = Logger.forClass(AdStateMachine.class);
	/**
	 * Every machine starts in INIT; setState can move it anywhere without a transition.
	 */
	private AdState currentState = AdState.INIT;
	private Map<AdState, Map<AdEvent, Runnable>> transitions = new HashMap<AdState, Map<AdEvent, Runnable>>();
	private boolean active = true;

    /**
     * Explicitly set current state.
     * @param state New state.
     */
    public void setState(AdState state) {
        this.currentState = state;
    }

	/**
	 * Add transition from specific state to another state, triggered by a defined event. In case of 
	 * successful state transition, fire the action runnable.
	 * @param fromState The origin transition state.
	 * @param event The event that should trigger the transition.
	 * @param toState The destination state.
	 * @param r The runnable, that should be fired.
	 */
	public void addTransition(AdState fromState, AdEvent event, AdState toState, Runnable r) {
		// Transitions are keyed by origin state, then event; a repeated pair overwrites the
		// earlier action.
		Map<AdEvent, Runnable> events = transitions.get(fromState);
		if(events == null) {
			events = new HashMap<AdEvent, Runnable>();
			transitions.put(fromState, events);
		}
		
		events.put(event, new TransitionAction(this, event, fromState, toState, r));
	}
	
	/**
	 * Fire an event on the Ads FSM. If a transition for the specific event is defined, then the FSM
	 * should transition to new state and execute the action runnable.
	 * @param event The event.
	 */
	public void handleEvent(AdEvent event) {
		if(active) {
			// Runs the action synchronously on the caller's thread; the new state is set before
			// the wrapped action runs.
			Map<AdEvent, Runnable> map = transitions.get(currentState);
			Runnable action = null;
			if(map != null && (action = map.get(event)) != null) {
				action.run();				 
			} else {
				LOG.warn(MessageFormat.format("No action defined for event {0} in state {1}. Ignoring event.",
						event,
						currentState));
			}
		} else {
			LOG.warn("Ads FSM was destroyed. Ignoring all future events.");
		}
	}
	
	/**
	 * Irreversible: nothing sets active back to true, so every later event is only logged.
	 */
	public void destroy() {
		active = false;
	}
}
