/*
 * Feeds the matches screen a fixed list of shortcut pages and sends web page requests to the
 * Navigator's matches handler.
 */
package com.sydatia.mobile.copa2015.ui.matches;

import android.content.Context;

import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.ui.model.ShortcutType;
import com.sydatia.mobile.copa2015.ui.shared.BasePresenter;

import javax.inject.Inject;

public class MatchesPresenter extends BasePresenter
{
    @Inject
    public MatchesPresenter(Navigator manager)
    {
        super(manager);
    }

    @Override
    public void loadData()
    {
        // With no view attached the call does nothing, and nothing is queued for a later attach.
        if (isViewAttached())
        {
            view.showTeams(ShortcutType.getAll());
        }
    }

    @Override
    public void openWebPage(Context context, String content, int title, int analyticsName)
    {
        manager.openMatchesWeb(context, content, title, analyticsName);
    }
}
