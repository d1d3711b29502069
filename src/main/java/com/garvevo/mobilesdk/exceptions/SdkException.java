package com.garvevo.mobilesdk.exceptions;

/**
 * Checked exception: callers must catch or declare it.
 */
public class SdkException extends Exception {

    /**
     * Constructs a new {@code SdkException} that has no details message or
     * cause.
     */
    public SdkException() {
        super();
    }
    public SdkException(String reason, Throwable rootCause) {
        super(reason, rootCause);
    }

}
