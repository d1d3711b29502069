/*
 * Pairs a Language with a display name. Two options are equal, and hash alike, when their
 * languages match, whatever their names; a map or set therefore holds at most one option per
 * language.
 */
package com.sydatia.mobile.copa2015.language;

import java.util.Locale;

public class LanguageOption {
    public final Language language;
    public final String name;

    public LanguageOption(Language language) {
        // The default name is the enum constant name, for example "PORTUGAL".
        this(language, language.name());
    }

    public LanguageOption(Language language, String name) {
        if (language == null || name == null)
            throw new IllegalArgumentException("Parameters must not be null.");
        this.language = language;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LanguageOption that = (LanguageOption) o;
        return language.equals(that.language);
    }

    @Override
    public int hashCode() {
        return language.hashCode();
    }

    public Locale toLocale() {
        return new Locale(language.getCode());
    }
}
