/*
 * Contract for binding a view to a presenter and releasing it.
 */
package com.sydatia.mobile.copa2015.mvp.base;

public interface Presenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
