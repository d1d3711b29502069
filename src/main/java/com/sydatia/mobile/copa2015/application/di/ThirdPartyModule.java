/*
 * Creates the app's third-party hooks from a single Application. provideThirdPartyClient yields an
 * AnalyticsTracker as the PageListener, and provideThirdPartyService wraps three application-bound
 * objects plus an injected PageListener in one CompositeLifecycle, so callers drive them all
 * through the single Lifecycle it returns.
 */
package com.sydatia.mobile.copa2015.application.di;

import android.app.Application;

import com.sydatia.mobile.copa2015.application.thirdparty.analytics.AnalyticsTracker;
import com.sydatia.mobile.copa2015.application.thirdparty.analytics.ComScoreTracker;
import com.sydatia.mobile.copa2015.application.thirdparty.reporting.AirshipInitializer;
import com.sydatia.mobile.copa2015.lifecycle.CompositeLifecycle;
import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;
import com.sydatia.mobile.copa2015.lifecycle.app.AppLifecycle;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

import javax.inject.Singleton;

public class ThirdPartyModule {
    /**
     * Kept so every provider builds its objects on the same Application.
     */
    private final Application application;

    public ThirdPartyModule(Application application) {
        this.application = application;
    }

    /**
     * Puts the app lifecycle, the comScore tracker, the Airship setup and the injected page listener
     * into one Lifecycle. They are passed in this order.
     */
    @Singleton
    Lifecycle provideThirdPartyService(PageListener pageListener) {
        // Each call of this method builds new instances rather than reusing earlier ones.
        AppLifecycle appLifecycle = new AppLifecycle(application);
        ComScoreTracker comScoreTracker = new ComScoreTracker(application);
        AirshipInitializer airshipInitializer = new AirshipInitializer(application);

        return new CompositeLifecycle(appLifecycle, comScoreTracker, airshipInitializer, pageListener);
    }

    @Singleton
    PageListener provideThirdPartyClient() {
        return new AnalyticsTracker(application);
    }
}
