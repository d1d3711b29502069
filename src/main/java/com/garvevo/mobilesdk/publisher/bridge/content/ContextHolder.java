/*
 * Holds the Context passed to its constructor in a private field, alongside a logger for this
 * class.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;

public class ContextHolder {
    private static final Logger LOG = Logger.forClass(ContextHolder.class);
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
