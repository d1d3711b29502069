/*
 * Wraps android.util.Log. Each message is tagged with the caller's simple class name and prefixed
 * with the SDK versions. Messages below a static minimum level, shared by all instances, are
 * dropped.
 */
package com.garvevo.mobilesdk.logging;

import android.util.Log;

import com.garvevo.mobilesdk.commons.SdkType;
import com.garvevo.mobilesdk.support.VersionInfo;

public class Logger {
	/**
	 * At V, the lowest value, every level passes the checks below.
	 */
	private static LogLevel minLevel = LogLevel.V;

	private String tag;
	private String prefix = null;

	private Logger(Class<?> clazz) {
		tag = clazz.getSimpleName();

		// Prefix cases: both versions known gives [PUBLISHER_x|ANALYTICS_y], only analytics gives
		// [ANALYTICS_y], and only publisher gives [PUBLISHER_x]. The last check overrides the
		// others whenever analytics is missing.
		String publisherVersion = VersionInfo.getVersion(SdkType.PUBLISHER);
		String analyticsVersion = VersionInfo.getVersion(SdkType.ANALYTICS);

		if (publisherVersion != null && analyticsVersion != null) {
			prefix = "[" + SdkType.PUBLISHER.name() + "_" + publisherVersion
					+ "|" + SdkType.ANALYTICS.name() + "_" + analyticsVersion
					+ "] ";
		} else if (publisherVersion == null) {
			prefix = "[" + SdkType.ANALYTICS.name() + "_" + analyticsVersion
					+ "] ";
		}

		if (analyticsVersion == null) {
			prefix = "[" + SdkType.PUBLISHER.name() + "_" + publisherVersion
					+ "] ";
		}
	}

	public static LogLevel getMinLevel() {
		return minLevel;
	}

	public void debug(String message) {
		// Example: with the minimum at D (1), debug passes because 1 <= 1, while verbose fails
		// because 1 <= 0 is false.
		if (minLevel.getValue() <= LogLevel.D.getValue()) {
			Log.d(tag, prefix + message);
		}
	}

	public void verbose(String message) {
		if (minLevel.getValue() <= LogLevel.V.getValue()) {
			Log.v(tag, prefix + message);
		}
	}

	public void verbose(String message, Throwable t) {
		if (minLevel.getValue() <= LogLevel.V.getValue()) {
			Log.v(tag, prefix + message, t);
		}
	}

	public void info(String message) {
		if (minLevel.getValue() <= LogLevel.I.getValue()) {
			Log.i(tag, prefix + message);
		}
	}

	public void warn(String message) {
		if (minLevel.getValue() <= LogLevel.W.getValue()) {
			Log.w(tag, prefix + message);
		}
	}

	public void error(String message) {
		if (minLevel.getValue() <= LogLevel.E.getValue()) {
			Log.e(tag, prefix + message);
		}
	}

	public void debug(String message, Throwable t) {
		if (minLevel.getValue() <= LogLevel.D.getValue()) {
			Log.d(tag, prefix + message, t);
		}
	}

	public void error(String message, Throwable t) {
		if (minLevel.getValue() <= LogLevel.E.getValue()) {
			Log.e(tag, prefix + message, t);
		}
	}

	public void warn(String message, Throwable t) {
		if (minLevel.getValue() <= LogLevel.W.getValue()) {
			Log.w(tag, prefix + message, t);
		}
	}

	public static Logger forClass(Class<?> clazz) {
		// Builds a new Logger on each call, which reads both version strings again.
		return new Logger(clazz);
	}
}
