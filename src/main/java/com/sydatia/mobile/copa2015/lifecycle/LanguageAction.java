package com.sydatia.mobile.copa2015.lifecycle;

import b.b.a_2;

import com.sydatia.mobile.copa2015.model.LanguageOption;

/**
 * Holds the chosen option for one onLanguage call; each language change creates a new instance.
 */
final class LanguageAction implements a_2 {

  private final LanguageOption event;

  private LanguageAction(LanguageOption event) {
    this.event = event;
  }

  public static a_2 of(LanguageOption option) {
    return new LanguageAction(option);
  }

  @Override
  public void a(Object o) {
    CompositeLifecycle.notifyLanguage(event, (Lifecycle) o);
  }
}
