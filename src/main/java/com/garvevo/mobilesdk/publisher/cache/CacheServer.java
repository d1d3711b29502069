/*
 * Runs a local ProxyServer over the file system root and points the WebKit network layer's proxy
 * at it, only on pre-Honeycomb devices; elsewhere start, stop and serveAd do nothing. init builds
 * the instance, start picks a random port and installs the proxy, serveAd hands ads to the server,
 * and stop clears the proxy and shuts the server down. The running flag doubles as the lock that
 * keeps start and stop from interleaving. proxyHostSet records whether the WebKit proxy currently
 * points here.
 */
package com.garvevo.mobilesdk.publisher.cache;

import android.content.Context;
import android.os.Build;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpHost;

/**
 * Singleton for Cache Server.
 * A local proxy server serving cached files from the file system.
 * The server is only started on Android devices older than Honeycomb (API version 11).
 */
public class CacheServer {

    private static final Logger logger = Logger.forClass(CacheServer.class);

    /**
     * The singleton instance.
     */
    private static CacheServer instance;

    /**
     * The server being run.
     */
    private ProxyServer proxyServer;

    /**
     * The port the server is listening to.
     */
    private int port;

    /**
     * The running state of the server.
     */
    private volatile AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Is Proxy Host set
     */
    private AtomicBoolean proxyHostSet = new AtomicBoolean(false);

    /**
     * Used only when the WebKit Network object must be obtained through its getInstance(Context)
     * method.
     */
    private Context context;

    /**
     * Private constructor to enforce singleton pattern.
     */
    private CacheServer(Context context){
        this.context = context;
    }

    public static void init(Context context){
        // Every call replaces the instance; getInstance returns null until the first call.
        instance = new CacheServer(context);
    }

    /**
     * Gets the singleton instance of this class.
     * @return The singleton {@link com.garvevo.mobilesdk.publisher.cache.CacheServer}.
     */
    public static CacheServer getInstance(){
        return instance;
    }
    /**
     * Whether the device runs an Android version before 3.0 (API version 11).
     */
    public static final boolean isLegacyAndroid() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }


    public boolean isRunning() {
        // Locking on the flag makes this read wait for any start or stop in progress.
        synchronized (running) {
            return this.running.get();
        }
    }
    /**
     * Starts the {@link com.garvevo.mobilesdk.publisher.cache.CacheServer}.
     */
    public void start() {
        if (isLegacyAndroid()) {
            synchronized (running) {
                // A second start while running does nothing.
                if (this.running.get()) return;

                try {
                    Random rnd = new Random(System.currentTimeMillis());
                    int attempts = 0;
                    boolean success = false;
                    do {
                        // Ports fall in 9000–9999. Only two attempts are made, so two busy ports
                        // in a row leave the server stopped.
                        this.port = 9000 + rnd.nextInt(1000);
                        // tryStartServer reads this.port, so the field must be assigned first.
                        success = tryStartServer(this.port);
                        attempts++;
                    } while (!success && attempts < 2);

                    if (success) {
                        logger.debug("CacheServer started on port "
                                + this.port + " with root dir /.");
                        // running becomes true even when proxy registration fails, since
                        // ensureProxyHost only records the result in proxyHostSet.
                        ensureProxyHost();
                        this.running.set(true);
                    } else {
                        logger.error("Failed to start Cache Server.");
                    }
                } catch (Exception e) {
                    // I/O failures other than BindException from the ProxyServer constructor land
                    // here and leave running false.
                    logger.error("Failed to start Cache Server.", e);
                }
            }
        }

    }

    private boolean tryStartServer(int port) throws IOException {
        boolean result = false;
        try {
            this.proxyServer = new ProxyServer(this.port, new File("/"));
            result =  true;
        } catch (BindException e) {
            // Port is in use; the caller tries another one.
        }
        return result;
    }

    /**
     * Registers a proxy to this CacheServer on the Webkit.
     */
    private void ensureProxyHost() {
        // We should only set the Http Proxy if on a device before API version 11.
        if(!proxyHostSet.get()){
            // Skipped while proxyHostSet is true, so repeated calls from serveAd do no reflection;
            // a false result leaves it unset and the next call retries.
            proxyHostSet.set(setProxyHost(new HttpHost("localhost", this.port)));
            logger.debug("Http proxy has been set? " + proxyHostSet);
        }
    }

    /**
     * Registers the proxy host of this CacheServer on the Webkit.
     */
    public void registerProxy(){
           try{
               ensureProxyHost();
           }  catch (Exception e) {
               logger.error("Failed to register Cache Server.", e);
           }
    }

    public void unregisterProxy(){
        try{
            clearProxyHost();
        }  catch (Exception e) {
            logger.error("Failed to deregister Cache Server.", e);
        }
    }

    /**
     * Stops the {@link com.garvevo.mobilesdk.publisher.cache.CacheServer}.
     */
    public void stop() {
        if (isLegacyAndroid()) {
            synchronized (running) {
                // Does nothing if the server never started.
                if (!this.running.get() || this.proxyServer == null) return;

                try {
                    clearProxyHost();
                    // running is cleared before proxyServer.stop, so the server counts as stopped
                    // even if stopping throws.
                    this.running.set(false);
                    this.proxyServer.stop();

                    logger.debug("CacheServer stopped.");
                } catch (Exception e) {
                    logger.error("Failed to stop Cache Server.", e);
                }
            }
        }
    }

    private boolean clearProxyHost(){
        boolean result = setWebkitProxy(null);
        if(result) {
            // proxyHostSet is reset only when clearing succeeds, so after a failed clear
            // ensureProxyHost still treats the proxy as set.
            proxyHostSet.set(false);
            logger.debug("Proxy Host Cleared");
        }
        return result;
    }

    private boolean setProxyHost(HttpHost httpHost){
        boolean result =  setWebkitProxy(httpHost);
        if(result) {
            logger.debug("Proxy Host Set");
        }
        return result;
    }


    /**
     * Sets the Web Kit Proxy through reflection on private WebKit fields.
     * Returns false where the proxy could not be reached.
     */
    private boolean setWebkitProxy(HttpHost httpHost) {
        boolean result = false;
        // We should only set the Http Proxy if on a device before API version 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return result;
        }
        Class networkClass;
        Object networkObject;
        try {
            networkClass = Class.forName("android.webkit.Network");
            networkClass.getDeclaredFields();
            // sNetwork is static, so the read passes null as the target object.
            networkObject = readField(networkClass.getDeclaredField("sNetwork"), null);
        } catch (Exception e) {
            logger.warn("Could not get Network class to set proxy. Ignore this log on devices running Android above 3.0.");
            return false;
        }

        if (networkObject == null) {
            try {
                Method getInstanceMethod = networkClass.getDeclaredMethod("getInstance", Context.class);
                // Falls back to getInstance(Context) when the static field holds no Network
                // object.
                networkObject = getInstanceMethod.invoke(null, context);
            } catch (Exception e) {
                logger.warn("Could not invoke getInstance() while setting the proxy. Ignore this log on devices running Android above 3.0.", e);
            }
            if (networkObject == null) {
                logger.warn("Could not get Network class to set proxy. The object is null. Ignore this log on devices running Android above 3.0.");
                return false;
            }
        }

        Object requestQueue;
        try {
            Field requestQueueField = networkClass.getDeclaredField("mRequestQueue");
            // The request queue is an instance field of the Network object found above.
            requestQueue = readField(requestQueueField, networkObject);
        } catch (Exception e) {
            logger.warn("Error getting field value. Ignore this log on devices running Android above 3.0.");
            return false;
        }

        if (requestQueue == null) {
            logger.warn("Request queue is null. Ignore this log on devices running Android above 3.0.");
            return false;
        }

        // Private field for mProxyHost
        Field proxyHostField;
        try {
            Class proxyClass = Class.forName("android.net.http.RequestQueue");
            // mProxyHost is taken from RequestQueue; setting it to null is how clearProxyHost
            // removes the proxy.
            proxyHostField = proxyClass.getDeclaredField("mProxyHost");
        } catch (Exception e) {
            logger.warn("Error getting proxy host field. Ignore this log on devices running Android above 3.0.");
            return false;
        }

        // The original accessibility is saved so the finally block restores it whether or not the
        // set succeeded.
        boolean temp = proxyHostField.isAccessible();
        try {
            proxyHostField.setAccessible(true);
            proxyHostField.getType();
            HttpHost oldHost = (HttpHost) proxyHostField.get(requestQueue);
            proxyHostField.set(requestQueue, httpHost);
            HttpHost newHost = (HttpHost) proxyHostField.get(requestQueue);
        } catch (Exception e) {
            logger.warn("Error setting proxy host. Ignore this log on devices running Android above 3.0.");
        } finally {
            proxyHostField.setAccessible(temp);
        }

        return true;
    }

    /**
     * Temporarily makes the field accessible, reads it, then restores the previous accessibility.
     */
    private Object readField(Field field, Object obj) throws IllegalAccessException {
        boolean oldAccessible = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(obj);
        field.setAccessible(oldAccessible);

        return result;
    }

    public String getProxyUrl() {
        return "http://localhost:"+this.port;
    }

    public void serveAd(AdResponse ad) {
        if (isLegacyAndroid()) {
            ensureProxyHost();
            // Relies on start having created proxyServer.
            proxyServer.serve(ad);
        }
    }
}
