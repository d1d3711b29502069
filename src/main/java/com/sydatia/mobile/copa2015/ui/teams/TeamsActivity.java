/*
 * Teams screen built on LinkedPagerActivity. TeamsPresenter pushes the team pages through
 * showTeams into setPages. The selected page index is written to PreferenceStore and read back
 * from it, so the last team viewed is restored. The activity injects itself through the
 * application component before the base onCreate runs, and it supplies the title, analytics screen
 * and detail resource ids.
 */
package com.sydatia.mobile.copa2015.ui.teams;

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

public class TeamsActivity extends LinkedPagerActivity<TeamsPresenter> implements TeamListView {

    @Inject
    PreferenceStore preferences;

    @Override
    protected TeamsPresenter createPresenter() {
        // Returns the existing presenter field rather than building a new
        // one.
        return getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CopaApplication app = (CopaApplication) getApplication();
        app.getComponent().inject(this);

        // Called after injection, so preferences and any injected base-class fields are set before
        // the base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    protected TeamsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onPageSelected(Integer page) {
        // The value stored here is the one getCurrentPageIndex later reads back through the same
        // PreferenceStore.
        preferences.setSelectedTeamPosition(page);
    }

    @Override
    protected int getCurrentPageIndex() {
        return preferences.getSelectedTeamPosition();
    }

    @Override
    protected int getDetailRes() {
        return R.string.analytics_screen_teams_web;
    }

    @Override
    public int getTitleRes() {
        return R.string.teams_title;

    }

    @Override
    public int getScreenNameRes() {
        return R.string.analytics_screen_teams;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TeamsActivity.class);
    }

    @Override
    public void showTeams(List<ContentItem> pages) {
        setPages(pages);
    }
}
