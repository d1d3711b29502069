package com.sydatia.mobile.copa2015.ui.splash;

/**
 * Runs on the splash scheduler thread and opens the start screen through the activity.
 */
final class SplashNavigateRunnable implements Runnable {
    private final SplashActivity activity;

    private SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashNavigateRunnable(activity);
    }

    @Override
    public void run() {
        activity.navigateToStart();
    }
}
