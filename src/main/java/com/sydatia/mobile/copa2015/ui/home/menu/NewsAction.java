/*
 * Menu action whose execute opens news through MenuBuilder, using the Navigator and Context fixed
 * when create built it.
 */
package com.sydatia.mobile.copa2015.ui.home.menu;

import android.content.Context;

import com.sydatia.common.menu.ActionResult;
import com.sydatia.common.menu.MenuAction;
import com.sydatia.mobile.copa2015.application.core.Navigator;

final class NewsAction implements MenuAction {

    private final Navigator handler;
    private final Context context;

    private NewsAction(Navigator handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public static MenuAction create(Navigator handler, Context context) {
        return new NewsAction(handler, context);
    }

    @Override
    public ActionResult execute() {
        // COMPLETED comes back whenever the Navigator call finishes without throwing; no other
        // result is produced.
        return MenuBuilder.openNews(handler, context);
    }

}
