/*
 * Persists onboarding, list-position and language settings in one private SharedPreferences file.
 * Every read or write reopens the file by name through getPreferences. Every write goes through a
 * fresh editor committed with apply(), so the new value is visible to later reads at once while
 * the disk write happens in the background.
 */
package com.sydatia.mobile.copa2015.application.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.language.UnsupportedLanguageException;

public class PreferencesStore implements PreferenceStore {
    private final Context context;

    public PreferencesStore(Context context) {
        // Holding the application context keeps the store from retaining a shorter-lived context
        // such as an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isFirstUsage() {
        // True until setFirstUsageDone stores false, since an absent key falls back to true.
        return getPreferences().getBoolean(FIRST_USAGE, true);
    }

    @Override
    public void setFirstUsageDone() {
        getEditor().putBoolean(FIRST_USAGE, false).apply();
    }

    @Override
    public void setSelectedTeamPosition(int position) {
        putInt(SELECTED_TEAM_POSITION, position);
    }

    @Override
    public int getSelectedTeamPosition() {
        // Returns 0 when no position was ever stored, as getInt supplies that default.
        return getInt(SELECTED_TEAM_POSITION);
    }

    @Override
    public void setSelectedVenuePosition(int position) {
        putInt(SELECTED_VENUE_POSITION, position);
    }

    @Override
    public int getSelectedVenuePosition() {
        return getInt(SELECTED_VENUE_POSITION);
    }

    @Override
    public void setSelectedMatchesPosition(int position) {
        putInt(SELECTED_MATCHES_POSITION, position);
    }

    @Override
    public int getSelectedMatchesPosition() {
        return getInt(SELECTED_MATCHES_POSITION);
    }

    @Override
    public void setLanguage(LanguageOption languageOption) {
        // The enum constant's name is stored, so renaming a Language constant makes previously
        // saved values unreadable by getLanguage.
        getEditor().putString(SELECTED_LANGUAGE_CODE, languageOption.language.name()).apply();
    }

    @Override
    public Language getLanguage() {
        try {
            // A stored string that names no Language constant makes valueOf throw, surfaced to
            // callers as UnsupportedLanguageException.
            return Language.valueOf(getPreferences().getString(SELECTED_LANGUAGE_CODE, ""));
        } catch (IllegalArgumentException e) {
            throw new UnsupportedLanguageException(e);
        }
    }

    private void putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static final String PREFS_NAME = "copa.prefs";
    private static final String FIRST_USAGE = "first.usage";
    private static final String SELECTED_TEAM_POSITION = "selected.team.position";
    private static final String SELECTED_VENUE_POSITION = "selected.venue.position";
    private static final String SELECTED_MATCHES_POSITION = "selected.matches.position";
    private static final String SELECTED_LANGUAGE_CODE = "selected.language.code";
}
