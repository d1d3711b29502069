package com.garvevo.mobilesdk.support;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * This class retrieves {@link FrameLayout} containing <b>content</b> layout
 * from the root layout of running activity.
 */
@SuppressWarnings({"UnusedDeclaration", "unused"})
public class ContentViewHolder {
    // Created on the first getInstance call and kept for the life of the process.
    private static ContentViewHolder instance;
    // Held weakly, so the singleton does not keep the activity's views.
    private WeakReference<FrameLayout> contentLayout;

    private ContentViewHolder() {
    }

    /**
     * ContentViewHolder is a singleton.
     *
     * @return instance of ContentViewHolder
     */
    public static ContentViewHolder getInstance() {
        if (instance == null) {
            instance = new ContentViewHolder();
        }
        return instance;
    }

    /**
     * Retrieves the content layout of the running app from the root view of the given view.
     *
     * @param ctx      -
     * @param rootView -
     */
    public void attach(Context ctx, View rootView) {
        // android.R.id.content is the FrameLayout that holds the activity's content, and
        // getRootView reaches it from any attached view. A different view type under that id
        // throws ClassCastException. ctx is not used.
        this.contentLayout = new WeakReference<FrameLayout>((FrameLayout) rootView.getRootView().findViewById(android.R.id.content));
    }

}
