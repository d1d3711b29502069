/*
 * The single listener SensorMonitor registers for its sensors; it fans each sensor and accuracy
 * event out to the monitor's listener set.
 */
package com.garvevo.mobilesdk.events;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Internal class used by SensorMonitor.
 */
class SensorEventDispatcher implements SensorEventListener {
    final SensorMonitor monitor;

    SensorEventDispatcher(SensorMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The set is copy-on-write, so listeners added or removed during dispatch do not disturb
        // this loop. A listener that throws stops delivery to the rest.
        for (SensorEventListener listener : monitor.listeners) {
            listener.onSensorChanged(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        for (SensorEventListener listener : monitor.listeners) {
            listener.onAccuracyChanged(sensor, accuracy);
        }
    }
}
