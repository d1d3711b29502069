/*
 * Application entry point. onCreate builds the Dagger component from three modules, each given
 * this application, injects this object's fields, then starts the injected Lifecycle. The
 * component stays on the application for screens to reach.
 */
package com.sydatia.mobile.copa2015.application;

import android.app.Application;

import com.sydatia.mobile.copa2015.application.di.AppComponent;
import com.sydatia.mobile.copa2015.application.di.DaggerAppComponent;
import com.sydatia.mobile.copa2015.application.di.MainModule;
import com.sydatia.mobile.copa2015.application.di.NetworkModule;
import com.sydatia.mobile.copa2015.application.di.ThirdPartyModule;
import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;

import javax.inject.Inject;

/**
 * Builds the object graph once at start and starts the third-party lifecycle: crash reporting,
 * audience measurement, push and analytics.
 */
public class CopaApplication extends Application {

    @Inject Lifecycle lifecycle;

    /**
     * Null until onCreate runs, so getComponent returns null if called earlier.
     */
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Each module receives the application itself, which lives as long as the process.
        component = DaggerAppComponent.builder()
                .mainModule(new MainModule(this))
                .thirdPartyModule(new ThirdPartyModule(this))
                .networkModule(new NetworkModule(this))
                .build();
        // Must come before lifecycle.onStart, since lifecycle stays null until injection sets it.
        component.inject(this);
        // Starts the listeners inside the lifecycle once, at process start.
        lifecycle.onStart();
    }

    /**
     * Gives other classes the one component built in onCreate, so they share its graph.
     */
    public AppComponent getComponent() {
        return component;
    }
}
