/*
 * Builds the home menu and holds the navigation helpers its actions call. buildMenu pairs each
 * localized label and icon with an action object that keeps the given Navigator and Context, and
 * each action's execute() comes back to one of the static open methods here, which forward to the
 * matching Navigator call. Nothing is reused between builds: each call creates new entries and new
 * actions.
 */
package com.sydatia.mobile.copa2015.ui.home.menu;

import android.content.Context;

import com.sydatia.common.menu.ActionResult;
import com.sydatia.common.menu.MenuData;
import com.sydatia.common.menu.MenuEntry;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.core.Navigator;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {

    /**
     * Produces ten entries in a fixed list order: seven REGULAR (news, video, galleries, matches,
     * teams, venues, settings) and three SOCIAL_MEDIA (Facebook, Twitter, Instagram). Labels are
     * read from resources once, here, so a later change of language is not reflected until the
     * menu is built again.
     */
    public MenuData buildMenu(Context context, final Navigator navigator) {
        final List<MenuEntry> entries = new ArrayList<>();
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_news),
                NewsAction.create(navigator, context),
                R.drawable.ico_news,
                MenuItemType.REGULAR));
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_video),
                VideoAction.create(navigator, context),
                R.drawable.ico_video,
                MenuItemType.REGULAR));
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_galleries),
                GalleriesAction.create(navigator, context),
                R.drawable.ico_galleries,
                MenuItemType.REGULAR));
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_matches),
                MatchesAction.create(navigator, context),
                R.drawable.ico_matches,
                MenuItemType.REGULAR));
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_teams),
                TeamsAction.create(navigator, context),
                R.drawable.ico_team,
                MenuItemType.REGULAR));
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_venues),
                VenuesAction.create(navigator, context),
                R.drawable.ico_venue,
                MenuItemType.REGULAR));
        // The social entries are typed SOCIAL_MEDIA, which MenuItemView draws with the highlighted
        // border, arrow and background.
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_facebook),
                FacebookAction.create(navigator, context),
                R.drawable.ico_facebook,
                MenuItemType.SOCIAL_MEDIA));
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_twitter),
                TwitterAction.create(navigator, context),
                R.drawable.ico_twitter,
                MenuItemType.SOCIAL_MEDIA));
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_instagram),
                InstagramAction.create(navigator, context),
                R.drawable.ico_instagram,
                MenuItemType.SOCIAL_MEDIA));
        // Settings is REGULAR even though it follows the social entries, so the type, not the
        // position, decides the styling.
        entries.add(new HomeMenuItem(
                context.getString(R.string.section_title_settings),
                SettingsAction.create(navigator, context),
                R.drawable.ico_settings,
                MenuItemType.REGULAR));
        return new MenuData(entries);
    }

    /**
     * Each open method below makes one Navigator call with the given Context and reports COMPLETED
     * once it returns; an exception from the Navigator propagates to the caller instead.
     */
    static ActionResult openNews(Navigator handler, Context context) {
        handler.openNews(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openVideo(Navigator handler, Context context) {
        handler.openVideos(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openGalleries(Navigator handler, Context context) {
        handler.openGalleries(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openMatches(Navigator handler, Context context) {
        handler.openMatches(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openTeams(Navigator handler, Context context) {
        handler.openTeams(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openVenues(Navigator handler, Context context) {
        handler.openVenues(context);
        return ActionResult.COMPLETED;
    }

    /**
     * Package-private like the other open methods, so only code in this package, such as the
     * action classes, can reach these helpers.
     */
    static ActionResult openFacebook(Navigator handler, Context context) {
        handler.openFacebook(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openTwitter(Navigator handler, Context context) {
        handler.openTwitter(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openInstagram(Navigator handler, Context context) {
        handler.openInstagram(context);
        return ActionResult.COMPLETED;
    }

    static ActionResult openSettings(Navigator handler, Context context) {
        handler.openSettings(context);
        return ActionResult.COMPLETED;
    }

}
