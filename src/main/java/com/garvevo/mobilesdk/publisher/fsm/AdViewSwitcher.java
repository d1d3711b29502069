/*
 * Puts a new ad view into an AdViewContainer and removes the one it replaces. showAd starts a
 * ShowNextAdTask that waits until the loading flag is clear, sets it, and posts showNextAd to the
 * main thread. The callbacks handed to showNextAd are wrapped in ReleaseLockTask, so the flag is
 * cleared and waiters are woken when the swap ends. showNextAd either swaps at once or animates
 * through ViewTransitioner, whose AnimationEndCallback later recycles the old view.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.cache.CacheCleaner;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.fsm.transition.ViewTransitioner;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.view.AdViewContainer;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaContainer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Swaps ad views inside an AdViewContainer one at a time. The loading flag and lock make each showAd
 * wait until the previous swap has released the switcher.
 */
public class AdViewSwitcher {
    static Logger log = Logger.forClass(AdViewSwitcher.class);
    private ViewTransitioner animator = new ViewTransitioner();
    /**
     * True while a swap is in progress; ShowNextAdTask sets it and ReleaseLockTask clears it, both
     * under lock.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Monitor that ShowNextAdTask waits on and ReleaseLockTask notifies.
     */
    Object lock = new Object();

    /**
     * Returns at once; the swap itself runs later on the main thread, after any earlier swap has
     * released the switcher.
     */
    public void showAd(AdViewController ad, AdViewContainer container, AdConfig adRequest, Runnable onViewShown, Runnable onViewError) {
        new ShowNextAdTask(this, container, ad, adRequest, onViewShown, onViewError).execute(new Void[0]);
    }

    /**
     * The returned task clears loading and wakes waiters before running callback, which may be
     * null.
     */
    SafeRunnable createReleaseTask(Runnable callback) {
        return new ReleaseLockTask(this, callback);
    }

    /**
     * Runs on the main thread. onViewShown and onViewError release the switcher, so each branch
     * below ends by running one of them, directly or through AnimationEndCallback after the
     * animation.
     */
    final void showNextAd(AdViewController ad, AdViewContainer container, AdConfig adRequest, Runnable onViewShown, Runnable onViewError) {
        // An ad that is not a View has nothing to add, so it counts as shown.
        if (!(ad instanceof View)) {
            onViewShown.run();
            return;
        }
        View newView = (View) ad;
        log.debug("Showing next ad. Children in container before new ad: " + container.getChildCount());
        newView.setLayoutParams(createCenteredLayoutParams());
        View view = container.getChild();
        // A rich media container wraps the old ad; the wrapped view is what gets checked and
        // recycled.
        if (view != null && (view instanceof RichMediaContainer)) {
            RichMediaContainer rmc = (RichMediaContainer) view;
            view = rmc.getRichMediaView();
            rmc.createLayoutParams();
        }
        // Only an empty container or one showing an ad can be swapped; any other child falls
        // through to the error callback.
        if (view == null || (view instanceof AdViewController)) {
            AdViewController lastAd = (AdViewController) view;
            // The view stays hidden until the immediate swap or the animation shows it.
            newView.setVisibility(View.INVISIBLE);
            log.debug("adding " + ad.getClass().getSimpleName() + ", hash: " + ad.hashCode() + ", has parent: " + (newView.getParent() != null));
            // Android lets a view have only one parent, so the ad is detached from any previous
            // one before being added.
            if (newView.getParent() != null) {
                ((ViewGroup) newView.getParent()).removeView(newView);
                log.debug("Removed " + ad.getClass().getSimpleName() + " view from parent.");
            }
            container.addView(newView);
            ad.attachTo(container);
            AnimationType animation = getAdAnimation(ad);
            // With no previous ad there is nothing to animate against, so the first ad appears at
            // once whatever its animation.
            if (animation.equals(AnimationType.ANIMATION_NONE) || lastAd == null) {
                recycleView((View) lastAd);
                newView.setVisibility(View.VISIBLE);
                container.invalidate();
                onViewShown.run();
                return;
            }
            // Clicks stay off on both ads during the animation; AnimationEndCallback turns them
            // back on.
            ad.setClickingEnabled(false);
            lastAd.setClickingEnabled(false);
            this.animator.animate(newView, (View) lastAd, animation, new AnimationEndCallback(this, ad, lastAd, container, onViewShown));
            return;
        }
        // Reached when the container's child is neither an ad nor a rich media container holding
        // one.
        log.debug("Show ad called too soon! First child is of type: " + view.getClass().getSimpleName());
        onViewError.run();
    }

    /**
     * Null only logs and returns. A non-null view is closed as an AdViewController first; a view
     * with no parent is then left without removal or destroy. Any exception is logged and
     * swallowed, so the caller still goes on to run its callback.
     */
    void recycleView(View oldView) {
        try {
            if (oldView != null) {
                ((AdViewController) oldView).close();
            }
            if (oldView == null || oldView.getParent() == null) {
                log.debug("Skipping ad recycling.");
                return;
            }
            ((ViewGroup) oldView.getParent()).removeView(oldView);
            // Stored resources and ad files are deleted only for rich media ads with an impression
            // URL; a failed resource delete is logged and file deletion still runs.
            if (oldView instanceof RichMediaWebView) {
                AdResponse ad = ((RichMediaWebView) oldView).getAd();
                if (ad != null && ad.getImpressionUrl() != null) {
                    try {
                        PersistenceClient.getResourceRepository().deleteResources(ad);
                    } catch (SdkException e) {
                        log.debug("Failed to delete resources.", e);
                    }
                    CacheCleaner.deleteAdFiles(ad);
                }
            }
            // The WebView is destroyed only after it has been removed from its parent.
            if (oldView instanceof WebView) {
                ((WebView) oldView).destroy();
            }
            log.debug("Last ad recycled.");
        } catch (Exception e2) {
            log.error("Last ad recycling encountered an exception. ", e2);
        }
    }

    /**
     * Fills the parent and centers the ad in it.
     */
    private ViewGroup.LayoutParams createCenteredLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /**
     * Falls back to LEFT_TO_RIGHT when the ad sets no animation, so showNextAd never compares a
     * null animation.
     */
    private AnimationType getAdAnimation(AdViewController ad) {
        AnimationType animationType;
        if (ad.getAdAnimation() != null) {
            animationType = ad.getAdAnimation();
        } else {
            animationType = AnimationType.LEFT_TO_RIGHT;
            log.debug("Using the default animation. User value was null.");
        }
        return animationType;
    }
}
