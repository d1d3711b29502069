/*
 * Keeps the app's current language. It saves the choice in the preference store, switches the
 * default locale and resource configuration, and notifies the lifecycle listener. The supported
 * set comes from the constructor's options. applyOption, where setLanguage and
 * applyPreferredOption both end up, rejects any language outside that set. Reading the preference
 * is kept apart from applying it, so getLanguageOption changes nothing except a log line.
 */
package com.sydatia.mobile.copa2015.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.crashlytics.android.Crashlytics;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Treats English as default when no preferred language can be loaded.
 * When an unsupported/unknown language is to be applied, an {@link IllegalArgumentException}
 * is thrown.
 */
public class LanguageManager implements LanguageController {
    private static LanguageOption defaultOption = new LanguageOption(Language.ENGLISH);

    private final Context context;
    private final Lifecycle listener;
    private final PreferenceStore preferenceStore;
    /**
     * Keyed by language in the order of the constructor's list; a later option for the same
     * language replaces the earlier value but keeps its first position.
     */
    private final Map<Language, LanguageOption> optionsByLanguage = new LinkedHashMap<>();

    public LanguageManager(Context context,
                           List<LanguageOption> options,
                           Lifecycle listener,
                           PreferenceStore preferenceStore) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.preferenceStore = preferenceStore;
        for (LanguageOption option : options)
            optionsByLanguage.put(option.language, option);
    }

    @Override
    public List<LanguageOption> getOptions() {
        return new ArrayList<>(optionsByLanguage.values());
    }

    @Override
    public LanguageOption getLanguageOption() {
        try {
            Language language = preferenceStore.getLanguage();
            // Built from the enum alone, so its name is the constant name rather than the
            // configured option's name; equals ignores the name.
            return new LanguageOption(language);
        } catch (UnsupportedLanguageException e) {
            Crashlytics.log("Cannot load preferred language.");
        }
        return defaultOption;
    }

    @Override
    public void applyPreferredOption() {
        applyOption(getLanguageOption());
    }

    @Override
    public void setLanguage(Language language) {
        if(!optionsByLanguage.containsKey(language))
            throw  new IllegalArgumentException("Unsupported languageCode code is used: " + language);
        applyOption(optionsByLanguage.get(language));
    }

    @Override
    public void applyOption(LanguageOption option) {
        if (!optionsByLanguage.containsKey(option.language))
            throw new UnsupportedLanguageException();
        // The preference is saved, then the locale is switched, then the listener is told, so
        // listeners see the new locale already in effect.
        savePreference(option);
        updateResources(option);
        listener.onLanguage(option);
    }

    @Override
    public LanguageOption detectSystemOption() {
        String systemLanguage = Locale.getDefault().getLanguage();
        for (Language language : Language.values()) {
            // Matches by substring of the system language: "es" selects SPANISH and "pt" selects
            // PORTUGAL. With no match, the configured ENGLISH option is returned.
            if (systemLanguage.contains(language.getCode()))
                return optionsByLanguage.get(language);
        }
        return optionsByLanguage.get(Language.ENGLISH);
    }

    @Override
    public boolean isPreferenceMissing() {
        // A missing preference shows up as getLanguage throwing UnsupportedLanguageException.
        try {
            preferenceStore.getLanguage();
            return false;
        } catch (UnsupportedLanguageException e) {
            return true;
        }
    }

    private void updateResources(LanguageOption option) {
        Resources resources = context.getApplicationContext().getResources();
        Locale locale = option.toLocale();
        // Both the JVM default locale and the resource configuration change, so later
        // Locale.getDefault calls and string lookups use the new language. toLocale uses only the
        // code, so SPANISH yields Locale "es", not "es-ar".
        Locale.setDefault(locale);
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private void savePreference(LanguageOption option) {
        preferenceStore.setLanguage(option);
    }
}
