package com.weltetia.common.jdreactFramework;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens React pages: the page activity gets the module name under "modulename" and its props
 * under "param".
 */
public class JDReactManager {

    private static volatile JDReactManager instance;

    private String packageName;
    private String reactActivityClassName;
    private boolean loggedIn;

    private JDReactManager() {
    }

    public static JDReactManager getInstance() {
        if (instance == null) {
            synchronized (JDReactManager.class) {
                if (instance == null) {
                    instance = new JDReactManager();
                }
            }
        }
        return instance;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReactActivityClassName(String reactActivityClassName) {
        this.reactActivityClassName = reactActivityClassName;
    }

    /** Pages opened from now on belong to a signed-in user. */
    public void onLoginSuccess() {
        loggedIn = true;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Opens the module in the given activity class. */
    public void startReactActivity(Context context, Class<? extends Activity> activityClass, String moduleName, Bundle param) {
        Intent intent = new Intent(context, activityClass);
        start(context, intent, moduleName, param);
    }

    /** Opens the module in the app's React activity (set by setReactActivityClassName). */
    public void startReactPage(Context context, String moduleName, Bundle param) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName != null ? packageName : context.getPackageName(),
                reactActivityClassName));
        start(context, intent, moduleName, param);
    }

    private void start(Context context, Intent intent, String moduleName, Bundle param) {
        intent.putExtra("modulename", moduleName);
        intent.putExtra("param", param != null ? param : new Bundle());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
