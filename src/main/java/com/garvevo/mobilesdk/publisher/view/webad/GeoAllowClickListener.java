/*
 * Grants geolocation to the requesting origin when the user confirms the prompt from
 * AdWebChromeClient.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class GeoAllowClickListener implements DialogInterface.OnClickListener {

    final AdWebChromeClient chromeClient;

    final GeolocationPermissions.Callback callback;
    final String origin;

    GeoAllowClickListener(AdWebChromeClient chromeClient, GeolocationPermissions.Callback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The final false means the grant is not retained, so a later request from the page asks
        // again.
        callback.invoke(origin, true, false);
    }
}
