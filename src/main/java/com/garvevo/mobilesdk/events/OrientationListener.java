/*
 * Callback that receives the new screen orientation in degrees, or -1.
 */
package com.garvevo.mobilesdk.events;

public interface OrientationListener {
    void onOrientationChanged(int orientation);
}
