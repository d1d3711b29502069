/*
 * Maps ad types and mediation partner names to the builders that create their views, and sends
 * each received ad to the matching builder. Instances come only from create, which fills the map
 * before returning. build looks up the builder by partner name for mediation ads and by type name
 * otherwise. It then wraps the caller's listener in a RegistryListener so that currentAd follows
 * the last kept or loaded ad and is cleared on error. ReusableAdBuilder reads currentAd to decide
 * whether an ad already on screen can be kept.
 */
package com.garvevo.mobilesdk.publisher.builder;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.provider.AdProviderListener;
import com.garvevo.mobilesdk.publisher.adapter.vdopia.VdopiaAdFactory;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.greystripe.GreystripeViewFactory;
import com.garvevo.mobilesdk.publisher.mediation.admob.views.AdMobViewFactory;
import com.garvevo.mobilesdk.publisher.loader.AdLoader;
import com.garvevo.mobilesdk.publisher.millennial.view.MillennialAdFactory;
import com.garvevo.mobilesdk.publisher.mobsmith.view.MediationAdFactory;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewControllerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages a list of builders to build a particular ad content, used to set up
 * received ads for display.
 */
public class BuilderRegistry {
	
	private Context context;

	/**
	 * Keys come from two sources, AdType names and partner names, in a single map; a later put
	 * with an equal key replaces the earlier builder.
	 */
	private Map<String, AdBuilder> builders = new HashMap<String, AdBuilder>();

	/**
	 * Package-private so RegistryListener can update it directly; it is null before any build
	 * succeeds and again after an error.
	 */
	AdResponse currentAd;

	public AdResponse getCurrentAd() {
		return currentAd;
	}

	public void setCurrentAd(AdResponse currentAd) {
		this.currentAd = currentAd;
	}

	private BuilderRegistry(Context context) {
		this.context = context;
	}
	
	public static BuilderRegistry create(Context context) {
		BuilderRegistry registry = new BuilderRegistry(context);
		registry.registerBuilders();
		return registry;
	}
	

	private void registerBuilders() {
		// One factory instance serves four ad types, so those types share the same builder object.
		AdViewControllerFactory garvevoBuilder = new AdViewControllerFactory(this);
		this.builders.put(AdType.GARVEVO_RICH.name(), garvevoBuilder);
		this.builders.put(AdType.GARVEVO_SIMPLE.name(), garvevoBuilder);
        this.builders.put(AdType.MRAID.name(), garvevoBuilder);
        this.builders.put(AdType.ORMMA.name(), garvevoBuilder);
		this.builders.put(MediationPartner.ADMOB.getPartnerName(), new AdMobViewFactory(this));
		this.builders.put(MediationPartner.VDOPIA.getPartnerName(), new VdopiaAdFactory(this));
        this.builders.put(MediationPartner.RUBICON.getPartnerName(), new MediationAdFactory(this));
        this.builders.put(MediationPartner.MILLENNIAL.getPartnerName(), new MillennialAdFactory(this));
        this.builders.put(MediationPartner.GREYSTRIPE.getPartnerName(), new GreystripeViewFactory(this));
        this.builders.put(MediationPartner.CUSTOM.getPartnerName(), new AdLoader( this ) );
	}
	
	private AdBuilder findBuilder(AdResponse ad) {
		AdBuilder builder = null;

		// A null ad type makes this switch throw NullPointerException, and a MEDIATION ad with a
		// null partner throws on getPartnerName; a key with no entry yields null.
		switch (ad.getAdType()) {
			case MEDIATION :
				builder = this.builders.get(ad.getMediationPartner().getPartnerName());
				break;
			default :
				builder = this.builders.get(ad.getAdType().name());
		}
		
		return builder;
	}
	
	public void build(AdProviderListener listener, AdResponse ad, AdConfig config, MonitorManager monitorManager, ViewRect viewRect, AdEventType eventType) throws BuilderException {
		if (ad == null)
			throw new BuilderException("Received null ad!");
		// find the builder
		AdBuilder builder = findBuilder(ad);
		// A missing builder is reported as an exception here rather than through the listener; for
		// mediation ads the message also names the partner.
		if (builder == null)
			throw new BuilderException("No builder registered for the "
					+ ad.getAdType() + (ad.getMediationPartner() == null ? "!" : ", partnerID: " + ad.getMediationPartner() + "!"));
		
		// build the ad properly:
		builder.build(wrapListener(listener),
				context, ad, config, monitorManager, viewRect,
				eventType);
	}

	private AdProviderListener wrapListener(AdProviderListener listener) {
		return new RegistryListener(this, listener);
	}
}
