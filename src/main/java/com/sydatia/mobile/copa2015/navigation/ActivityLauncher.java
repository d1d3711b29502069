/*
 * Turns navigation requests into Android intents and starts them from the given context. Most
 * methods start an app activity through its createIntent factory. Web pages all go to
 * WebBrowserActivity with a title, an analytics screen id and an ad placement. openGoalApp
 * launches the external app named by R.string.goal_package_name at a chosen activity when it is
 * installed. Otherwise it falls back to the store, first by market URI and then by web URL.
 */
package com.sydatia.mobile.copa2015.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import fj.data.Option;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.ads.garvevo.AdPlacement;
import com.sydatia.mobile.copa2015.ui.home.HomeActivity;
import com.sydatia.mobile.copa2015.ui.matches.MatchesActivity;
import com.sydatia.mobile.copa2015.ui.posttournament.PostTournamentActivity;
import com.sydatia.mobile.copa2015.ui.posttournament.Team;
import com.sydatia.mobile.copa2015.ui.settings.SettingsActivity;
import com.sydatia.mobile.copa2015.ui.teams.TeamsActivity;
import com.sydatia.mobile.copa2015.ui.venues.VenuesActivity;
import com.sydatia.mobile.copa2015.ui.videos.list.VideosListActivity;
import com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerActivity;
import com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivity;
import com.sydatia.mobile.copa2015.ui.welcome.WelcomeSeriesActivity;

public class ActivityLauncher {
    public void openHome(Context context) {
        Intent intent = HomeActivity.createIntent(context);
        // NEW_TASK lets a non-Activity context, such as a broadcast receiver, start home;
        // CLEAR_TOP removes activities above an existing home instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void openWebPage(Context context, String url, int titleId, int screenId) {
        // Untracked pages use AdPlacement.UNDEFINED.
        openTrackedWebPage(context, url, titleId, screenId, AdPlacement.UNDEFINED);
    }

    public void openTrackedWebPage(Context context, String url, int titleId,
                                   int screenId, AdPlacement adPlacement) {
        context.startActivity(WebBrowserActivity.createIntent(context, url, titleId,
                screenId, adPlacement));
    }

    public void openSettingsWebPage(Context context, String url, int titleId) {
        // Every settings page reports this same analytics screen, whatever its URL or title.
        openWebPage(context, url, titleId, R.string.analytics_screen_settings_web);
    }

    public void openUrl(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }

    public void openTeams(Context context) {
        context.startActivity(TeamsActivity.createIntent(context));
    }

    public void openVenues(Context context) {
        context.startActivity(VenuesActivity.createIntent(context));
    }

    public void openSettings(Context context) {
        context.startActivity(SettingsActivity.createIntent(context));
    }

    public void openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Unlike openUrl, this adds NEW_TASK, so the view intent is started as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openVideosList(Context context) {
        context.startActivity(VideosListActivity.createIntent(context));
    }

    public void openWelcome(Context context, boolean animate) {
        Intent intent = WelcomeSeriesActivity.createIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // Disable transition animations
        if (animate)
            ((Activity) context).overridePendingTransition(0, 0);
    }

    public void openVideoPlayer(Context context, String url) {
        context.startActivity(VideoPlayerActivity.createIntent(context, url));
    }

    public final void openGoalApp(Context context, Option<String> videoCode) {
        PackageManager packageManager = context.getPackageManager();
        String appPackage = context.getString(R.string.goal_package_name);
        try {
            // Throws NameNotFoundException when the package is not installed, which sends the user
            // to the store fallback below.
            packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
            Intent launchIntent = packageManager.getLaunchIntentForPackage(appPackage);
            // When videoCode.isSome() is true, the video player activity is targeted and videoCode.some()
            // goes into the extra. Otherwise the splash activity is targeted.
            String className = context.getString(videoCode.isSome() ?
                    R.string.goal_package_video_player_activity : R.string.goal_package_splash_activity);
            launchIntent.setComponent(new ComponentName(appPackage, className));
            if (videoCode.isSome()) {
                String videoCodeExtra = context.getString(R.string.goal_video_intent_parameter);
                // videoCode.some() is read only inside the isSome() check, because it holds a
                // value only in that case.
                launchIntent.putExtra(videoCodeExtra, videoCode.some());
            }
            context.startActivity(launchIntent);
        } catch (PackageManager.NameNotFoundException | SecurityException e) {
            openGoalMarket(context);
        }
    }

    private void openGoalMarket(Context context) {
        try {
            // The market URI is tried first; if no installed app can handle it, startActivity
            // throws ActivityNotFoundException and the web store URL opens instead.
            openUrl(context, context.getString(R.string.goal_market_uri));
        } catch (ActivityNotFoundException e) {
            openUrl(context, context.getString(R.string.goal_google_play_url));
        }
    }

    public void openMatches(Context context) {
        context.startActivity(MatchesActivity.createIntent(context));
    }

    public void openPostTournament(Context context, Team team) {
        context.startActivity(PostTournamentActivity.createIntent(context, team));
    }
}
