/*
 * Sends Google Analytics hits driven by lifecycle and page callbacks. onStart builds the tracker
 * from the R.xml.app_tracker configuration and reads the category, action and app name strings.
 * onPageReady then sends an event with that category and action, and onPageChanged sends a screen
 * view. The tracker and strings stay null until onStart has run, so the page callbacks need it to
 * run first.
 */
package com.sydatia.mobile.copa2015.application.thirdparty.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.lifecycle.AbstractLifecycleListener;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

import java.util.Map;

public class AnalyticsTracker extends AbstractLifecycleListener implements PageListener {
    /**
     * Stored as the application context, whatever context the constructor is given.
     */
    private final Context context;
    private String categoryName;
    private String pageLoadAction;
    private String appName;
    private Tracker tracker;

    public AnalyticsTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStart() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.app_tracker);
        categoryName = context.getString(R.string.analytics_ui_action_category);
        pageLoadAction = context.getString(R.string.analytics_web_page_load);
        appName = context.getString(R.string.analytics_app_name);
    }

    @Override
    public void onPageReady() {
        Map<String, String> params = new EventBuilder()
                .setCategory(categoryName)
                .setAction(pageLoadAction)
                .build();
        tracker.send(params);
    }

    @Override
    public void onPageChanged(String screen) {
        // The screen name is the app name, a space, then the screen: app name "Copa" with screen
        // "Home" gives "Copa Home". It is set before the screen view is sent.
        tracker.setScreenName(appName + " " + screen);
        tracker.send(new ScreenViewBuilder().build());
    }
}
