package com.meltatix.application;

import android.app.Application;

import com.jd.jm.logger.Logger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates every module's {@link AbsAppLife} and forwards the application's lifecycle to them, in
 * the order the modules are listed. The module classes are named in the string array resource
 * {@code app_life_modules}, so the base library does not depend on the modules.
 */
public class AppLifeManager {
    private static final String TAG = "AppLifeManager";

    private final List<AbsAppLife> modules = new ArrayList<>();

    /**
     * Creates the modules named by the class names. A module class with a static getInstance()
     * of its own type is taken from there, so a module used as a singleton exists only once.
     */
    public void loadModules(String[] classNames) {
        modules.clear();
        if (classNames == null) {
            return;
        }
        for (String name : classNames) {
            try {
                modules.add(createModule(Class.forName(name)));
            } catch (Throwable e) {
                Logger.e(TAG, "module " + name + " not created: " + e);
            }
        }
    }

    private static AbsAppLife createModule(Class<?> cls) throws Exception {
        try {
            Method m = cls.getDeclaredMethod("getInstance");
            if (Modifier.isStatic(m.getModifiers()) && cls.isAssignableFrom(m.getReturnType())) {
                m.setAccessible(true);
                return (AbsAppLife) m.invoke(null);
            }
        } catch (NoSuchMethodException ignored) {
            // created below
        }
        return (AbsAppLife) cls.getDeclaredConstructor().newInstance();
    }

    public List<AbsAppLife> getModules() {
        return Collections.unmodifiableList(modules);
    }

    public void onCreate(Application application) {
        for (AbsAppLife module : modules) {
            module.onCreate(application);
        }
    }

    public void onTerminate(Application application) {
        for (AbsAppLife module : modules) {
            module.onTerminate(application);
        }
    }

    public void onProcessCreate(Application application, String processName) {
        for (AbsAppLife module : modules) {
            module.onProcessCreate(application, processName);
        }
    }
}
