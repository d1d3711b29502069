package com.garvevo.mobilesdk.publisher.fsm;

import java.text.MessageFormat;

import com.garvevo.mobilesdk.async.SafeRunnable;

/**
 * Wraps the Runnable passed to the AdStateMachine: logs the transition, moves the machine to the
 * destination state and then runs the wrapped action, if any.
 *
 */
class TransitionAction extends SafeRunnable {

	final AdStateMachine owner;
	final AdEvent event;
	final AdState fromState;
	final AdState toState;
	final Runnable action;

	TransitionAction(AdStateMachine owner, AdEvent event, AdState fromState, AdState toState,
			Runnable action) {
		super();
		this.owner = owner;
		this.event = event;
		this.fromState = fromState;
		this.toState = toState;
		this.action = action;
	}

	@Override
	public void execute() {
		AdStateMachine.LOG.debug(MessageFormat.format("Event: {0}. Going from state {1} to {2}",
				event, fromState, toState));
		// The state changes before the action runs, so an event fired from inside the action is
		// matched against toState, not fromState.
		owner.setState(toState);
		if (action != null) {
			// Run the original action only if not null
			action.run();
		}
	}

}
