/*
 * Binds ErrorView's three fields to its child views by id through ButterKnife's Finder, and clears
 * them again in reset. findRequiredView fails, naming the field in the given description, when an
 * id is absent, so the view hierarchy must contain the message, advice and retry-button ids before
 * inject runs.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.sydatia.mobile.copa2015.R;

public class ErrorView$$ViewInjector<T extends ErrorView> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.error_message, "field 'errorMessageView'");
    // castView converts the found view to the field's type; the quoted string only labels the
    // field in error messages.
    target.errorMessageView = finder.castView(view, R.id.error_message, "field 'errorMessageView'");
    view = finder.findRequiredView(source, R.id.error_advice, "field 'errorAdviceView'");
    target.errorAdviceView = finder.castView(view, R.id.error_advice, "field 'errorAdviceView'");
    view = finder.findRequiredView(source, R.id.connection_retry_button, "field 'retryButtonView'");
    target.retryButtonView = finder.castView(view, R.id.connection_retry_button, "field 'retryButtonView'");
  }

  @Override public void reset(T target) {
    target.errorMessageView = null;
    target.errorAdviceView = null;
    target.retryButtonView = null;
  }
}
