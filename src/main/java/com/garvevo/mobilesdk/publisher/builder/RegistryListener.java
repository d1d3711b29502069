/*
 * Wraps the caller's AdProviderListener so that BuilderRegistry.currentAd follows the build
 * outcome before each callback is forwarded. currentAd is set to the kept ad or to the loaded
 * view's ad, cleared on error, and left alone by custom events.
 */
package com.garvevo.mobilesdk.publisher.builder;

import com.garvevo.mobilesdk.publisher.provider.AdProviderException;
import com.garvevo.mobilesdk.publisher.provider.AdProviderListener;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

class RegistryListener implements AdProviderListener {

    final AdProviderListener listener;
    final BuilderRegistry registry;

    RegistryListener(BuilderRegistry registry, AdProviderListener listener) {
        this.registry = registry;
        this.listener = listener;
    }


    @Override
    public void onAdKept(AdResponse ad) {
        this.registry.currentAd = ad;
        this.listener.onAdKept(ad);
    }

    @Override
    public void onError(AdProviderException exception) {
        this.registry.currentAd = null;
        this.listener.onError(exception);
    }

    @Override
    public void onAdLoaded(AdViewController view) {
        // The registry is updated before forwarding, so a listener that starts another build
        // already sees the new current ad.
        this.registry.currentAd = view.getAd();
        this.listener.onAdLoaded(view);
    }

    @Override
    public void onCustomEvent(String customEvent) {
        this.listener.onCustomEvent(customEvent);
    }
}
