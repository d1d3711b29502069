/*
 * Closes the no-network dialog from AdWebView when its confirm button is pressed; the stored view
 * is not used on click.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final AdWebView adView;

    DismissClickListener(AdWebView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
