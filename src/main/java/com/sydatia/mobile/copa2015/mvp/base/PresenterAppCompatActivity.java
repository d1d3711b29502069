/*
 * AppCompatActivity base that mirrors PresenterActivity. The presenter attaches this activity as
 * its view in onResume and detaches before super.onPause. After onCreate, the field holds the
 * result of createPresenter.
 */
package com.sydatia.mobile.copa2015.mvp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

public abstract class PresenterAppCompatActivity<P extends Presenter> extends AppCompatActivity implements BaseView {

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
