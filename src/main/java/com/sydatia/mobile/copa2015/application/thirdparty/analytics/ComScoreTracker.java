/*
 * Connects the app lifecycle to comScore. It sets the app name and context when the app starts,
 * marks the foreground on each activity attach and marks its exit on stop.
 */
package com.sydatia.mobile.copa2015.application.thirdparty.analytics;

import android.app.Activity;
import android.content.Context;

import com.comscore.analytics.comScore;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.lifecycle.AbstractLifecycleListener;

/**
 * Forwards three lifecycle points to comScore: onStart with the app name and context, onAttach,
 * and onStop.
 */
public class ComScoreTracker extends AbstractLifecycleListener {
    /**
     * Always the application context after construction.
     */
    private Context context;

    public ComScoreTracker(Context context) {
        // The application context is kept so that no Activity is held.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStart() {
        // The name comes from string resources, so a localized app_name changes the reported name.
        comScore.setAppName(context.getString(R.string.app_name));
        // The context set here is already the application context, so this call returns that same
        // context.
        comScore.setAppContext(context.getApplicationContext());
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs for every attached activity, so several screens in a row report foreground entry
        // several times.
        comScore.onEnterForeground();
    }

    @Override
    public void onStop() {
        // Pairs with onAttach to mark the end of foreground time.
        comScore.onExitForeground();
    }
}
