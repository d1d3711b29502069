/*
 * Base activity for presenter-backed screens that replaces the support action bar with a custom
 * layout holding a title in the provided typeface, a back image and a home image. Subclasses
 * supply the title and screen-name string resources. Taps flow through BackClickListener and
 * HomeClickListener into the package-private handlers here. On each resume the screen name goes to
 * the injected page listener and the activity attaches itself to the lifecycle bus, and each pause
 * stops the bus, so attach and stop alternate with the visible period.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.mvp.base.BaseView;
import com.sydatia.mobile.copa2015.mvp.base.Presenter;
import com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivity;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;
import com.sydatia.mobile.copa2015.ui.home.HomeActivity;

import javax.inject.Inject;

public abstract class BaseActionBarActivity<V extends BaseView, P extends Presenter<V>> extends PresenterAppCompatActivity<P> {

    @Inject
    protected Lifecycle eventBus;
    @Inject
    protected PageListener tracker;
    @Inject
    protected TypefaceProvider fontProvider;
    @Inject
    ConnectionChecker connectionChecker;

    public abstract int getTitleRes();

    public abstract int getScreenNameRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the custom view is shown, so the built-in title and home or up affordances stay
        // off; the three calls below disable them explicitly as well.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionBarView = getLayoutInflater().inflate(R.layout.action_bar_layout, null);
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // The views are looked up from the window's decor view because they belong to the action
        // bar's custom view, not to the activity's content layout.
        View actionBarDecorView = getWindow().getDecorView();
        TextView copaActionBarTitle = (TextView) actionBarDecorView.findViewById(R.id.copa_action_bar_title);
        copaActionBarTitle.setText(getTitleRes());
        copaActionBarTitle.setTypeface(fontProvider.getTypeface());

        ImageView copaActionBarBack = (ImageView) actionBarDecorView.findViewById(R.id.copa_action_bar_back);
        copaActionBarBack.setOnClickListener(BackClickListener.of(this));

        ImageView copaActionBarHome = (ImageView) actionBarDecorView.findViewById(R.id.copa_action_bar_home);
        copaActionBarHome.setOnClickListener(HomeClickListener.of(this));
    }

    /**
     * Package-private so the listener classes in this package can call it; the tapped view is not
     * used here or in onHomeClicked.
     */
    void onBackClicked(View view) {
        onBackPressed();
    }

    void onHomeClicked(View view) {
        goHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resource id is resolved to its string on every resume, so the tracker records one
        // page change each time the screen returns to the foreground.
        tracker.onPageChanged(getString(getScreenNameRes()));
        eventBus.onAttach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.onStop();
    }

    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP closes any activities above an existing HomeActivity in the task instead of
        // stacking a second home screen on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
