/*
 * Reads the WebView user-agent string into UserAgentProvider.userAgent. It tries up to three times
 * while the value is still null, then releases the provider's latch whether or not a value was
 * found.
 */
package com.garvevo.mobilesdk.support;

import android.content.Context;
import android.webkit.WebView;

final class UserAgentLoader implements Runnable {

    final Context context;

    UserAgentLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        int retryCounter = 3;
        while ((UserAgentProvider.userAgent == null) && (retryCounter > 0)) {
            try {
                retryCounter--;
                WebView webView = new WebView(context);
                UserAgentProvider.userAgent = webView.getSettings().getUserAgentString();

                // release the WebView once the user-agent is read
                webView.destroy();
            } catch (Exception e) {
                // retry happens on the next loop iteration
                UserAgentProvider.log.error("Can't fetch user-agent. "
                                + "Retries remaining: " + retryCounter);
            }
        }

        // Reached after the loop ends with or without a value, so a waiting getUserAgent returns
        // here rather than at its timeout.
        UserAgentProvider.loadLatch.countDown();
    }

}
