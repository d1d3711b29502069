package com.garvevo.mobilesdk.publisher.fsm;

import android.content.Context;
import android.view.View;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.view.AdLayoutRequest;
import com.garvevo.mobilesdk.publisher.view.AdViewResult;
import com.garvevo.mobilesdk.publisher.view.AdViewListener;
import com.garvevo.mobilesdk.publisher.view.ViewListener;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaContainer;

/**
 * Restarts a refresh timer each time an ad is shown or resumed. The timeout either reloads or
 * auto-hides the ad.
 */
public class AutoRefreshAdView extends AdController {
    static final Logger LOG = Logger.forClass(AutoRefreshAdView.class);

    /**
     * Timer that fires time-outs.
     */
    private AdTimer refreshTimer;

    /**
     * Default listener that does nothing.
     */
    private AdViewListener listener = new AutoRefreshViewCallback(this);

	public AutoRefreshAdView(Context context, AdConfig adConfig, MonitorManager monitorManager) {
		super(context, adConfig, monitorManager);
	}

	/**
	 * Sets listener <code>viewListener</code>.
	 *
	 * @param viewListener listener
	 */
	public void setListener(AdViewListener viewListener) {
		// Every callback uses the listener without a null check, so it must not be null.
		listener = viewListener;
	}

	@Override
	public void onAdClosed(View view) {
		// NO-OP
	}

	/**
	 * Hands over the signal for destroy of current ad to registered listener
	 */
	@Override
	public void onLeaveApplication() {
		listener.destroy();
    }

    @Override
    protected void onAdFailure(AdResponse ad) {
        notifyAdFailure(ad, listener);
    }


    @Override
    protected void onAdSuccess(AdResponse ad) {
        notifyAdSuccess(ad, listener);
    }

    @Override
    protected void onExpand() {
        listener.pause();
    }

    @Override
    protected void onCollapse() {
        listener.resume();
    }

	@Override
    protected void onAdDisplayed() {
        LOG.debug("TST - onAdSuccessfullyDisplayed");
        scheduleNextLoad();
    }

    /**
     * Reads the refresh interval from the shown ad and restarts the timer from its full length.
     */
    private void scheduleNextLoad() {
        LOG.debug("TST - scheduleNextLoad");
        long refreshInterval;
        AdViewController shownAd = null;
        // An AdViewController child ends the search. A RichMediaContainer is unwrapped, but the
        // loop goes on, so a later controller child wins.
        for (int i = 0; i < adView.getChildCount(); i++) {
            if(adView.getChildAt(i) instanceof AdViewController){
                shownAd = (AdViewController)adView.getChildAt(i);
                break;
            } else if (adView.getChildAt(i) instanceof RichMediaContainer) {
                // Unwrap the rich media view from its container.
                shownAd = (AdViewController)((RichMediaContainer)adView.getChildAt(i)).getRichMediaView();
            }
        }
        if(shownAd!=null){
            refreshInterval = computeRefreshInterval(shownAd);
        } else {
            // With no ad found, the refresh falls back to 30000 ms (30 s).
            refreshInterval = 30000L;
        }
        LOG.debug("TST - refreshInterval: " + refreshInterval);

        // The old timer is always cancelled, so at most one refresh timeout is pending.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        // An interval of 0 turns auto refresh off, and the old timer stays cancelled.
        if (refreshInterval != 0L) {
            refreshTimer = new AdTimer(refreshInterval, new RefreshTimeoutListener(this));
            refreshTimer.resume();
        }
    }

    /**
     * Pauses the refresh timer and notifies the listener.
     */
    @Override
    protected void pauseRefresh() {
        // The listener is paused only when a timer exists.
        if (refreshTimer != null) {
            refreshTimer.pause();
            onExpand();
        }
    }

    /**
     * Resumes the refresh timer and notifies the listener.
     */
    @Override
    protected void resumeRefresh() {
        if (refreshTimer != null) {
            refreshTimer.resume();
            onCollapse();
        }
    }

    /**
     * Each shown ad restarts the timer from the full interval, just as onAdDisplayed does.
     */
    @Override
    protected void onKeep() {
        LOG.debug("TST - keep");
        scheduleNextLoad();
    }

	@Override
	protected void onDestroyed() {
		// Also stops the timer's background thread.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}

	/**
     * Custom event.
     *
     * @param event custom event
     */
    @Override
    protected void onCustomEvent(String event) {
        listener.onUrlLoaded(event);
    }

    /**
     * Hands the landing page <code>url</code> to the listener.
     * @param url landing page
     * @return true if the listener took it
     */
    @Override
    public boolean handleLandingPage(String url, ViewListener adViewApprover) {
        return listener.handleLandingPage(url, adViewApprover);
    }

    /**
     * Creates the ad view through the listener.
     *
     * @return view
     */
    @Override
    protected AdViewResult buildAdView(AdLayoutRequest adSize) {
        return listener.createAdView(adSize);
    }

	/**
	 * Applies layout.
	 */
	@Override
	protected void applyOverlayLayout(AdLayoutRequest adSize) {
		listener.setAdSize(adSize);
	}
}
