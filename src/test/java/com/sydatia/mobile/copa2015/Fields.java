/*
 * Finds a field by name, starting at the owner's own class and walking up through its
 * superclasses.
 */
package com.sydatia.mobile.copa2015;

import java.lang.reflect.Field;

/** Reads private state for the tests: the named field of the owner's class or of a superclass. */
public final class Fields {

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // The loop has no exit condition; it ends when a field is found or the top class throws.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // Only at the top of the hierarchy is the last lookup's exception passed on.
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
