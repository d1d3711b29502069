/*
 * Contract for every screen change in the app. It covers native screens, web versions of matches,
 * teams and venues that take a URL plus two resource ids, outside apps and social sites, about and
 * legal pages, and the start and welcome flow. Every method takes a Context except navigateBack,
 * which needs the Activity itself.
 */
package com.sydatia.mobile.copa2015.application.core;

import android.app.Activity;
import android.content.Context;

import com.sydatia.mobile.copa2015.ui.model.MatchStatus;
import com.sydatia.mobile.copa2015.ui.posttournament.Team;

/**
 * Opens the app's screens, its web sections and the outside apps it links to.
 */
public interface Navigator {
    void openHome(Context context);
    void openNews(Context context);
    void openVideos(Context context);
    void openGalleries(Context context);
    /**
     * Status travels with the id, so a caller must know the match state before it opens the detail
     * screen.
     */
    void openMatchDetail(long matchId, MatchStatus matchStatus, Context context);
    void openMatches(Context context);
    /**
     * The two int arguments are resource ids; the same shape repeats for teams and venues.
     */
    void openMatchesWeb(Context context, String url, int titleResId, int screenResId);
    void openTeams(Context context);
    void openTeamsWeb(Context context, String url, int titleResId, int screenResId);
    void openVenues(Context context);
    void openVenuesWeb(Context context, String url, int titleResId, int screenResId);
    void openUrl(Context context, String uri);
    void openVideoPlayer(Context context, String url);
    void openGoalVideo(Context context, String videoCode);
    void openFacebook(Context context);
    void openTwitter(Context context);
    void openInstagram(Context context);
    void openSettings(Context context);
    void openGoal(Context context);
    void openAboutCopa(Context context);
    void openAboutConmebol(Context context);
    void openAboutGoal(Context context);
    void openAccreditation(Context context);
    void openPrivacyPolicy(Context context);
    void openTermsOfService(Context context);
    void openStartScreen(Context context);
    /**
     * The flag controls whether the welcome screen opens with an animation.
     */
    void openWelcome(Context context, boolean animate);
    /**
     * Opens the post-tournament screen for the given team.
     */
    void openPostTournament(Context context, Team team);
    void openCopaApp(Context context);
    /**
     * Takes an Activity rather than a Context, since going back acts on a concrete screen.
     */
    void navigateBack(Activity activity);
}
