/*
 * Builds JavaScript statements that call window.ormmaview event functions. Arguments are inserted
 * verbatim, so fireErrorEvent text must be valid inside double quotes. fireChangeEvent's command
 * is not quoted and must itself be a JavaScript expression.
 */
package com.garvevo.mobilesdk.publisher.bridge.ormma;

import java.text.MessageFormat;

public class OrmmaEvents {

    public static String fireErrorEvent(String msg, String action) {
        return MessageFormat.format("window.ormmaview.fireErrorEvent(\"{0}\", \"{1}\");", msg, action);
    }

    public static String fireChangeEvent(String command) {
        return MessageFormat.format("window.ormmaview.fireChangeEvent({0});", command);
    }

    public static String fireShakeEvent() {
        return "window.ormmaview.fireShakeEvent();";
    }
}
