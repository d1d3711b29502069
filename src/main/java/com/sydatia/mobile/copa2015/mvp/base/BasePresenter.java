/*
 * Holds the view between attachView and detachView. Because detachView nulls it, subclasses check
 * isViewAttached before touching the view.
 */
package com.sydatia.mobile.copa2015.mvp.base;

public abstract class BasePresenter<V extends BaseView> implements Presenter<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
