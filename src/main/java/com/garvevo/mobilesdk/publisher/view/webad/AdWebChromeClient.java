/*
 * Routes the side effects of page script for the rich-media view. Console output goes to the
 * shared RichMediaWebView logger by level, and alert, unload and prompt dialogs are answered at
 * once with no UI. A geolocation request raises a localized allow or deny dialog. A full-screen
 * custom view is taken out of its frame and handed to a VideoPresenter. The one alertDialog field
 * links the show and hide geolocation callbacks.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.garvevo.mobilesdk.publisher.localization.TextKey;
import com.garvevo.mobilesdk.publisher.view.video.VideoPresenter;

/**
 * Handles WebView console messages, JS dialogs, geolocation prompts and full-screen video for
 * RichMediaWebView.
 */
class AdWebChromeClient extends WebChromeClient {

    /**
     * Package-visible reference through which the client reads the view's parent, view state,
     * bridge manager, configuration and text resolver.
     */
    final RichMediaWebView controller;
    /**
     * The geolocation dialog shown most recently; null until the first prompt.
     */
    private AlertDialog alertDialog;

    AdWebChromeClient(RichMediaWebView controller) {
        this.controller = controller;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        // One line with the message, line number and source id, used at every log level.
        String text = "js_console: " + consoleMessage.message() + ", line: " + consoleMessage.lineNumber() + ", source: " + consoleMessage.sourceId();

        // ERROR maps to error and WARNING to warn; TIP, LOG and DEBUG all fall through to debug.
        if (ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel())) {
            RichMediaWebView.log.error(text);
        } else if (ConsoleMessage.MessageLevel.WARNING.equals(consoleMessage.messageLevel())) {
            RichMediaWebView.log.warn(text);
        } else {
            RichMediaWebView.log.debug(text);
        }

        // Returning true marks the message as handled, so the WebView does not log it again
        // itself.
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // Only a FrameLayout is unpacked. For any other custom view, only the framework default
        // runs, and the callback is not called in this method.
        if (view instanceof FrameLayout) {
            FrameLayout fl = (FrameLayout) view;
            if (fl.getFocusedChild() instanceof VideoView) {
                VideoView focusedChild = (VideoView) fl.getFocusedChild();
                // The focused child is detached from the WebView's frame before the presenter gets
                // it, because an Android view can have only one parent.
                fl.removeView(focusedChild);

                // getParent is cast to ViewGroup; when the controller has no parent, null is
                // passed on as is.
                final VideoPresenter presenter = new VideoPresenter((ViewGroup) controller.getParent(), focusedChild, controller.bridgeManager, controller.adConfiguration);

                // The choice reads controller.viewState when playback starts. Any state other than
                // EXPANDED gets ExpandedVideoListener, which reports video start and end to
                // adViewCallback. EXPANDED gets InlineVideoListener, which only hides the custom
                // view.
                presenter.start(AdState.EXPANDED != controller.viewState ? new ExpandedVideoListener(controller, callback) : new InlineVideoListener(controller, callback));

            } else {

                // Same path for a focused child that is not a VideoView; if nothing has focus,
                // focused is null and goes through unchanged.
                final View focused = fl.getFocusedChild();
                fl.removeView(focused);

                final VideoPresenter presenter = new VideoPresenter((ViewGroup) controller.getParent(), focused, controller.bridgeManager, controller.adConfiguration);

                presenter.start(AdState.EXPANDED != controller.viewState ? new ExpandedVideoListener(controller, callback) : new InlineVideoListener(controller, callback));
            }
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        // Dismisses the last dialog shown, if any; the field is not cleared, so a later hide
        // dismisses the same dialog again.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        // The message and both button labels come from the localized text resolver, keyed by
        // TextKey and using the controller's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(controller.getContext());
        builder.setMessage(controller.textProvider.getLocalizedText(controller.getContext(), TextKey.TXT_LOCATION_PERMISSION_PROMPT))
                .setPositiveButton(controller.textProvider.getLocalizedText(controller.getContext(), TextKey.TXT_CONFIRM), new GeoAllowClickListener(this, callback, origin))
                .setNegativeButton(controller.textProvider.getLocalizedText(controller.getContext(), TextKey.TXT_DONT_ALLOW), new GeoDenyClickListener(this, callback, origin));

        // Kept so the hide callback can dismiss it; a new prompt replaces the reference to an
        // earlier dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        RichMediaWebView.log.debug("JSAlert: " + message);

        // Confirmed without showing anything, so page script goes on as if OK had been pressed;
        // only the debug log keeps the message.
        result.confirm();

        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {

        RichMediaWebView.log.debug("JsBeforeUnload: " + message);

        // Returning true tells the WebView the dialog is handled here, and nothing is shown. The
        // page is left at once, as if the user had confirmed.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        RichMediaWebView.log.debug("JsPrompt: " + message);

        // Returning true claims the prompt, and no input dialog is shown. It is cancelled at once,
        // so page script gets null, as if the user had dismissed it.
        result.cancel();
        return true;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

        // The older console callback carries no level, so every message is logged at debug.
        RichMediaWebView.log.debug("js_console: " + message + ", line: " + lineNumber + ", source: " + sourceID);
    }

    @Override
    public boolean onJsTimeout() {
        RichMediaWebView.log.debug("onJsTimeout ");
        // Only adds logging; the framework's default decides whether the script is stopped.
        return super.onJsTimeout();
    }

    @Override
    public View getVideoLoadingProgressView() {

        return super.getVideoLoadingProgressView();
    }
}
