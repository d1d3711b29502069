/*
 * Signals an unsupported or unreadable language; as an IllegalArgumentException it is unchecked
 * and is caught by handlers for that type.
 */
package com.sydatia.mobile.copa2015.language;

public class UnsupportedLanguageException extends IllegalArgumentException {
    public UnsupportedLanguageException(Throwable cause) {
        super("Unsupported language.", cause);
    }

    public UnsupportedLanguageException() {
        super("Unsupported language.");
    }
}
