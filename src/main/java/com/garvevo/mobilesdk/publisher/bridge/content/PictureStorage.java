/*
 * Holds picture-related state for the bridge: a pictures path under external storage, a localized
 * text resolver and the ad host; DeviceBridge creates one per bridge.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import android.os.Environment;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.localization.LocalizedTextResolver;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;

/**
 * A component of the bridge related to pictures.
 */
public class PictureStorage {

	/**
	 * Computed once when the class loads, so it reflects the external storage directory at that
	 * moment.
	 */
	private static final String PICTURES_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures";
	private static final Logger log = Logger.forClass(PictureStorage.class);
	private LocalizedTextResolver textResolver;
	private AdContentHost adView;

	public PictureStorage(AdContentHost adView) {
		super();
		this.textResolver = new LocalizedTextResolver();
		this.adView = adView;
	}		
}
