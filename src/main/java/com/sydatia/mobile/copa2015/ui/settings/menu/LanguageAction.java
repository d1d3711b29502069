/*
 * Deferred language switch. SettingsMenuBuilder.createItemAction makes one only for options that
 * differ from the controller's current option. On click, execute passes the four stored values on,
 * and changeLanguage applies the option before it opens the settings screen.
 */
package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;

import com.sydatia.common.menu.MenuAction;
import com.sydatia.common.menu.ActionResult;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.language.LanguageOption;

/**
 * MenuAction for one language subitem that is not the current language. It keeps the target language
 * and the collaborators needed later, then hands them to SettingsMenuBuilder.changeLanguage.
 */
final class LanguageAction implements MenuAction
{
    /**
     * All four fields are captured when the menu is built and never reassigned.
     */
    private final LanguageController languageSettings;
    private final LanguageOption language;
    private final Navigator navigator;
    private final Context context;

    private LanguageAction(LanguageController languageSettings, LanguageOption language, Navigator navigator, Context context)
    {
        this.languageSettings = languageSettings;
        this.language = language;
        this.navigator = navigator;
        this.context = context;
    }

    public static MenuAction create(LanguageController languageSettings, LanguageOption language, Navigator navigator,
            Context context)
    {
        return new LanguageAction(languageSettings, language, navigator, context);
    }

    @Override
    public ActionResult execute()
    {
        // The target language is fixed at build time, so a click applies this row's option even if
        // the current language changed after the menu was built.
        return SettingsMenuBuilder.changeLanguage(languageSettings, language, navigator, context);
    }
}
