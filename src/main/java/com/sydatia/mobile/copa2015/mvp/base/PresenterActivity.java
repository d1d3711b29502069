/*
 * Activity base that ties its presenter to the resumed state. onResume attaches this activity as
 * the view, and onPause detaches it before super.onPause. After onCreate, the presenter field
 * holds the result of createPresenter.
 */
package com.sydatia.mobile.copa2015.mvp.base;

import android.app.Activity;
import android.os.Bundle;

import javax.inject.Inject;

public abstract class PresenterActivity<P extends Presenter> extends Activity implements BaseView {

    @Inject protected P    presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        presenter.detachView();
        super.onPause();
    }

    protected abstract P createPresenter();

}
