/*
 * Abstract presenter bound to TeamListView that keeps the Navigator passed to its constructor in
 * the manager field, for subclasses that supply loadData and openWebPage.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.content.Context;

public abstract class BasePresenter extends com.sydatia.mobile.copa2015.mvp.base.BasePresenter<TeamListView> {
    /**
     * Protected and not final, so subclasses such as TeamsPresenter use it directly; the
     * constructor does not null-check it.
     */
    protected com.sydatia.mobile.copa2015.application.core.Navigator manager;

    protected BasePresenter(com.sydatia.mobile.copa2015.application.core.Navigator manager) {
        this.manager = manager;
    }

    public abstract void loadData();

    public abstract void openWebPage(Context context, String url, int titleRes, int analyticsRes);
}
