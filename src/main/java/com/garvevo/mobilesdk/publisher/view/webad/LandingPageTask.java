/*
 * Follows a URL's redirects with one HTTP GET and reports the last URL reached to a listener. The
 * RedirectTracker made here writes each redirect target into resolvedUrl. That is how the final
 * URL gets back to the task. The params must be the URL string followed by the listener.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.async.SafeAsyncTask;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpException;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpRequester;

import org.apache.http.HttpResponse;

import java.util.Map;

/**
 * Immediate background resolver helper.
 *
 */
class LandingPageTask extends SafeAsyncTask<Object, Void> {
    final LandingPageDetector owner;

    String resolvedUrl;
    /**
     * Constructor.
     * 
     * @param landingPageDetector
     */
    LandingPageTask(LandingPageDetector landingPageDetector) {
        owner = landingPageDetector;
    }

    @Override
    protected Void doInBackground(Object... params) {
        String urlToResolve = (String) params[0];
        LandingPageListener listener = (LandingPageListener) params[1];
        HttpRequester requester = new HttpRequester(false, new RedirectTracker(this));
        try {
            // Set before the request so that the tracker can resolve relative Location headers
            // against it, and so that a failure reports the last URL reached.
            resolvedUrl = urlToResolve;
            HttpResponse response = requester.get(urlToResolve, (Map) null);
            int statusCode = response.getStatusLine().getStatusCode();
            owner.LOG.debug("Landing page: " + resolvedUrl + " - HTTP " + statusCode);
            // This is called from doInBackground itself, with the URL the last redirect left in
            // resolvedUrl.
            listener.onLoaded(resolvedUrl);
        } catch (HttpException e){
            // Only HttpException leads to onFailed.
            owner.LOG.warn("Landing page detective failed to detect landing page.", e);
            listener.onFailed(resolvedUrl);
        }

        return null;
    }

}
