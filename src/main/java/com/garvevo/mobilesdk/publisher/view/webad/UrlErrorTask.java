/*
 * Runs on the main thread after detection fails: the message goes to the offline tracker, and the
 * originally clicked URL is handled unless the device is offline.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

class UrlErrorTask implements Runnable {

    final UrlLoadListener urlListener;
    final String message;

    UrlErrorTask(UrlLoadListener urlListener, String message) {
        this.urlListener = urlListener;
        this.message = message;
    }

    @Override
    public void run() {
        urlListener.webClient.controller.eventTracker.trackOffline(message);
        if (!urlListener.webClient.controller.showNetworkAlertIfOffline()) {
            urlListener.webClient.controller.handleUrl(urlListener.url);
        }
    }
}
