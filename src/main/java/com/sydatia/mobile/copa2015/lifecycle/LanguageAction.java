/*
 * Effect that holds a language option and passes it to each listener's onLanguage through
 * CompositeLifecycle.notifyLanguage; any argument that is not a Lifecycle fails the cast.
 */
package com.sydatia.mobile.copa2015.lifecycle;

import fj.function.Effect1;

import com.sydatia.mobile.copa2015.language.LanguageOption;

final class LanguageAction implements Effect1 {

  private final LanguageOption option;

  private LanguageAction(LanguageOption option) {
    this.option = option;
  }

  public static Effect1 of(LanguageOption option) {
    return new LanguageAction(option);
  }

  @Override
  public void f(Object o) {
    CompositeLifecycle.notifyLanguage(option, (Lifecycle) o);
  }
}
