/*
 * Defines the callback a menu row runs when tapped, plus one shared do-nothing instance that menus
 * compare against.
 */
package com.sydatia.common.menu;

/**
 * What a menu entry does when tapped. NONE does nothing; menus compare against it to tell
 * entries that only show text from those that act.
 */
public interface MenuAction {

    /**
     * A single anonymous instance held in an interface constant, so comparing with == against NONE
     * reliably picks out text-only rows.
     */
    MenuAction NONE = new MenuAction() {
        @Override
        public ActionResult execute() {
            return ActionResult.COMPLETED;
        }
    };

    ActionResult execute();
}
