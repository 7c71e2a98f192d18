package com.meltatix.utils.reflect;

import java.lang.reflect.Field;

/**
 * Reads fields of an object by name through reflection, including private ones and those of its
 * superclasses.
 */
public class Reflector {
    private final Object target;

    private Reflector(Object target) {
        this.target = target;
    }

    public static Reflector of(Object target) {
        return new Reflector(target);
    }

    /**
     * The field's value; NoSuchFieldException when no class of the object declares it.
     */
    public Object getField(String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
