/*
 * Dagger members injector for CopaApplication. It first runs the Application supertype injector,
 * then writes the lifecycle field straight from its provider. The field is package-visible, which
 * lets this class in the same package assign it.
 */
package com.sydatia.mobile.copa2015.application;

import android.app.Application;

import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CopaApplicationMembersInjector implements MembersInjector<CopaApplication> {
    /**
     * Run first, so supertype fields are set before this class's own fields.
     */
    private final MembersInjector<Application> supertypeInjector;
    /**
     * Asked once per injectMembers call, so the instance depends on the provider's scope.
     */
    private final Provider<Lifecycle> lifecycleProvider;

    public CopaApplicationMembersInjector(MembersInjector<Application> supertypeInjector, Provider<Lifecycle> lifecycleProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void injectMembers(CopaApplication instance) {
        // Fails with a clear message when given null, instead of failing later inside the
        // supertype injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype injection comes first, matching the order of class initialization.
        supertypeInjector.injectMembers(instance);
        // Assigns the field directly, so the field's name and visibility must stay in step with
        // this line.
        instance.lifecycle = lifecycleProvider.get();
    }

    /**
     * Static entry point that the generated component calls; it only wraps the constructor.
     */
    public static MembersInjector<CopaApplication> create(MembersInjector<Application> supertypeInjector, Provider<Lifecycle> lifecycleProvider) {
        return new CopaApplicationMembersInjector(supertypeInjector, lifecycleProvider);
    }
}
