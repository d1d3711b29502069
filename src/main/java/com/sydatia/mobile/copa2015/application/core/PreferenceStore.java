package com.sydatia.mobile.copa2015.application.core;

import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.language.LanguageOption;

/**
 * Persistent user choices: the first-run flag, the last selected positions on the teams, venues
 * and matches screens, and the language. The language is stored from a LanguageOption but read
 * back as a Language.
 */
public interface PreferenceStore {
    boolean isFirstUsage();
    void setFirstUsageDone();
    void setSelectedTeamPosition(int position);
    int getSelectedTeamPosition();
    void setSelectedVenuePosition(int position);
    int getSelectedVenuePosition();
    void setSelectedMatchesPosition(int position);
    int getSelectedMatchesPosition();
    void setLanguage(LanguageOption languageOption);
    Language getLanguage();
}
