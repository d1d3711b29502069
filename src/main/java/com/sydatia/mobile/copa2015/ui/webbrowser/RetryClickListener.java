package com.sydatia.mobile.copa2015.ui.webbrowser;

import android.view.View;

/**
 * Retry on the error view routes through onRetryClicked, which reloads the page.
 */
final class RetryClickListener implements View.OnClickListener {
    private final WebBrowserActivity activity;

    private RetryClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.onRetryClicked(v);
    }

    public static View.OnClickListener create(WebBrowserActivity activity) {
        return new RetryClickListener(activity);
    }
}
