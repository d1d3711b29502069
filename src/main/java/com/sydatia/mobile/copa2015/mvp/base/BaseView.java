package com.sydatia.mobile.copa2015.mvp.base;

/**
 * Marker type that lets the presenter activities pass themselves to attachView.
 */
public interface BaseView {

    // Intentionally Empty
}
