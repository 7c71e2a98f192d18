// Stand-in for the React Native type SimpleViewManager: a ViewManager for views without React children.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
