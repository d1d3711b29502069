/*
 * First-run welcome screen with two ViewPager pages: language selection, then a tutorial. onCreate
 * builds the views and applies the stored language. onResume subscribes to the pages' event
 * streams and onPause unsubscribes, so clicks act only while the activity is in the foreground.
 * Choosing a language saves it, calls the navigator and finishes this activity. Continuing from
 * the tutorial marks first usage done and opens home.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.viewpagerindicator.CirclePageIndicator;

import rx.Subscription;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class WelcomeSeriesActivity extends Activity {

  private Subscription finishSubscription;
  private Subscription languageSubscription;
  private Subscription pageSubscription;

  private ViewPager viewPager;
  private LanguageSelectionView languageView;
  private TutorialView tutorialView;

  @Inject Navigator navigator;
  @Inject LanguageController languageStore;
  @Inject PreferenceStore sessionStore;
  @Inject TypefaceProvider typefaceProvider;
  @Inject PageListener analytics;

  public static Intent createIntent(Context context) {
    return new Intent(context, WelcomeSeriesActivity.class);
  }

  /**
   * Injection comes before super.onCreate so the injected fields are set before any setup;
   * setupViewPager must precede applyCurrentLanguage, which uses languageView.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((CopaApplication) getApplication()).getComponent().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome_series);

    viewPager = (ViewPager) findViewById(R.id.content_view_pager);
    setupViewPager();
    setupIndicator();
    // Runs before onResume subscribes, so the emission from setCurrentLanguage reaches no
    // subscriber and does not trigger onLanguageChosen.
    applyCurrentLanguage();
  }

  @Override protected void onResume() {
    super.onResume();
    analytics.onPageChanged(getString(R.string.analytics_screen_welcome));

    // New subscriptions are made on each resume and dropped in onPause, so each field holds the
    // subscription of the current resume cycle.
    finishSubscription = tutorialView.getContinueSubject().subscribe(
        FinishWelcomeAction.create(this));
    pageSubscription = languageView.getNextSubject().subscribe(
        ShowTutorialPageAction.create(this));
    languageSubscription = languageView.getLanguageSubject().subscribe(
        LanguageChosenAction.create(this));
  }

  final void onWelcomeFinished(Void returnValue) {
    // Marks first usage done before navigating, then finishes so this screen is not left behind
    // home.
    sessionStore.setFirstUsageDone();
    navigator.openHome(this);
    finish();
  }

  void showTutorialPage(Void returnValue) {
    viewPager.setCurrentItem(WelcomePagerAdapter.TUTORIAL_PAGE, true);
  }

  void onLanguageChosen(Language language) {
    // Every emission ends this instance after saving, including a click on the language that is
    // already selected.
    languageStore.setLanguage(language);
    navigator.openWelcome(this, true);
    finish();
  }

  @Override protected void onPause() {
    super.onPause();
    finishSubscription.unsubscribe();
    pageSubscription.unsubscribe();
    languageSubscription.unsubscribe();
  }

  private void applyCurrentLanguage() {
    LanguageOption currentLanguage = languageStore.getLanguageOption();
    // The controller's option is applied and the language view shows its language as selected.
    languageStore.applyOption(currentLanguage);
    languageView.setCurrentLanguage(currentLanguage.language);
  }

  private void setupViewPager() {
    languageView = new LanguageSelectionView(this, typefaceProvider.getTypeface());
    tutorialView = new TutorialView(this, typefaceProvider.getTypeface());
    // Page order fixes the indices: language view 0 and tutorial view 1, matching
    // WelcomePagerAdapter.TUTORIAL_PAGE.
    List<View> pages = Arrays.asList((View) languageView, (View) tutorialView);
    viewPager.setAdapter(new WelcomePagerAdapter(this, pages));
  }

  private void setupIndicator() {
    CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_view_pager);
    indicator.setViewPager(viewPager);
  }
}
