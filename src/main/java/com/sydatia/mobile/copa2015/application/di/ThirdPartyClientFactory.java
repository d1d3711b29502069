/*
 * Supplies the PageListener from ThirdPartyModule.provideThirdPartyClient and rejects a null
 * result with a NullPointerException; each get() asks the module again, which builds a new
 * AnalyticsTracker.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

import dagger.internal.Factory;

public final class ThirdPartyClientFactory
    implements Factory<PageListener> {
  private final ThirdPartyModule module;

  public ThirdPartyClientFactory(ThirdPartyModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public PageListener get() {
    PageListener provided = module.provideThirdPartyClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PageListener> create(ThirdPartyModule module) {
    return new ThirdPartyClientFactory(module);
  }
}
