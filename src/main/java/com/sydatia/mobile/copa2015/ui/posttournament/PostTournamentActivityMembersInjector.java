/*
 * Fills the injected fields of a PostTournamentActivity from the supplied providers. injectMembers
 * first runs the injector for the Activity supertype. It then calls get on each provider once and
 * stores the results in navigator, languageController and typefaceProvider. That works because
 * those fields are package-private and this class shares their package.
 */
package com.sydatia.mobile.copa2015.ui.posttournament;

import android.app.Activity;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;

import javax.inject.Provider;

public final class PostTournamentActivityMembersInjector implements dagger.MembersInjector<PostTournamentActivity> {
  private final dagger.MembersInjector<Activity> activityInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<LanguageController> languageController;
  private final Provider<TypefaceProvider> typefaceProvider;

  public PostTournamentActivityMembersInjector(dagger.MembersInjector<Activity> activityInjector,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageController> languageController,
      Provider<TypefaceProvider> typefaceProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws when get is first called on it.
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert languageController != null;
    this.languageController = languageController;
    assert typefaceProvider != null;
    this.typefaceProvider = typefaceProvider;
  }

  @Override
  public void injectMembers(PostTournamentActivity instance) {
    // A null target is rejected up front with an explicit message instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activityInjector.injectMembers(instance);
    instance.navigator = navigatorProvider.get();
    instance.languageController = languageController.get();
    instance.typefaceProvider = typefaceProvider.get();
  }

  public static dagger.MembersInjector<PostTournamentActivity> create(dagger.MembersInjector<Activity> activityInjector,
      Provider<Navigator> navigatorProvider,
      Provider<LanguageController> languageController,
      Provider<TypefaceProvider> typefaceProvider) {
    return new PostTournamentActivityMembersInjector(activityInjector, navigatorProvider, languageController, typefaceProvider);
  }
}
