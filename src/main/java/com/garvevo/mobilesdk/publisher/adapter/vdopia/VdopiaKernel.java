/*
 * Keeps one process-wide kernel that initialises the Vdopia SDK once and fans its single
 * listener's events out to every registered ad listener.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.adapter.AdSettings;
import com.vdopia.client.android.VDO;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide holder of the Vdopia SDK initialisation and the registered ad event listeners.
 */
public class VdopiaKernel
{

    private static VdopiaKernel instance;
    private static final Logger logger = Logger.forClass(VdopiaKernel.class);
    /**
     * A copy-on-write set, so KernelEventListener can iterate while ads add or remove listeners,
     * and a listener added twice is held once.
     */
    Set<VDO.AdEventListener> eventListeners;
    private VDO.AdEventListener kernelListener;

    private VdopiaKernel(Context context, AdSettings adSettings)
    {
        kernelListener = new KernelEventListener(this);
        VDO.initialize(adSettings.getName(), context);
        VDO.setListener(kernelListener);
        eventListeners = new CopyOnWriteArraySet<>();
    }

    public static void initialize(Context context, AdSettings adSettings)
    {
        // Only the first call builds the kernel; later contexts and settings are ignored until
        // terminate clears the instance.
        if (instance == null)
        {
            instance = new VdopiaKernel(context, adSettings);
        }
    }

    public static void terminate()
    {
        // Clears the listeners first so the old kernel stops forwarding events to them.
        instance.eventListeners.clear();
        instance = null;
    }

    public static boolean isInitialized()
    {
        return instance != null;
    }

    public void addEventListener(VDO.AdEventListener listener)
    {
        logger.debug("registerAdEventListener");
        eventListeners.add(listener);
    }

    public static VdopiaKernel getInstance()
    {
        if (instance == null)
        {
            // Callers that may run before initialisation check isInitialized first, as both close
            // methods do.
            throw new IllegalStateException("VdopiaKernel has not been initialized.");
        } else
        {
            return instance;
        }
    }

    public void removeEventListener(VDO.AdEventListener listener)
    {
        logger.debug("removeAdEventListener");
        eventListeners.remove(listener);
    }
}
