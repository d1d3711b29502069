/*
 * Checked exception for failures copying jar resources to disk, carrying the underlying cause.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

public class ResourceException extends Exception {
    public ResourceException() {
    }

    public ResourceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
