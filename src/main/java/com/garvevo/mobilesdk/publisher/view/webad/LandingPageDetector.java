package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.tracking.OfflineEventTracker;

/**
 * Resolves the landing page of a URL, following redirects in the background
 * unless detection is skipped.
 * 
 */
public class LandingPageDetector {
    static final Logger LOG = Logger.forClass(LandingPageDetector.class);

    private boolean skipDetection;
    private Boolean redirectFlag;

    OfflineEventTracker eventTracker;

    /**
     * Constructor.
     * 
     * @param skipDetection used when redirectFlag is null; true skips detection
     * @param redirectFlag true skips detection, null falls back to skipDetection
     * @param offlineEventTracker tracks each redirect location, may be null
     */
    public LandingPageDetector(boolean skipDetection, Boolean redirectFlag,
        OfflineEventTracker offlineEventTracker) {
        this.skipDetection = skipDetection;
        this.redirectFlag = redirectFlag;
        this.eventTracker = offlineEventTracker;
    }

    /**
     * Starts landing page detection. Either reports the URL right away or
     * resolves it in a background task and reports the result to the listener.
     * 
     * @param urlToResolve
     */
    public void detect(String urlToResolve, final LandingPageListener listener) {
        // A non-null redirectFlag overrides skipDetection: true skips and false always detects.
        // Only when it is null does skipDetection decide.
        if ((redirectFlag == null && skipDetection)
            || (redirectFlag != null && redirectFlag == true)) {
            // When skipped, the unresolved URL is reported at once on the caller's thread.
            listener.onLoaded(urlToResolve);
            return;
        }

        // Each call starts its own task. The listener is then called from the background thread.
        new LandingPageTask(this).execute(urlToResolve, listener);

    }

}
