package com.sydatia.mobile.copa2015.ui.splash;

import android.app.Activity;
import android.os.Bundle;

import fj.data.Option;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.common.SchedulerProvider;
import com.sydatia.mobile.copa2015.ui.posttournament.Team;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends Activity {
    /**
     * One static single-thread scheduler shared by all splash instances; the delayed navigation
     * runs on its thread, not the main thread.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Inject
    Navigator navigator;

    @Inject
    MatchRepository matchRepository;

    @Inject
    LanguageController languageController;

    @Inject
    SchedulerProvider schedulers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        CopaApplication app = (CopaApplication) getApplication();
        // Injection happens in onCreate, so the fields are set before onPostResume reads them.
        app.getComponent().inject(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The language is set before the team lookup starts.
        configure();

        // Runs on every resume, so coming back to this screen repeats the lookup. Both outcomes
        // end in a navigation.
        matchRepository.getWinner().
                observeOn(schedulers.mainScheduler()).
                subscribeOn(schedulers.ioScheduler()).
                subscribe(SplashSuccessAction.create(this), SplashErrorAction.create(this));
    }

    /**
     * Any lookup error falls back to the start screen after the same one-second delay.
     */
    void onWinnerError(Throwable error) {
        scheduleNavigation();
    }

    private void configure() {
        // A saved language wins; the default is used only when none is saved.
        LanguageOption language =
                !languageController.isPreferenceMissing() ? languageController.getLanguageOption() : languageController.detectSystemOption();
        languageController.applyOption(language);
    }

    // Opens the stored team directly, otherwise the start screen after a short delay.
    void onWinnerLoaded(Option<Team> maybeTeam) {
        if (maybeTeam.isSome()) {
            navigator.openPostTournament(this, maybeTeam.some());
            finish();
        } else {
            scheduleNavigation();
        }
    }

    /**
     * Opens the start screen after one second. Callers drop the returned future, so the step is never
     * cancelled.
     */
    private ScheduledFuture<?> scheduleNavigation() {
        return executor.
                schedule(SplashNavigateRunnable.create(this), 1,
                        TimeUnit.SECONDS);
    }

    final void navigateToStart() {
        navigator.openStartScreen(this);
        // Closes the splash after it has led on, so Back does not come back here.
        finish();
    }
}
