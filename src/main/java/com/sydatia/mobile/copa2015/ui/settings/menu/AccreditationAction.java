package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;

import com.sydatia.common.menu.MenuAction;
import com.sydatia.common.menu.ActionResult;
import com.sydatia.mobile.copa2015.application.core.Navigator;

/**
 * Keeps the Navigator and Context until the menu entry is tapped, then delegates to
 * SettingsMenuBuilder.openAccreditation.
 */
final class AccreditationAction implements MenuAction
{
    private final Navigator settings;
    private final Context context;

    private AccreditationAction(Navigator settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    public static MenuAction create(Navigator settings, Context context)
    {
        return new AccreditationAction(settings, context);
    }

    @Override
    public ActionResult execute()
    {
        return SettingsMenuBuilder.openAccreditation(settings, context);
    }
}
