/*
 * A WebView base that bundles what an ad page needs: settings for script-driven content, URL loads
 * posted to the main thread, intents that hand tel, callto, mailto and web links to other apps,
 * and a localized no-network dialog. The constructor builds an offline event tracker from the
 * monitor manager's network monitor, and destroy disposes of that tracker before the WebView
 * itself.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.localization.LocalizedTextResolver;
import com.garvevo.mobilesdk.publisher.localization.TextKey;
import com.garvevo.mobilesdk.publisher.tracking.OfflineEventTracker;

public class AdWebView extends WebView {

    private static final Logger log = Logger.forClass(AdWebView.class);
    /**
     * Needed for its network monitor both when the tracker is built and in every offline check.
     */
    protected MonitorManager monitorManager;
    protected OfflineEventTracker eventTracker;
    protected LocalizedTextResolver textProvider;

    public AdWebView(Context context, MonitorManager monitorManager) {
        super(context);
        this.monitorManager = monitorManager;
        // monitorManager must be non-null here. The tracker belongs to this view and is disposed
        // of in destroy.
        eventTracker = new OfflineEventTracker(monitorManager.getNetworkMonitor());
        textProvider = new LocalizedTextResolver();
        log.debug("New ad view created.");
    }

    /**
     * The constructor does not call this. The transparent background lets the host layout show
     * through, and with caching off every load goes to the network or to an intercepting client.
     */
    protected void configureSettings() {
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setAppCacheEnabled(false);
        setScrollContainer(true);
    }

    protected void loadUrlOnMainThread(String url) {
        // Builds a new Handler on the context's main looper for each call, so the load runs later
        // on the main thread and the caller returns first, whatever thread it is on.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new LoadUrlTask(this, url));
    }

    @Override
    public void destroy() {
        log.debug("Ad view destroyed.");
        // The tracker is disposed of first, while the WebView is still alive.
        eventTracker.dispose();
        super.destroy();
    }

    protected void openBrowser(String url) {
        log.debug("Will open default browser...");
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets the browser start from a context that is not an Activity,
        // which Android otherwise refuses; the dialer and mail intents set it for the same reason.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(browserIntent);
    }

    protected void openDialer(String url) {
        log.debug("Will open dial screen...");
        // callto: is rewritten to tel: for ACTION_DIAL, so callto:12345 becomes tel:12345; replace
        // rewrites every occurrence, not only the prefix.
        Intent dialerIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url.replace(UrlScheme.CALLTO.getScheme(), UrlScheme.TEL.getScheme())));
        dialerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(dialerIntent);
    }

    protected void openMailApp(String url) {
        log.debug("Will open mail screen...");
        Intent mailAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        mailAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(mailAppIntent);
    }

    protected boolean showNetworkAlertIfOffline() {
        try {
            // Returns true only when the device is offline and the dialog was shown. Any exception
            // while checking or building the dialog is logged and returns false, so callers go on
            // to handle the URL.
            if (!monitorManager.getNetworkMonitor().isConnected()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(textProvider.getLocalizedText(getContext(), TextKey.TXT_NO_NETWORK))
                        .setPositiveButton(textProvider.getLocalizedText(getContext(), TextKey.TXT_CONFIRM), new DismissClickListener(this));

                builder.create().show();

                return true;
            }
        } catch (Exception e) {
            log.error("Failed to launch network notification alert.", e);
        }
        return false;
    }
}
