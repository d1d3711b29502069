package com.garvevo.mobilesdk.events;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.garvevo.mobilesdk.logging.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the accelerometer and magnetic field sensors and forwards their events to the
 * registered listeners.
 */
public class SensorMonitor {
    private static final Logger log = Logger.forClass(SensorMonitor.class);

    private Sensor accelerometer;
    private Sensor magnetometer;

    /**
     * Copy-on-write set: each loop over it sees a snapshot, so listeners can be added or removed
     * while an event is being dispatched.
     */
    Set<SensorEventListener> listeners = new CopyOnWriteArraySet<SensorEventListener>();

    /**
     * stopped is never reset, so stop() acts only once per instance.
     */
    private boolean stopped = false;
    private boolean accelerometerActive = false;
    private boolean magnetometerActive = false;

    private SensorEventListener sensorListener = new SensorEventDispatcher(this);
    private SensorManager sensorManager;

    /**
     * Constructor for internal usage.
     *
     * @param context context used to get the sensor service
     */
    SensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Does nothing unless the accelerometer is marked active, so repeated calls are harmless.
     */
    private synchronized void stopAccelerometer() {
        if (accelerometerActive) {
            sensorManager.unregisterListener(sensorListener, accelerometer);
            accelerometer = null;
            accelerometerActive = false;

            log.debug("SensorMonitor Accelerometer monitoring stopped.");
        }
    }

    /**
     * Does nothing unless the magnetometer is marked active, so repeated calls are harmless.
     */
    private synchronized void stopMagnetometer() {
        if (magnetometerActive) {
            sensorManager.unregisterListener(sensorListener, magnetometer);
            magnetometer = null;
            magnetometerActive = false;

            log.debug("SensorMonitor Magnetic field monitoring stopped.");
        }
    }


    /**
     * Adds the listener and starts the accelerometer and the magnetic field sensor, those the
     * device has, unless they run already.
     */
    public synchronized void addListener(SensorEventListener listener) {
        listeners.add(listener);
        if (!accelerometerActive) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            accelerometerActive = accelerometer != null
                    && sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (!magnetometerActive) {
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            magnetometerActive = magnetometer != null
                    && sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Sensors stop only when the set becomes empty after the removal. Removing a listener not in
     * the set still triggers the stop when the set is empty. Exceptions are logged and never
     * thrown.
     */
    public void removeListener(SensorEventListener listener) {

        try {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                stopAccelerometer();
                stopMagnetometer();
            }

        } catch (IllegalStateException e) {
            log.warn("Exception in SensorMonitor.", e);
        } catch (Exception e) {
            log.warn("Exception in SensorMonitor.", e);
        }
    }


    /**
     * Same as removeListener, but unregisters the magnetometer before the accelerometer.
     */
    public void removeListenerStopMagnetometerFirst(SensorEventListener listener) {

        try {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                stopMagnetometer();
                stopAccelerometer();
            }

        } catch (IllegalStateException e) {
            log.warn("Exception in SensorMonitor.", e);
        } catch (Exception e) {
            log.warn("Exception in SensorMonitor.", e);
        }
    }
    /**
     * Marks the monitor as stopped. On the first call any active sensor monitoring is stopped.
     */
    public synchronized void stop() {
        if (!stopped) {
            stopped = true;

            // The sensor stop methods take the same lock as stop, so reentering them here does
            // not block.
            stopAccelerometer();
            stopMagnetometer();
        }

    }

}
