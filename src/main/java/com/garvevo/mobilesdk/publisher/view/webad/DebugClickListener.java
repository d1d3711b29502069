package com.garvevo.mobilesdk.publisher.view.webad;

import android.app.AlertDialog;
import android.view.View;

class DebugClickListener implements View.OnClickListener {

    final DebugButton debugAd;

    DebugClickListener(DebugButton debugAd) {
        this.debugAd = debugAd;
    }

    @Override
    public void onClick(View v) {

        // Uses the debug value of the ad the button was created with.
        String adId = debugAd.ad.getDebugValue();

        AlertDialog.Builder dlg = new AlertDialog.Builder(debugAd.getContext());
        dlg.setTitle("Debugging via landing-page").setMessage(adId).create().show();
    }
}
