/*
 * Implements the app's Navigator by mapping each destination to an ActivityLauncher call,
 * supplying the URL, title, analytics screen and ad placement from string resources. Web sections
 * use the placements HOMEPAGE, LIVE_MATCH, MATCHES, TEAMS or VENUES, while settings pages go
 * through openSettingsWebPage. openStartScreen routes to the welcome series on first use and
 * otherwise applies the saved language before home. Social links open the installed, enabled
 * native app by URI and otherwise show the page in the in-app browser.
 */
package com.sydatia.mobile.copa2015.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import fj.data.Option;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.ads.garvevo.AdPlacement;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.ui.model.MatchStatus;
import com.sydatia.mobile.copa2015.ui.posttournament.Team;

import javax.inject.Inject;

public class NavigationImpl implements Navigator {
    /**
     * Collaborators set once by the injected constructor; the class holds no other state.
     */
    private ActivityLauncher launcher;
    private MatchRepository matchRepository;
    private LanguageController languageController;
    private PreferenceStore preferenceStore;

    @Inject
    public NavigationImpl(ActivityLauncher launcher, MatchRepository matchRepository,
                          LanguageController languageController, PreferenceStore preferenceStore) {
        this.launcher = launcher;
        this.matchRepository = matchRepository;
        this.languageController = languageController;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public void openHome(Context context) {
        launcher.openHome(context);
    }

    @Override
    public void openNews(Context context) {
        launcher.openTrackedWebPage(context, context.getString(R.string.url_news_page),
                R.string.section_title_news, R.string.analytics_screen_news_web, AdPlacement.HOMEPAGE);
    }

    @Override
    public void openVideos(Context context) {
        launcher.openVideosList(context);
    }

    @Override
    public void openGalleries(Context context) {
        launcher.openTrackedWebPage(context, context.getString(R.string.url_gallery_page),
                R.string.section_title_galleries, R.string.analytics_screen_galleries_web, AdPlacement.HOMEPAGE);
    }

    @Override
    public void openMatchDetail(long matchId, MatchStatus matchStatus, Context context) {
        // The match URL uses the language option read from the preference at call time, so it
        // follows the last saved language.
        String url = matchRepository.buildMatchUrl(matchId, matchStatus, languageController.getLanguageOption());
        launcher.openTrackedWebPage(context, url, R.string.section_title_matches, R.string.analytics_screen_matches_web, AdPlacement.LIVE_MATCH);
    }

    @Override
    public void openMatches(Context context) {
        launcher.openMatches(context);
    }

    /**
     * The caller chooses the title and analytics screen and only the ad placement is fixed here;
     * openTeamsWeb and openVenuesWeb differ only in placement.
     */
    @Override
    public void openMatchesWeb(Context context, String url, int titleResId, int screenResId) {
        launcher.openTrackedWebPage(context, url, titleResId, screenResId, AdPlacement.MATCHES);
    }

    @Override
    public void openTeams(Context context) {
        launcher.openTeams(context);
    }

    @Override
    public void openTeamsWeb(Context context, String url, int titleResId, int screenResId) {
        launcher.openTrackedWebPage(context, url, titleResId, screenResId, AdPlacement.TEAMS);
    }

    @Override
    public void openVenues(Context context) {
        launcher.openVenues(context);
    }

    @Override
    public void openVenuesWeb(Context context, String url, int titleResId, int screenResId) {
        launcher.openTrackedWebPage(context, url, titleResId, screenResId, AdPlacement.VENUES);
    }

    @Override
    public void openUrl(Context context, String uri) {
        launcher.openUrl(context, uri);
    }

    @Override
    public void openVideoPlayer(Context context, String url) {
        launcher.openVideoPlayer(context, url);
    }

    @Override
    public void openGoalVideo(Context context, String videoCode) {
        // openGoalApp picks the video player or the splash activity from the isSome() of this value.
        // openGoal passes Option.none() instead.
        launcher.openGoalApp(context, Option.some(videoCode));
    }

    @Override
    public void openFacebook(Context context) {
        openAppOrFallback(context, R.string.app_package_facebook, R.string.url_facebook_app,
                R.string.url_facebook_page, R.string.section_title_facebook);
    }

    @Override
    public void openTwitter(Context context) {
        openAppOrFallback(context, R.string.app_package_twitter, R.string.url_twitter_app,
                R.string.url_twitter_page, R.string.section_title_twitter);
    }

    @Override
    public void openInstagram(Context context) {
        openAppOrFallback(context, R.string.app_package_instagram, R.string.url_instagram_app,
                R.string.url_instagram_page, R.string.section_title_instagram);
    }

    @Override
    public void openSettings(Context context) {
        launcher.openSettings(context);
    }

    @Override
    public void openGoal(Context context) {
        launcher.openGoalApp(context, Option.none());
    }

    @Override
    public void openAboutCopa(Context context) {
        // The about, accreditation, privacy and terms pages all share the settings analytics
        // screen set by openSettingsWebPage; each passes its URL and uses its settings item label
        // as the title.
        launcher.openSettingsWebPage(context, context.getString(R.string.settings_url_about_copa),
                R.string.settings_item_about_copa);
    }

    @Override
    public void openAboutConmebol(Context context) {
        launcher.openSettingsWebPage(context, context.getString(R.string.settings_url_about_conmebol),
                R.string.settings_item_about_conmebol);
    }

    @Override
    public void openAboutGoal(Context context) {
        launcher.openSettingsWebPage(context, context.getString(R.string.settings_url_about_goal),
                R.string.settings_item_about_goal);
    }

    @Override
    public void openAccreditation(Context context) {
        launcher.openSettingsWebPage(context, context.getString(R.string.settings_url_about_accreditation),
                R.string.settings_item_accreditation);
    }


    @Override
    public void openPrivacyPolicy(Context context) {
        launcher.openSettingsWebPage(context, context.getString(R.string.settings_url_privacy_policy),
                R.string.settings_item_privacy_policy);
    }

    @Override
    public void openTermsOfService(Context context) {
        launcher.openSettingsWebPage(context, context.getString(R.string.settings_url_terms_of_service),
                R.string.settings_item_terms_of_service);
    }

    @Override
    public void openStartScreen(Context context) {
        // First use goes to the welcome series without animation, so ActivityLauncher never casts
        // the context to Activity on this path.
        if (preferenceStore.isFirstUsage())
            openWelcome(context, false);
        else {
            // The saved language is applied before home starts, so home comes up in that locale;
            // if none was saved, getLanguageOption yields English.
            languageController.applyPreferredOption();
            openHome(context);
        }
    }

    @Override
    public void openWelcome(Context context, boolean animate) {
        launcher.openWelcome(context, animate);
    }

    @Override
    public void openPostTournament(Context context, Team team) {
        launcher.openPostTournament(context, team);
    }

    @Override
    public void openCopaApp(Context context) {
        // The post-tournament screen's way into the app itself: the same start as without a winner.
        openStartScreen(context);
    }

    @Override
    public void navigateBack(Activity activity) {
        // Back from settings returns to a new home, so a language chosen there shows at once.
        openHome(activity);
        // Finishing after home starts drops the current activity from the back stack.
        activity.finish();
    }

    private boolean isAppEnabled(Context context, String appId) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Throws NameNotFoundException for a package that is not installed.
            packageManager.getPackageInfo(appId, PackageManager.GET_ACTIVITIES);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appId, 0);
            // An installed but disabled app also counts as unavailable, so its page opens in the
            // browser instead.
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    private Uri toUri(int appUriId, Context context) {
        // Parses the URI text stored in the given string resource.
        return Uri.parse(context.getString(appUriId));
    }

    /**
     * For example, openTwitter: if the package named by R.string.app_package_twitter is installed
     * and enabled, R.string.url_twitter_app is parsed and opened with openUri. Otherwise
     * R.string.url_twitter_page opens in WebBrowserActivity titled R.string.section_title_twitter,
     * with the settings analytics screen and AdPlacement.UNDEFINED.
     */
    private void openAppOrFallback(Context context, int appId, int appUriId, int fallbackId, int fallbackTitleId) {
        if (isAppEnabled(context, context.getString(appId))) {
            Uri uri = toUri(appUriId, context);
            launcher.openUri(context, uri);
        } else {
            String fallback = context.getString(fallbackId);
            launcher.openSettingsWebPage(context, fallback, fallbackTitleId);
        }
    }
}
