package jd.dd.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies field values between objects of related classes.
 */
public class ReflectionUtil {
    /**
     * Copies every non-static field declared by the source's class and its superclasses into the
     * target, which must be of the same class or a subclass.
     */
    public static void copyFields(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isInstance(target)) {
                continue;
            }
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    // final or inaccessible: left as it is
                }
            }
        }
    }
}
