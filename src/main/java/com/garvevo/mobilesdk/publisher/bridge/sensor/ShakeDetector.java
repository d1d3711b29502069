/*
 * Turns accelerometer and magnetic-field events into three callbacks. Heading fires whenever a
 * fresh reading of both sensors is available. Tilt fires on throttled accelerometer samples. Shake
 * fires when two fast accelerometer changes come close together. setListeners stores the listeners
 * and registers with the SensorMonitor, which then calls onSensorChanged. release clears the
 * listeners before unregistering so the removal checks pass. Listener fields are volatile so
 * clearing them from another thread stops callbacks; the arrays, flags and timers are plain fields
 * changed only inside onSensorChanged.
 */
package com.garvevo.mobilesdk.publisher.bridge.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.garvevo.mobilesdk.events.SensorMonitor;
import com.garvevo.mobilesdk.logging.Logger;

/**
 * Detects shakes, tilt and orientation changes from accelerometer and magnetic
 * sensor events and passes them to the registered listeners.
 */
public class ShakeDetector implements SensorEventListener {
    private static final Logger logger = Logger.forClass(ShakeDetector.class);

    // Sensitivity of shake detection.
    private int shakeThreshold = 3;

    // Motion detection records the last 2 sets of accelerometer values.
    private float[] accelValues = {0, 0, 0};
    /**
     * Starts as zeros, so the first accelerometer event is compared against a zero vector.
     */
    private float[] previousAccelValues = {0, 0, 0};

    // Magnetic and accelerometer sensor data
    private float[] magneticValues;
    private volatile TiltListener tiltListener;
    private volatile ShakeListener shakeListener;
    private volatile OrientationListener orientationListener;

    // Orientation data
    private float[] orientationAngles = {-1, -1, -1};

    // Counter for consecutive shakes for multiple calls.
    private int shakeCount = 0;
    /**
     * Time of the last fast sample; more than 500 ms without another one resets shakeCount.
     */
    private long lastShakeMillis = 0;
    /**
     * Start of the 2000 ms quiet period after a shake is reported.
     */
    private long lastShakeFiredMillis = 0;
    /**
     * Time of the last sample that passed the 100 ms throttle. Starting at 0 makes the first
     * accelerometer event sampled, and its huge time difference keeps that first speed near zero.
     */
    private long lastSampleMillis = 0;
    /**
     * Each flag is set when its sensor delivers a reading, and both are cleared when heading is
     * computed, so every heading uses one new reading of each.
     */
    private boolean magneticReady;
    private boolean accelReady;
    private SensorMonitor sensorRegistry;

    public ShakeDetector(Context context, SensorMonitor sensorRegistry) {
        // The Context is not kept; only the monitor is stored.
        this.sensorRegistry = sensorRegistry;
    }

    /**
     * Hands shakes, tilt and heading to the listeners and registers for the sensors' events.
     */
    public void setListeners(ShakeListener shake, TiltListener tilt, OrientationListener heading) {
        shakeListener = shake;
        tiltListener = tilt;
        orientationListener = heading;
        // Registers after the fields are set, so the first delivered event already sees the new
        // listeners.
        sensorRegistry.addListener(this);
    }

    private boolean hasListeners() {
        return tiltListener != null || shakeListener != null || orientationListener != null;
    }

    /**
     * Stops the magnetometer only when neither heading nor tilt needs it; a monitor exception is
     * logged, not thrown.
     */
    private void unregisterMagnetic() {
        try {
            if (orientationListener == null && tiltListener == null) {
                sensorRegistry.removeListenerStopMagnetometerFirst(this);
            }
        } catch (Exception e) {
            logger.error("Failed to deregister magnetic sensor.", e);
        }
    }

    /**
     * Removes this detector only when no listener of any kind remains.
     */
    private void unregisterAccelerometer() {
        try {
            if (orientationListener == null && tiltListener == null && shakeListener == null) {
                sensorRegistry.removeListener(this);
            }
        } catch (Exception e) {
            logger.error("Failed to deregister accelerometer sensor.", e);
        }
    }

    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) {
        // Nothing to do without listeners.

        if (!hasListeners()) {
            return;
        }

        // Angles can be derived from a combination of the two values.
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // The old array is kept by reference. Every new reading is cloned into a fresh
                // array, so previousAccelValues is never overwritten; the clone matters because
                // the framework can reuse a SensorEvent's values array.
                previousAccelValues = accelValues;
                accelValues = sensorEvent.values.clone();
                accelReady = true;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticValues = sensorEvent.values.clone();
                magneticReady = true;
                break;
        }

        // Example: accelerometer, accelerometer, magnetic yields one heading on the magnetic
        // event, built from the latest accelerometer values; the next heading waits for one more
        // reading of each.
        if (magneticValues != null && accelValues != null && accelReady && magneticReady) {
            accelReady = false;
            magneticReady = false;
            final float[] R = new float[9]; // rotation matrix
            final float[] RI = new float[9]; // matrix inverse
            // RI must be supplied to the call but is not read afterwards.
            SensorManager.getRotationMatrix(R, RI, accelValues, magneticValues);
            orientationAngles = new float[3];
            //
            // x: Azimuth in radians. Angle of rotation about the -z axis. This value
            // represents the angle between the device's y axis and the magnetic north pole.
            // When facing north, this angle is 0, when facing south, this angle is pi.
            // Likewise, when facing east, this angle is pi/2, and when facing west, this
            // angle is -pi/2. The range of values is -pi to pi.
            //
            // y: Pitch in radians. Angle of rotation about the x axis. This value
            // represents the angle between a plane parallel to the device's screen and
            // a plane parallel to the ground. Assuming that the bottom edge of the device
            // faces the user and that the screen is face-up, tilting the top edge of the
            // device toward the ground creates a positive pitch angle. The range of values
            // is -pi/2 to pi/2.
            //
            // z: Roll in radians. Angle of rotation about the y axis. This value represents
            // the angle between a plane perpendicular to the device's screen and a plane
            // perpendicular to the ground. Assuming that the bottom edge of the device
            // faces the user and that the screen is face-up, tilting the left edge of the
            // device toward the ground creates a positive roll angle. The range of values
            // is -pi/2 to pi/2.
            //
            SensorManager.getOrientation(R, orientationAngles);
            if (orientationListener != null) {
                orientationListener.onOrientationChanged(orientationAngles[0]);
            }
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            final long now = System.currentTimeMillis();

            // Reset the shake count after 500 ms has gone by.  Shake events will necessarily be
            // interspersed with breaks, so this will only reset a shake if we have not
            // encountered too much pause between consecutive shakes.

            if ((now - lastShakeMillis) > 500) {
                // Example: fast samples at 0 ms and 400 ms keep the chain (count 2). A 600 ms gap
                // zeroes it, so the next fast sample starts again at 1.
                shakeCount = 0;
            }

            // Only sample at intervals above 100ms.

            if ((now - lastSampleMillis) > 100) {
                // time difference should be 100ms or greater if we get here.

                final long timeDiff = (now - lastSampleMillis);

                // For linear acceleration, we should get values like:
                //
                //         v[0]+v[1]+v[2]-v[0]-v[1]-v[2]
                //        |___________________________| x 10,000 = acceleration
                //                    timeDiff
                //
                // One feature of this equation (aside from the physics) is that
                // it mutes any constant gravitational contribution.  Note that
                // due to the time deltas, the value here can vary widely depending
                // on the speed of movement, not the force.

                final float speed = (Math.abs(accelValues[0]
                        + accelValues[1]
                        + accelValues[2]
                        - previousAccelValues[0]
                        - previousAccelValues[1]
                        - previousAccelValues[2]) / timeDiff) * 10000f;

                // Worked: previous (0, 9.8, 0) sums to 9.8 and current (6, 9.8, 3) to 18.8. A
                // difference of 9 over 120 ms gives 9 / 120 × 10000 = 750, so no hit. A difference
                // of 15 over 120 ms gives 1250 and counts.
                if (speed > 1000f) {

                    // shakeCount keeps growing while the 2000 ms quiet period runs, so the first
                    // hit after it ends fires at once if the 500 ms chain has not broken.
                    if (++shakeCount >= 2) {
                        // Shake detected.
                        if ((now - lastShakeFiredMillis) > 2000) {
                            lastShakeFiredMillis = now;
                            // Resetting here means the next report needs two fresh hits.
                            shakeCount = 0;
                            logger.debug("call onShake");
                            if (shakeListener != null)
                                shakeListener.onShake();
                        }
                    }

                    // Updated on every hit, reported or not, so a continuing burst keeps the chain
                    // alive.
                    lastShakeMillis = now;
                }

                // Advanced only for sampled events, which limits shake and tilt work to roughly
                // ten per second.
                lastSampleMillis = now;

                // Waits until at least one magnetic reading exists, then uses the latest one even
                // if it is old. The shared orientationAngles array is replaced here too.
                if (tiltListener != null && accelValues != null && magneticValues != null) {
                    final float[] R = new float[9]; // rotation matrix
                    final float[] RI = new float[9]; // matrix inverse
                    SensorManager.getRotationMatrix(R, RI, accelValues, magneticValues);
                    orientationAngles = new float[3];
                    //
                    // x: Azimuth in radians. Angle of rotation about the -z axis. This value
                    // represents the angle between the device's y axis and the magnetic north pole.
                    // When facing north, this angle is 0, when facing south, this angle is pi.
                    // Likewise, when facing east, this angle is pi/2, and when facing west, this
                    // angle is -pi/2. The range of values is -pi to pi.
                    //
                    // y: Pitch in radians. Angle of rotation about the x axis. This value
                    // represents the angle between a plane parallel to the device's screen and
                    // a plane parallel to the ground. Assuming that the bottom edge of the device
                    // faces the user and that the screen is face-up, tilting the top edge of the
                    // device toward the ground creates a positive pitch angle. The range of values
                    // is -pi/2 to pi/2.
                    //
                    // z: Roll in radians. Angle of rotation about the y axis. This value represents
                    // the angle between a plane perpendicular to the device's screen and a plane
                    // perpendicular to the ground. Assuming that the bottom edge of the device
                    // faces the user and that the screen is face-up, tilting the left edge of the
                    // device toward the ground creates a positive roll angle. The range of values
                    // is -pi/2 to pi/2.
                    //
                    SensorManager.getOrientation(R, orientationAngles);
                    // Arguments go in the order pitch, roll, azimuth, not array order.
                    tiltListener.onTilt(orientationAngles[1], orientationAngles[2], orientationAngles[0]);
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored; readings are used as delivered.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // don't care
    }

    /**
     * Removes all listeners and releases internal resources
     */
    public void release() {
        // Listeners are cleared first because both unregister helpers act only when the matching
        // listeners are null. This also makes onSensorChanged return early.
        orientationListener = null;
        shakeListener = null;
        tiltListener = null;
        unregisterAll();
    }

    /**
     * Each step catches and logs its own failure, so a failed accelerometer removal still lets the
     * magnetometer step run.
     */
    private void unregisterAll() {
        unregisterAccelerometer();
        unregisterMagnetic();
    }
}
