/*
 * Fills the two @Inject fields of an AirshipIntentReceiver from providers, after running the
 * injector for the BroadcastReceiver superclass. create is a factory that only calls the
 * constructor. Each injectMembers call asks the providers again, so whether a receiver gets shared
 * or new instances depends on how those providers are bound.
 */
package com.sydatia.mobile.copa2015.application.thirdparty.reporting;

import android.content.BroadcastReceiver;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirshipIntentReceiverMembersInjector implements MembersInjector<AirshipIntentReceiver> {
    private final MembersInjector<BroadcastReceiver> parentMembersInjector;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<LanguageController> languageControllerProvider;

    public AirshipIntentReceiverMembersInjector(MembersInjector<BroadcastReceiver> parentMembersInjector, Provider<Navigator> navigatorProvider, Provider<LanguageController> languageControllerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
        // stored as given.
        assert parentMembersInjector != null;
        this.parentMembersInjector = parentMembersInjector;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert languageControllerProvider != null;
        this.languageControllerProvider = languageControllerProvider;
    }

    @Override
    public void injectMembers(AirshipIntentReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before this class's own fields.
        parentMembersInjector.injectMembers(instance);
        instance.navigator = navigatorProvider.get();
        instance.languageController = languageControllerProvider.get();
    }

    public static MembersInjector<AirshipIntentReceiver> create(MembersInjector<BroadcastReceiver> parentMembersInjector, Provider<Navigator> navigatorProvider, Provider<LanguageController> languageControllerProvider) {
        return new AirshipIntentReceiverMembersInjector(parentMembersInjector, navigatorProvider, languageControllerProvider);
    }
}
