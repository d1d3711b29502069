/*
 * Shows the tournament winner, with buttons that open the Copa app or Goal and a bottom banner ad.
 * createIntent packs a Team as a parcelable extra. onCreate injects dependencies, inflates the
 * layout, binds the views and attaches the two listeners. onPostCreate then reads the Team back to
 * fill the winner views and configures the ad. The banner is resumed in onPostResume and paused in
 * onPause, so it follows the activity's visible lifetime.
 */
package com.sydatia.mobile.copa2015.ui.posttournament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvevo.mobilesdk.publisher.view.GarvevoBannerView;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.ads.AdSlot;
import com.sydatia.mobile.copa2015.ads.garvevo.AdCallbackWrapper;
import com.sydatia.mobile.copa2015.ads.garvevo.AdConfigurationFactory;
import com.sydatia.mobile.copa2015.ads.garvevo.AdPlacement;
import com.sydatia.mobile.copa2015.ads.garvevo.AdViewBinder;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.pkmmte.view.CircularImageView;

import javax.inject.Inject;

public class PostTournamentActivity extends Activity {

	public static Intent createIntent(Context context, Team competitionWinner) {
		Intent i = new Intent(context, PostTournamentActivity.class);
		// This key must match the one read back in bindWinner.
		i.putExtra("COMPETITION_WINNER", competitionWinner);
		return i;
	}

	@InjectView(R.id.winner_title) TextView winnerTitleText;
	@InjectView(R.id.item_circle_view) ImageView winnerImage;
	@InjectView(R.id.winner_color_bar) View winnerColorBar;
	@InjectView(R.id.item_circle_background) CircularImageView circularImageView;
	@InjectView(R.id.launch_copa_app_button) TextView launchCopaApp;
	@InjectView(R.id.join_goal_button) TextView joinGoalButton;
	@InjectView(R.id.join_goal_summary) TextView joinGoalSummary;
	@InjectView(R.id.bottom_ad_tech_banner) GarvevoBannerView bannerAdView;

	@Inject Navigator navigator;
	@Inject LanguageController languageController;
	@Inject TypefaceProvider typefaceProvider;


	@Override
	protected void onCreate(Bundle b) {
		// Injection runs before super.onCreate so navigator, languageController and typefaceProvider
		// are set before any later step uses them.
		CopaApplication app = (CopaApplication) getApplication();
		app.getComponent().inject(this);


		super.onCreate(b);
		setContentView(R.layout.activity_post_tournament);
		// View binding has to follow setContentView, because before it the IDs are not in the
		// hierarchy and the required-view lookups fail.
		ButterKnife.inject(this);


		circularImageView.setImageResource(R.drawable.content_page_circle_image_inactive_background);
		// Only these three text views get the provider's typeface; winnerTitleText keeps the one
		// from the layout.
		joinGoalSummary.setTypeface(typefaceProvider.getTypeface());
		launchCopaApp.setTypeface(typefaceProvider.getTypeface());
		joinGoalButton.setTypeface(typefaceProvider.getTypeface());
		bindClickListeners();

	}


	/**
	 * Each listener holds this activity and calls back into onLaunchClicked or onJoinGoalClicked,
	 * which is why those two methods are package-private.
	 */
	private void bindClickListeners() {
		launchCopaApp.setOnClickListener(LaunchClickListener.create(this));
		joinGoalButton.setOnClickListener(JoinGoalClickListener.create(this));
	}


	final void onLaunchClicked(View v) {
		navigator.openCopaApp(this);
	}


	void onJoinGoalClicked(View v) {
		navigator.openGoal(this);
	}


	@Override
	protected void onPostCreate(Bundle b) {
		super.onPostCreate(b);
		bindWinner();
		setupAds();
	}


	@Override
	protected void onPostResume() {
		super.onPostResume();
		bannerAdView.resume();
	}


	@Override
	protected void onPause() {
		super.onPause();
		bannerAdView.pause();
	}


	private void bindWinner() {
		// This needs the Team put in by createIntent; without that extra getParcelableExtra
		// returns null and the field reads below throw.
		Team winner = getIntent().getParcelableExtra("COMPETITION_WINNER");
		winnerImage.setImageResource(winner.imageResId);
		winnerColorBar.setBackgroundResource(winner.colorResId);
		winnerTitleText.setText(formatWinnerTitle(winner.nameResId));
	}


	private void setupAds() {
		final LanguageOption lang = this.languageController.getLanguageOption();
		AdViewBinder adViewBinder = new AdViewBinder(this.bannerAdView, this);
		// The request is built for the banner slot in the current language with the VENUES
		// placement, and it is set on the view before the callback is attached.
		com.garvevo.mobilesdk.publisher.config.AdRequestConfig adConfig = AdConfigurationFactory.create(AdSlot.BANNER, lang, AdPlacement.VENUES);
		this.bannerAdView.setAdConfiguration(adConfig);
		AdCallbackWrapper cb = new AdCallbackWrapper(adViewBinder);
		this.bannerAdView.setViewCallback(cb);
	}


	/**
	 * Builds the congratulations text for the given team name resource.
	 */
	private String formatWinnerTitle(int resId) {
		// winner_congratulations is the format string and the team's localized name is its first
		// argument, so a format holding one %s receives that name.
		return String.format(getString(R.string.winner_congratulations), getString(resId));
	}


}
