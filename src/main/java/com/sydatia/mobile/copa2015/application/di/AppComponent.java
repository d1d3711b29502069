/*
 * Declares the injection entry points of the app-wide graph: one overload per target, covering the
 * application, an intent receiver and eleven activities. Each target passes itself to the overload
 * for its own class, and DaggerAppComponent forwards it to a prebuilt members injector. The
 * overload is chosen by the argument's static type, so a subclass of a listed class gets only the
 * members known to that listed class.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.thirdparty.reporting.AirshipIntentReceiver;
import com.sydatia.mobile.copa2015.ui.home.HomeActivity;
import com.sydatia.mobile.copa2015.ui.matches.MatchesActivity;
import com.sydatia.mobile.copa2015.ui.posttournament.PostTournamentActivity;
import com.sydatia.mobile.copa2015.ui.settings.SettingsActivity;
import com.sydatia.mobile.copa2015.ui.splash.SplashActivity;
import com.sydatia.mobile.copa2015.ui.teams.TeamsActivity;
import com.sydatia.mobile.copa2015.ui.venues.VenuesActivity;
import com.sydatia.mobile.copa2015.ui.videos.list.VideosListActivity;
import com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerActivity;
import com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivity;
import com.sydatia.mobile.copa2015.ui.welcome.WelcomeSeriesActivity;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {

	void inject(CopaApplication copaApplication);
	void inject(SplashActivity splashActivity);
	void inject(WelcomeSeriesActivity welcomeSeriesActivity);
	void inject(WebBrowserActivity webBrowserActivity);
	void inject(AirshipIntentReceiver airshipIntentReceiver);
	void inject(HomeActivity homeActivity);
	void inject(MatchesActivity matchesActivity);
	void inject(PostTournamentActivity postTournamentActivity);
	void inject(SettingsActivity settingsActivity);
	void inject(TeamsActivity teamsActivity);
	void inject(VenuesActivity venuesActivity);
	void inject(VideosListActivity videosListActivity);
	void inject(VideoPlayerActivity videoPlayerActivity);

}
