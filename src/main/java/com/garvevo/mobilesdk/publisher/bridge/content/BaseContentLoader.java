/*
 * Base for content loaders: holds the constructor's context and a PropertyFactory that stays null
 * until setPropertyFactory is called.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import android.content.Context;

import com.garvevo.mobilesdk.publisher.bridge.PropertyFactory;

public abstract class BaseContentLoader {
    protected PropertyFactory propertyFactory;
    protected Context context;

    public BaseContentLoader(Context context) {
        this.context = context;
    }

    public void setPropertyFactory(PropertyFactory factory) {
        this.propertyFactory = factory;
    }
}
