package com.meltatix.login2;

import android.content.Context;

/**
 * Router service (/jmLibjm/loginactivity) that opens the login screen.
 */
public interface LoginActivity {

    /**
     * @param loginFromType where the login was asked from; 2 keeps the current activities open
     */
    void toLoginActivity(Context context, int loginFromType);
}
