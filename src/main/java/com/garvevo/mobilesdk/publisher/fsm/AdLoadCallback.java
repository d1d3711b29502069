package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.provider.AdProviderException;
import com.garvevo.mobilesdk.publisher.provider.AdProviderListener;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

/**
 * Turns provider results into state machine events, a display state and controller notifications.
 */
class AdLoadCallback implements AdProviderListener {
    final AdController owner;

    AdLoadCallback(AdController owner) {
        this.owner = owner;
    }

    /**
     * In case that next ad cannot be downloaded for some reason, an exception is provided.
     */
    @Override
    public void onError(AdProviderException e) {
        AdController.LOG.info("Could not get a new ad.");
        AdController.LOG.warn("An exception has occurred while getting the new ad.", e);
        // The controller is notified with a null ad before the error event reaches the state
        // machine.
        owner.onAdFailure(null);
        owner.stateMachine.handleEvent(AdEvent.NEW_AD_DOWNLOAD_ERROR);
    }

	/**
	 * We received the next ad.
	 *
	 * @param ad ad view
     */
    @Override
    public void onAdLoaded(AdViewController ad) {
        AdController.LOG.debug("Got a new ad.");
        // The state machine sees the new ad before it is wired to the controller.
        owner.stateMachine.handleEvent(AdEvent.NEW_AD_DOWNLOAD_OK);
        ad.setAdViewCallback(owner);
        owner.loadContent(ad);
    }

	/**
	 * Keep command for the current ad.
	 *
	 * @param ad ad response
     */
    @Override
    public void onAdKept(AdResponse ad) {
        AdController.LOG.debug("Got keep command.");
        // A keep response replaces the ad data on the current ad, if there is one.
        if (owner.currentAd != null) {
            owner.currentAd.updateAd(ad);
        }
        owner.stateMachine.handleEvent(AdEvent.KEEP);
        // A kept ad from a mediation partner that the request sets to fallback only is reported as a
        // display error, not as a kept ad. Without a current ad the keep stands.
        if (owner.currentAd != null && ((MediationPartner.ADMOB.equals(owner.currentAd.getAd().getMediationPartner()) &&
                owner.adRequest.getAdMobConfig().isFallbackOnly()) ||
                (MediationPartner.MILLENNIAL.equals(owner.currentAd.getAd().getMediationPartner()) &&
                        owner.adRequest.getMillennialConfig().isFallbackOnly()) ||
                (MediationPartner.GREYSTRIPE.equals(owner.currentAd.getAd().getMediationPartner()) &&
                        owner.adRequest.getGreystripeConfig().isFallbackOnly()) ||
                (MediationPartner.VDOPIA.equals(owner.currentAd.getAd().getMediationPartner()) &&
                        owner.adRequest.getVdopiaSettings().isFallbackOnly()))) {
            owner.stateMachine.handleEvent(AdEvent.NEW_AD_LOADED_ERROR);
            owner.displayState = AdEventType.DISPLAY_ERROR;
        } else {
            owner.stateMachine.handleEvent(AdEvent.KEEP);
            owner.displayState = AdEventType.DISPLAY_SUCCESS;
            owner.onAdSuccess(ad);
        }
    }

	/**
	 * Hands a custom event over to the custom event handling.
	 *
	 * @param customEvent custom event
     */
    @Override
    public void onCustomEvent(String customEvent) {
        // A custom event counts as a successful display.
        owner.stateMachine.handleEvent(AdEvent.CUSTOM_EVENT);
        owner.displayState = AdEventType.DISPLAY_SUCCESS;
        owner.onCustomEvent(customEvent);
    }
}
