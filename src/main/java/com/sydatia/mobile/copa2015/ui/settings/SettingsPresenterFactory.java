/*
 * Builds SettingsPresenter instances for dependency injection. Each get or createPresenter call
 * pulls a Navigator and a LanguageController from their providers and passes them to the
 * constructor. It then runs the members injector on the new object, so every call returns a new
 * presenter with no caching here.
 */
package com.sydatia.mobile.copa2015.ui.settings;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<SettingsPresenter> membersInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<LanguageController> languageControllerProvider;

  @Override
  public Object get() {
    // Returns Object because the raw Factory type is implemented, though the value is always a
    // SettingsPresenter.
    return createPresenter();
  }

  public SettingsPresenterFactory(dagger.MembersInjector<SettingsPresenter> membersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageController> languageControllerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert languageControllerProvider != null;
    this.languageControllerProvider = languageControllerProvider;
  }

  public SettingsPresenter createPresenter() {
    SettingsPresenter instance = new SettingsPresenter(navigatorProvider.get(), languageControllerProvider.get());
    // Constructor injection comes first because field and method injection need an existing
    // instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<SettingsPresenter> create(dagger.MembersInjector<SettingsPresenter> membersInjector, Provider<Navigator> navigatorProvider, Provider<LanguageController> languageControllerProvider) {
    return new SettingsPresenterFactory(membersInjector, navigatorProvider, languageControllerProvider);
  }
}
