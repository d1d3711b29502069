/*
 * Contract for choosing the display language: the options on offer, the current option, detecting
 * the system's option, applying a stored or given choice, and telling whether no preference was
 * saved yet.
 */
package com.sydatia.mobile.copa2015.application.core;

import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.language.LanguageOption;

import java.util.List;

/**
 * The language controller: the languages on offer, the one the user chose and switching between them.
 */
public interface LanguageController {
    List<LanguageOption> getOptions();
    LanguageOption getLanguageOption();
    void applyPreferredOption();
    void setLanguage(Language language);
    void applyOption(LanguageOption option);
    LanguageOption detectSystemOption();
    boolean isPreferenceMissing();
}
