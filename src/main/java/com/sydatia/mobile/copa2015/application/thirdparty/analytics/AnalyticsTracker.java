package com.sydatia.mobile.copa2015.application.thirdparty.analytics;

import android.content.Context;

import com.google.android.gms.b.c_2;
import com.google.android.gms.b.g;
import com.google.android.gms.b.j;
import com.google.android.gms.b.m;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.lifecycle.AbstractLifecycleListener;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

import java.util.Map;

/**
 * Listens to lifecycle and page events. Every field is filled in onStart, so a page event that
 * arrives before onStart finds a null tracker.
 */
public class AnalyticsTracker extends AbstractLifecycleListener implements PageListener {
    private final Context context;
    private String categoryName;
    private String pageLoadAction;
    private String appName;
    private m tracker;

    public AnalyticsTracker(Context context) {
        // Keeps the application context so that no Activity is held beyond its lifetime.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStart() {
        c_2 analytics = c_2.a(context);
        tracker = analytics.a(R.xml.app_tracker);
        categoryName = context.getString(R.string.analytics_ui_action_category);
        pageLoadAction = context.getString(R.string.analytics_web_page_load);
        appName = context.getString(R.string.analytics_app_name);
    }

    @Override
    public void onPageReady() {
        Map<String, String> params = new g()
                .a(categoryName)
                .b(pageLoadAction)
                .a();
        tracker.a(params);
    }

    @Override
    public void onPageChanged(String screen) {
        // The screen name is the app name, a space, then the page name, e.g. screen "News" gives
        // "<app name> News".
        tracker.a(appName + " " + screen);
        tracker.a(new j().a());
    }
}
