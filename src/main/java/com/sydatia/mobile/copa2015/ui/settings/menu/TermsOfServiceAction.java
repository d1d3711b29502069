package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;

import com.sydatia.common.menu.MenuAction;
import com.sydatia.common.menu.ActionResult;
import com.sydatia.mobile.copa2015.application.core.Navigator;

/**
 * Keeps the Navigator and Context until the menu entry is tapped, then delegates to
 * SettingsMenuBuilder.openTermsOfService.
 */
final class TermsOfServiceAction implements MenuAction
{
    private final Navigator settings;
    private final Context context;

    private TermsOfServiceAction(Navigator settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    public static MenuAction create(Navigator settings, Context context)
    {
        return new TermsOfServiceAction(settings, context);
    }

    @Override
    public ActionResult execute()
    {
        return SettingsMenuBuilder.openTermsOfService(settings, context);
    }
}
