/*
 * Assembles the settings menu data and hosts the static handlers that the small MenuAction classes
 * call back into. buildMenu feeds a MenuBuilder a language header, one subitem per language
 * option, and six info entries. Each action object captures the navigator and context, and its
 * execute later lands in one of the static open methods or in changeLanguage. Every handler here
 * returns ActionResult.COMPLETED, and the click listeners discard that result.
 */
package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;

import com.sydatia.common.menu.MenuAction;
import com.sydatia.common.menu.ActionResult;
import com.sydatia.common.menu.MenuBuilder;
import com.sydatia.common.menu.MenuData;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.language.LanguageOption;

public class SettingsMenuBuilder
{
    /**
     * Builds the settings menu in display order: the language header, its language subitems, then
     * the fixed info entries. The header itself gets MenuAction.NONE.
     */
    public MenuData buildMenu(Context context, Navigator navigator, LanguageController languageSettings)
    {
        MenuBuilder builder = new MenuBuilder();
        builder.addHeaderItem(context.getString(R.string.settings_item_language), MenuAction.NONE);
        // The language subitems are added right after the header. SettingsMenuHeaderItem draws a
        // header entry's subitems list beneath it.
        addItems(context, navigator, languageSettings, builder);
        // Every action gets the same navigator and context and holds them until it is clicked.
        builder.addItem(context.getString(R.string.settings_item_about_copa), AboutCopaAction.create(navigator, context));
        builder.addItem(context.getString(R.string.settings_item_about_conmebol), AboutConmebolAction.create(navigator, context));
        builder.addItem(context.getString(R.string.settings_item_about_goal), AboutGoalAction.create(navigator, context));
        builder.addItem(context.getString(R.string.settings_item_accreditation), AccreditationAction.create(navigator, context));
        builder.addItem(context.getString(R.string.settings_item_privacy_policy), PrivacyPolicyAction.create(navigator, context));
        builder.addItem(context.getString(R.string.settings_item_terms_of_service), TermsOfServiceAction.create(navigator, context));
        return builder.build();
    }

    /**
     * Static targets for the small MenuAction classes below; each opens one screen and always reports
     * COMPLETED.
     */
    static ActionResult openAboutCopa(Navigator navigator, Context context)
    {
        navigator.openAboutCopa(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openAboutConmebol(Navigator navigator, Context context)
    {
        navigator.openAboutConmebol(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openAboutGoal(Navigator navigator, Context context)
    {
        navigator.openAboutGoal(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openAccreditation(Navigator navigator, Context context)
    {
        navigator.openAccreditation(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openPrivacyPolicy(Navigator navigator, Context context)
    {
        navigator.openPrivacyPolicy(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openTermsOfService(Navigator navigator, Context context)
    {
        navigator.openTermsOfService(context);
        return ActionResult.COMPLETED;
    }

    /**
     * Adds one subitem per option, labelled with its name field, in the order getOptions returns
     * them. An empty option list leaves the header with no subitems.
     */
    private void addItems(Context context, Navigator navigator, LanguageController languageSettings, MenuBuilder builder)
    {
        for (LanguageOption language : languageSettings.getOptions())
        {
            MenuAction action = createItemAction(context, navigator, languageSettings, language);
            builder.addSubitem(language.name, action);
        }
    }

    // The current language gets no action, which marks it as selected.
    private MenuAction createItemAction(Context context, Navigator navigator, LanguageController languageSettings, LanguageOption language)
    {
        // Equality uses LanguageOption.equals. Example: with options A and B and current option B,
        // A gets a LanguageAction and B gets NONE, so SettingsMenuSubitem draws B bold with its
        // icon, and clicking A switches to A.
        return language.equals(languageSettings.getLanguageOption())
                ? MenuAction.NONE
                : LanguageAction.create(languageSettings, language, navigator, context);
    }

    static ActionResult changeLanguage(LanguageController languageSettings, LanguageOption language, Navigator navigator,
            Context context)
    {
        // The controller is given the new option before the settings screen is opened.
        languageSettings.applyOption(language);
        navigator.openSettings(context);
        return ActionResult.COMPLETED;
    }
}
