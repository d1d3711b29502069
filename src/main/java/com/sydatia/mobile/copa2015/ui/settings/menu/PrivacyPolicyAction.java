/*
 * Menu action for the privacy policy settings entry. It keeps the navigator and context passed at
 * build time and, when run, hands both to SettingsMenuBuilder.openPrivacyPolicy.
 */
package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;

import com.sydatia.common.menu.MenuAction;
import com.sydatia.common.menu.ActionResult;
import com.sydatia.mobile.copa2015.application.core.Navigator;

final class PrivacyPolicyAction implements MenuAction
{
    private final Navigator navigator;
    private final Context context;

    private PrivacyPolicyAction(Navigator navigator, Context context)
    {
        this.navigator = navigator;
        this.context = context;
    }

    /**
     * SettingsMenuBuilder.buildMenu calls this once per build, since the constructor is private.
     */
    public static MenuAction create(Navigator navigator, Context context)
    {
        return new PrivacyPolicyAction(navigator, context);
    }

    @Override
    public ActionResult execute()
    {
        // Returns what that method reports, which is always COMPLETED.
        return SettingsMenuBuilder.openPrivacyPolicy(navigator, context);
    }
}
