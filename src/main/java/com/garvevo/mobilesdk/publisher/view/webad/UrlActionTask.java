/*
 * Acts on the URL from the landing page detector, on the main thread. Phone and mail links open
 * the matching app and report onLeaveApplication. Anything else goes to the controller's handleUrl
 * unless the offline dialog is shown instead.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

class UrlActionTask implements Runnable {

    final UrlLoadListener urlListener;
    final String url;

    UrlActionTask(UrlLoadListener urlListener, String url) {
        this.urlListener = urlListener;
        this.url = url;
    }

    @Override
    public void run() {

        try {
            // The prefix checks are case-sensitive, so TEL:123 falls through to the network check
            // and handleUrl.
            if (url.startsWith(UrlScheme.TEL.getScheme()) || url.startsWith(UrlScheme.CALLTO.getScheme())) {
                urlListener.webClient.controller.openDialer(url);
                urlListener.webClient.controller.adViewCallback.onLeaveApplication();

            } else if (url.startsWith(UrlScheme.MAILTO.getScheme())) {
                urlListener.webClient.controller.openMailApp(url);
                urlListener.webClient.controller.adViewCallback.onLeaveApplication();

            } else if (!urlListener.webClient.controller.showNetworkAlertIfOffline()) {
                urlListener.webClient.controller.handleUrl(url);
            }

        } catch (Exception e) {
            // On any failure, the originally clicked URL is handled instead of the detected one,
            // again only when the device is online.
            if (!urlListener.webClient.controller.showNetworkAlertIfOffline()) {
                urlListener.webClient.controller.handleUrl(urlListener.url);
            }
        }
    }
}
