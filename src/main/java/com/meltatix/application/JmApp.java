package com.meltatix.application;

import android.app.Application;
import android.content.Context;

import com.meltatix.startup.AppInitializer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base application of the app: keeps the process-wide application instance, the app-life
 * manager that drives every module's {@link AbsAppLife}, and the shared service objects.
 */
public abstract class JmApp extends Application {
    private static JmApp instance;

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Drives the modules' lifecycle; created with the modules in onCreate.
     */
    protected AppLifeManager appLifeManager;

    protected AppInitializer appInitializer;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appLifeManager = new AppLifeManager();
        int id = getResources().getIdentifier("app_life_modules", "array", getPackageName());
        if (id != 0) {
            appLifeManager.loadModules(getResources().getStringArray(id));
        }
    }

    /**
     * Sets up the router; each application names its scheme and host.
     */
    protected abstract void initRouter();

    public static JmApp getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    private static final AppRepository repository = new AppRepository();

    public static AppRepository getRepository() {
        return repository;
    }

    public AppLifeManager getAppLifeManager() {
        return appLifeManager;
    }

    /**
     * The shared instance of a service class (a repository or model), created with its no-argument
     * constructor on first use.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            synchronized (services) {
                service = services.get(cls);
                if (service == null) {
                    try {
                        java.lang.reflect.Constructor<T> c = cls.getDeclaredConstructor();
                        c.setAccessible(true);
                        service = c.newInstance();
                    } catch (Exception e) {
                        throw new IllegalArgumentException("cannot create service " + cls.getName(), e);
                    }
                    services.put(cls, service);
                }
            }
        }
        return (T) service;
    }
}
