/*
 * Shows the matches section as a pager of linked pages, with its state injected from the
 * application component. MatchesPresenter supplies the pages by calling showTeams, which hands
 * them to the base class's setPages. On each page change the selected index is stored in the
 * injected PreferenceStore, and it is read back as the current index, so the chosen tab outlasts
 * the screen.
 */
package com.sydatia.mobile.copa2015.ui.matches;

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

public class MatchesActivity extends LinkedPagerActivity<MatchesPresenter> implements TeamListView
{
    @Override
    protected MatchesPresenter createPresenter()
    {
        // Returns the inherited presenter field.
        return getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // always inject before onCreate
        ((CopaApplication) getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Inject
    PreferenceStore tabs;

    protected MatchesPresenter getPresenter()
    {
        return presenter;
    }

    @Override
    protected void onPageSelected(Integer position)
    {
        // Unboxing throws NullPointerException if position is null.
        tabs.setSelectedMatchesPosition(position.intValue());
    }

    @Override
    protected int getCurrentPageIndex()
    {
        return tabs.getSelectedMatchesPosition();
    }

    @Override
    protected int getDetailRes()
    {
        return R.string.analytics_screen_matches_web;
    }

    @Override
    public int getTitleRes()
    {
        return R.string.section_title_matches;
    }

    @Override
    public int getScreenNameRes()
    {
        return R.string.analytics_screen_matches;
    }

    public static Intent createIntent(Context context)
    {
        return new Intent(context, MatchesActivity.class);
    }

    @Override
    public void showTeams(List<ContentItem> menuItems)
    {
        // Reached through TeamListView; MatchesPresenter passes the three ShortcutType items here.
        setPages(menuItems);
    }
}
