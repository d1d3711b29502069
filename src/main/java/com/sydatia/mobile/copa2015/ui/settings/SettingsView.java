/*
 * View contract for settings: the presenter hands it a built menu to render.
 */
package com.sydatia.mobile.copa2015.ui.settings;

import com.sydatia.common.menu.MenuData;
import com.sydatia.mobile.copa2015.mvp.base.BaseView;

public interface SettingsView extends BaseView {

	public void showMenu(MenuData menu);
}
