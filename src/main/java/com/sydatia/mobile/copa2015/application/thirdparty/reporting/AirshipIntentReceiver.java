/*
 * When a push notification is opened, restores the saved language and opens the home screen; other
 * broadcast actions are ignored. The system, not the injector, creates the receiver, so it fills
 * its own fields from the application's component on first use.
 */
package com.sydatia.mobile.copa2015.application.thirdparty.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;

import javax.inject.Inject;

public class AirshipIntentReceiver extends BroadcastReceiver {
    @Inject Navigator navigator;
    @Inject
    LanguageController languageController;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isNotificationSourceIntent(intent)) {
            injectIfNeeded(context);
            // The language is applied before home opens, so home shows in the preferred locale.
            languageController.applyPreferredOption();
            navigator.openHome(context);
        }
    }

    private boolean isNotificationSourceIntent(Intent intent) {
        String action = intent.getAction();
        return "com.urbanairship.push.NOTIFICATION_OPENED".equals(action);
    }

    private void injectIfNeeded(Context context) {
        // navigator serves as the marker, since both fields are injected together.
        if (navigator == null) {
            ((CopaApplication) context.getApplicationContext())
                    .getComponent()
                    .inject(this);
        }
    }
}
