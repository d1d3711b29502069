/*
 * Drives the settings screen. loadMenu builds a fresh MenuData from the navigator and language
 * controller on every call and pushes it to the view. The two navigation methods pass the activity
 * straight to the navigator.
 */
package com.sydatia.mobile.copa2015.ui.settings;

import android.content.Context;

import com.sydatia.common.menu.MenuData;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.mvp.base.BasePresenter;
import com.sydatia.mobile.copa2015.ui.settings.menu.SettingsMenuBuilder;

import javax.inject.Inject;

public class SettingsPresenter extends BasePresenter<SettingsView> {

	private final Navigator navigator;
	private final LanguageController languageController;


	@Inject
	public SettingsPresenter(Navigator navigator, LanguageController languageController) {
		this.navigator = navigator;
		this.languageController = languageController;
	}


	public void loadMenu(Context context) {
		MenuData menu = new SettingsMenuBuilder().buildMenu(context, navigator, languageController);
		// this.view is dereferenced here, so it must be non-null when loadMenu runs.
		this.view.showMenu(menu);
	}


	public void navigateToGoal(SettingsActivity activity) {
		navigator.openGoal(activity);
	}


	public void navigateBack(SettingsActivity activity) {
		navigator.navigateBack(activity);
	}
}
