/*
 * Shows the venues as pages of a linked pager and remembers which venue page was chosen. onCreate
 * injects the PreferenceStore before the base activity starts. The presenter delivers the venue
 * list through showTeams, which hands it to setPages. Each page change is written to the store, so
 * getCurrentPageIndex can return it when the pager is rebuilt.
 */
package com.sydatia.mobile.copa2015.ui.venues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.mvp.base.Presenter;
import com.sydatia.mobile.copa2015.ui.model.ContentItem;
import com.sydatia.mobile.copa2015.ui.shared.LinkedPagerActivity;
import com.sydatia.mobile.copa2015.ui.shared.TeamListView;

import java.util.List;

import javax.inject.Inject;

public class VenuesActivity extends LinkedPagerActivity<VenuesPresenter> implements TeamListView {

    @Inject
    PreferenceStore venueStore;

    @Override
    protected VenuesPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CopaApplication application = (CopaApplication) getApplication();
        // Injection must come before super.onCreate so that venueStore and the other injected
        // fields are set when the base activity's creation logic runs.
        application.getComponent().inject(this);

        super.onCreate(savedInstanceState);
    }

    protected VenuesPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onPageSelected(Integer position) {
        // The chosen venue is persisted so it survives leaving the screen, and getCurrentPageIndex
        // reads the same value back.
        venueStore.setSelectedVenuePosition(position.intValue());
    }

    @Override
    protected int getCurrentPageIndex() {
        return venueStore.getSelectedVenuePosition();
    }

    @Override
    protected int getDetailRes() {
        return R.string.analytics_screen_venues_web;
    }

    @Override
    public int getTitleRes() {
        return R.string.venues_title;
    }

    @Override
    public int getScreenNameRes() {
        return R.string.analytics_screen_venues;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, VenuesActivity.class);
    }

    @Override
    public void showTeams(List<ContentItem> data) {
        setPages(data);
    }

}
