/*
 * Callbacks a presenter drives on a view that loads and shows data of type T.
 */
package com.sydatia.mobile.copa2015.mvp.base;

public interface DataView<T> extends BaseView {

    void showLoading(boolean silent);

    void showEmpty();

    void showError(Throwable e);

    void showData(T data);
}
