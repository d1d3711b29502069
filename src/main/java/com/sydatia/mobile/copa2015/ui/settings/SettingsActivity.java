/*
 * Settings screen that renders a menu built by SettingsPresenter and sends the goal banner tap and
 * the back key through that presenter. onCreate injects dependencies, inflates the layout and
 * wires the banner listener. Each onResume asks the presenter to load the menu, and the presenter
 * calls back into showMenu with the result.
 */
package com.sydatia.mobile.copa2015.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sydatia.common.menu.MenuData;
import com.sydatia.common.menu.MenuEntry;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.mvp.base.Presenter;
import com.sydatia.mobile.copa2015.ui.settings.menu.SettingsMenuHeaderItem;
import com.sydatia.mobile.copa2015.ui.settings.menu.SettingsMenuItem;
import com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity;

public class SettingsActivity extends BaseActionBarActivity<SettingsView, SettingsPresenter> implements SettingsView {

	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, SettingsActivity.class);
		// NEW_TASK lets a non-activity context start this screen, CLEAR_TOP reuses an existing
		// instance by dropping the activities above it, and NO_ANIMATION skips the transition.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		return i;
	}


	@Override
	protected void onCreate(Bundle savedBundleInstance) {
		CopaApplication app = (CopaApplication) getApplication();
		app.getComponent().inject(this);
		super.onCreate(savedBundleInstance);

		setContentView(R.layout.activity_settings);

		findViewById(R.id.goal_banner).setOnClickListener(GoalBannerClickListener.create(this));
	}


	void onGoalBannerClicked(View v) {
		getPresenter().navigateToGoal(this);
	}


	@Override
	protected SettingsPresenter createPresenter() {
		// Hands back the existing presenter field instead of constructing a new instance.
		return getPresenter();
	}


	protected SettingsPresenter getPresenter() {
		return presenter;
	}


	@Override
	protected void onResume() {
		super.onResume();

		getPresenter().loadMenu(this);
	}


	@Override
	public void showMenu(MenuData menu) {
		LinearLayout menuLayout = (LinearLayout) findViewById(R.id.menu_container);
		// Clearing first keeps repeated onResume calls from stacking duplicate rows.
		menuLayout.removeAllViews();

		for (MenuEntry item : menu.items) {
			// Header entries get both the regular and the medium typeface; ordinary entries get
			// only the regular one.
			if (item.isHeader)
				menuLayout.addView(new SettingsMenuHeaderItem(this, item, this.fontProvider.getTypeface(), this.fontProvider.getMediumTypeface()));
			else
				menuLayout.addView(new SettingsMenuItem(this, item, this.fontProvider.getTypeface()));
		}
	}


	@Override
	public int getTitleRes() {
		return R.string.section_title_settings;
	}


	@Override
	public int getScreenNameRes() {
		return R.string.analytics_screen_settings;
	}


	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so leaving the screen is left entirely to the
		// navigator.
		getPresenter().navigateBack(this);
	}
}
