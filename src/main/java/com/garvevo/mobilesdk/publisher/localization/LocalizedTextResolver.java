/*
 * Reads a TextKey's string from the host app's R$string class by reflection, using the field the
 * key names; any failure returns the key's default text.
 */
package com.garvevo.mobilesdk.publisher.localization;

import android.content.Context;

import java.lang.reflect.Field;

public class LocalizedTextResolver {

	public String getLocalizedText(Context context, TextKey key) {
		String text;
		try {
			String packageName = context.getPackageName();
			Class<?> R = Class.forName(packageName + ".R$string");
			Field field = R.getField(key.resourceName);
			Integer resourceId = (Integer) field.get(null);
			text = (String) context.getResources().getText(resourceId.intValue());
		} catch (Exception e) {
			text = key.defaultText;
		}
		return text;
	}

}
