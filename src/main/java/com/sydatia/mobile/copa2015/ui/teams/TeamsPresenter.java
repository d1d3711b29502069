/*
 * Presenter for the teams screen. When its view is attached it passes the full NationalTeam list
 * to showTeams, and it hands web page requests to the Navigator's openTeamsWeb.
 */
package com.sydatia.mobile.copa2015.ui.teams;

import android.content.Context;

import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.ui.model.NationalTeam;
import com.sydatia.mobile.copa2015.ui.shared.BasePresenter;

import javax.inject.Inject;

public class TeamsPresenter extends BasePresenter {

    @Inject
    public TeamsPresenter(Navigator manager) {
        super(manager);
    }

    @Override
    public void loadData() {
        // With no view attached the call does nothing, and the data is not kept for later.
        if (isViewAttached()) {
            view.showTeams(NationalTeam.getAll());
        }
    }

    @Override
    public void openWebPage(Context context, String section, int titleRes, int analyticsRes) {
        manager.openTeamsWeb(context, section, titleRes, analyticsRes);
    }
}
