/*
 * Controller whose ad is shown for a limited time and then removed rather than replaced. When an
 * ad is displayed it starts an AdTimer for that ad's refresh interval; on expiry
 * TimedRefreshListener calls clearAd, which empties the view on the main thread and pauses the
 * listener. Closing the ad cancels the timer and clears the view as well. Pause and resume
 * requests only pause and resume the timer, and destroy cancels it.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.view.AdLayoutRequest;
import com.garvevo.mobilesdk.publisher.view.AdViewResult;
import com.garvevo.mobilesdk.publisher.view.AdViewListener;
import com.garvevo.mobilesdk.publisher.view.ViewListener;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

public class TimedRefreshAdView extends AdController {

    /**
     * Timer that fires time-outs.
     */
    private AdTimer refreshTimer;

    /**
     * Default listener that does nothing.
     */
    private AdViewListener listener = new TimedRefreshViewCallback(this);

    public TimedRefreshAdView(Context context, AdConfig adConfig, MonitorManager monitorManager) {
        super(context, adConfig, monitorManager);
    }

    /**
     * Sets listener <code>viewListener</code>.
     *
     * @param viewListener listener
     */
    public void setListener(AdViewListener viewListener) {
        listener = viewListener;
    }

    /**
     * Cancelling first keeps a pending timeout from calling clearAd a second time.
     */
    @Override
    public void onAdClosed(View v) {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        clearAd();
    }

    /**
     * The view removal is posted to the main looper, while listener.pause runs at once on the
     * caller's thread, so the listener can learn of the pause before the views are gone.
     */
    final void clearAd() {
        Handler h = new Handler(adView.getContext().getMainLooper());
        h.post(new ClearViewsTask(this));
        listener.pause();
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
    protected void onCustomEvent(String event) {
        listener.onUrlLoaded(event);
    }

    @Override
    protected void onExpand() {
    }

    @Override
    protected void onCollapse() {
    }

    /**
     * Only a direct child that is an ad counts; a rich media container is not unwrapped, so for it
     * no timer starts and any running timer is left alone.
     */
    @Override
    protected void onAdDisplayed() {
        AdViewController currentView = null;
        for (int i = 0; i < adView.getChildCount(); i++) {
            if (adView.getChildAt(i) instanceof AdViewController) {
                currentView = (AdViewController) adView.getChildAt(i);
                break;
            }
        }
        if (currentView != null) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            // With an interval of 0 the ad stays until closed: the old timer is already cancelled
            // and no new one starts.
            if (computeRefreshInterval(currentView).longValue() != 0L) {
                refreshTimer = new AdTimer(computeRefreshInterval(currentView), new TimedRefreshListener(this));
                refreshTimer.resume();
            }
        }
    }

	/**
	 * Pauses the refresh timer.
	 */
    @Override
    protected void pauseRefresh() {
        // Does nothing before the first ad is displayed, since the timer is created there.
        if (refreshTimer != null) {
            refreshTimer.pause();
        }
    }

	/**
	 * Resumes the refresh timer.
	 */
    @Override
    protected void resumeRefresh() {
        if (refreshTimer != null) {
            refreshTimer.resume();
        }
    }

    /**
     * A keep command does not restart the timer here, unlike in AutoRefreshAdView.
     */
    @Override
    protected void onKeep() {
    }

    @Override
    protected void onDestroyed() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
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
     * Returns null: this controller builds no ad view of its own.
     */
    @Override
    protected AdViewResult buildAdView(AdLayoutRequest adSize) {
        return null;
    }

    @Override
    protected void applyOverlayLayout(AdLayoutRequest adSize) {
        // NO-OP
    }
}
