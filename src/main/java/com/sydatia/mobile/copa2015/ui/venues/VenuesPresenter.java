/*
 * Supplies the venue list to its view and opens venue web pages. loadData sends Venue.getAll() to
 * the view's showTeams. openWebPage forwards the link, with its title and analytics screen
 * resources, to the base class's manager.
 */
package com.sydatia.mobile.copa2015.ui.venues;

import android.content.Context;

import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.ui.model.Venue;
import com.sydatia.mobile.copa2015.ui.shared.BasePresenter;

import javax.inject.Inject;

public class VenuesPresenter extends BasePresenter {

    @Inject
    public VenuesPresenter(Navigator navigator) {
        super(navigator);
    }

    @Override
    public void loadData() {
        // Does nothing without an attached view.
        if (isViewAttached()) {
            view.showTeams(Venue.getAll());
        }
    }

    @Override
    public void openWebPage(Context context, String url, int titleRes, int screenNameRes) {
        manager.openVenuesWeb(context, url, titleRes, screenNameRes);
    }

}
