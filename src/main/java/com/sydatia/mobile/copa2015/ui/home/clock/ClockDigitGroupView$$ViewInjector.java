/*
 * Binds ClockDigitGroupView's two view fields from the views under source: findRequiredView looks
 * up each id as a required view, castView gives it the field's type, and reset sets both fields
 * back to null.
 */
package com.sydatia.mobile.copa2015.ui.home.clock;

import android.view.View;

import butterknife.ButterKnife;

import com.sydatia.mobile.copa2015.R;

public class ClockDigitGroupView$$ViewInjector<T extends ClockDigitGroupView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field being bound, for the message when the view is missing.
    view = finder.findRequiredView(source, R.id.digits_container, "field 'digitsContainer'");
    target.digitsContainer = finder.castView(view, R.id.digits_container, "field 'digitsContainer'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupNameTv'");
    target.groupNameTv = finder.castView(view, R.id.group_name, "field 'groupNameTv'");
  }

  @Override public void reset(T target) {
    target.digitsContainer = null;
    target.groupNameTv = null;
  }
}
