/*
 * Supplies the app-wide services the component caches: each method either builds a new object from
 * the stored application, for string resources, preferences, fonts and the connectivity service,
 * or returns an object it is given. DaggerAppComponent reaches these methods through factories it
 * wraps in ScopedProvider, so their results are reused after the first call.
 * provideLanguageController is the one method that calls another provider here directly.
 */
package com.sydatia.mobile.copa2015.application.di;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.AppStateProvider;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.application.impl.DefaultTypefaceProvider;
import com.sydatia.mobile.copa2015.application.impl.PreferencesStore;
import com.sydatia.mobile.copa2015.application.impl.TournamentDates;
import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.language.LanguageManager;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;
import com.sydatia.mobile.copa2015.common.SchedulerProvider;
import com.sydatia.mobile.copa2015.navigation.ActivityLauncher;
import com.sydatia.mobile.copa2015.navigation.NavigationImpl;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

public class MainModule {
	
	/**
	 * Used as the Context for resources, system services and the stores built below; the
	 * constructor keeps whatever it is given, and a null fails only in the first method that uses
	 * it.
	 */
	private final CopaApplication application;

	public MainModule(CopaApplication application) {
		this.application = application;
	}

    @Singleton
    Navigator provideNavigator(NavigationImpl navigationImpl) {
        return navigationImpl;
    }

    @Singleton
    SchedulerProvider provideSchedulerProvider() {
        return new SchedulerProvider();
    }

    /**
     * The LanguageController parameter is named languageManager; provideLanguageController below
     * returns a LanguageManager.
     */
    @Singleton
    NavigationImpl provideNavigationImpl(ActivityLauncher activityLauncher,
        MatchRepository matchRepository,
        LanguageController languageManager,
        PreferenceStore pref) {

        return new NavigationImpl(
            activityLauncher, matchRepository, languageManager, pref);
    }

    @Singleton
    ActivityLauncher provideActivityLauncher() {
        return new ActivityLauncher();
    }

    @Singleton
    AppStateProvider provideAppState() {
        return new TournamentDates();
    }

    @Singleton
    LanguageController provideLanguageController(Lifecycle lifecycle) {
        // Options are added in the order English, Spanish, PORTUGAL, with display names read from
        // string resources at call time, so they follow the application's configuration at that
        // moment.
        List<LanguageOption> languageOptions = new ArrayList<>();
        languageOptions.add(
            new LanguageOption(Language.ENGLISH, application.getString(R.string.language_name_english)));
        languageOptions.add(
            new LanguageOption(Language.SPANISH, application.getString(R.string.language_name_spanish)));
        languageOptions.add(
            new LanguageOption(Language.PORTUGAL, application.getString(R.string.language_name_portugies)));
        // The store comes from a direct call to providePreferenceStore, so LanguageManager gets a
        // new PreferencesStore, separate from whatever the component's preferenceStore provider
        // returns.
        return new LanguageManager(application, languageOptions, lifecycle, providePreferenceStore());
    }

    @Singleton
    PreferenceStore providePreferenceStore() {
        return new PreferencesStore(application);
    }

    @Singleton
    ConnectionChecker provideConnectionChecker() {
        // Looks up the platform connectivity service and casts it; ConnectionChecker receives only
        // that manager.
        ConnectivityManager connMgr = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new ConnectionChecker(connMgr);
    }

    @Singleton
    TypefaceProvider provideTypefaceProvider() {
        return new DefaultTypefaceProvider(application);
    }
}
