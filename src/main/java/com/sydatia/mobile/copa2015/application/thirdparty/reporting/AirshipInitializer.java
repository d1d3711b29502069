/*
 * Starts Urban Airship push when the lifecycle starts and keeps the push tags in step with the
 * chosen language. onStart takes off UAirship, then registers AirshipIntentReceiver and
 * AirshipNotificationBuilder before enabling push. onLanguage passes a new tag set each time the
 * language changes.
 */
package com.sydatia.mobile.copa2015.application.thirdparty.reporting;

import android.app.Application;
import android.content.Context;

import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.lifecycle.AbstractLifecycleListener;
import com.urbanairship.push.PushManager;
import com.urbanairship.UAirship;

import java.util.HashSet;
import java.util.Set;

public class AirshipInitializer extends AbstractLifecycleListener {
    private Context applicationContext;

    public AirshipInitializer(Application application) {
        applicationContext = application;
    }

    @Override
    public void onStart() {
        // The constructor accepts only an Application, so this cast cannot fail. UAirship.takeOff
        // runs before any PushManager call.
        UAirship.takeOff((Application) applicationContext);
        PushManager.shared().setIntentReceiver(AirshipIntentReceiver.class);
        PushManager.shared().setNotificationBuilder(new AirshipNotificationBuilder());
        PushManager.enablePush();
    }

    @Override
    public void onLanguage(LanguageOption option) {
        // A fresh set with a single entry is passed each time, for example {"pt"} for PORTUGAL.
        Set<String> tags = new HashSet<>();
        // push tags carry the language code
        tags.add(option.language.getCode());
        PushManager.shared().setTags(tags);
    }
}
