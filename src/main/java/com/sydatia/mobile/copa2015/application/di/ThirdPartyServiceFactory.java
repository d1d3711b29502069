/*
 * Supplies the combined Lifecycle by pulling a PageListener from clientProvider and handing it to
 * ThirdPartyModule.provideThirdPartyService.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ThirdPartyServiceFactory implements Factory<Lifecycle> {
    private final ThirdPartyModule module;
    private final Provider<PageListener> clientProvider;

    public ThirdPartyServiceFactory(ThirdPartyModule module, Provider<PageListener> clientProvider) {
        // Only enforced with assertions enabled; otherwise a null argument shows up as a
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public Lifecycle get() {
        // clientProvider is asked on every call, and the module builds a new CompositeLifecycle
        // each time, so two calls yield two separate lifecycles unless the caller caches.
        Lifecycle provided = module.provideThirdPartyService(clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Lifecycle> create(ThirdPartyModule module, Provider<PageListener> clientProvider) {
        return new ThirdPartyServiceFactory(module, clientProvider);
    }
}
