// Stand-in for the React Native bridge type ReactApplicationContext: the application-wide ReactContext that modules get.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
