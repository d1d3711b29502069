/*
 * The one outcome a MenuAction returns; MenuAction.NONE also reports COMPLETED, so a caller cannot
 * tell a no-op from a real action by its result.
 */
package com.sydatia.common.menu;

public enum ActionResult {
    COMPLETED
}
