package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;

import com.sydatia.core.menu.Action;
import com.sydatia.core.menu.ActionResult;
import com.sydatia.mobile.copa2015.application.services.AdConfigProvider;
import com.sydatia.mobile.copa2015.application.services.Navigator;
import com.sydatia.mobile.copa2015.model.LanguageOption;

/**
 * Action for one language subitem that is not the current language. It keeps the target language
 * and the collaborators needed later, then hands them to SettingsMenuBuilder.changeLanguage.
 */
final class LanguageAction implements Action
{
    private final AdConfigProvider languageSettings;
    private final LanguageOption language;
    private final Navigator settings;
    private final Context context;

    private LanguageAction(AdConfigProvider languageSettings, LanguageOption language, Navigator settings, Context context)
    {
        this.languageSettings = languageSettings;
        this.language = language;
        this.settings = settings;
        this.context = context;
    }

    public static Action create(AdConfigProvider languageSettings, LanguageOption language, Navigator settings,
            Context context)
    {
        return new LanguageAction(languageSettings, language, settings, context);
    }

    @Override
    public ActionResult execute()
    {
        return SettingsMenuBuilder.changeLanguage(languageSettings, language, settings, context);
    }
}
