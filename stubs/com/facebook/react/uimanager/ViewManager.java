// Stand-in for the React Native type ViewManager: makes the native view of a JavaScript component and applies its props
// through the manager's @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Creates the view for a component instance, as the host does when JavaScript mounts it. */
    public final T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Sets each prop through the setter annotated with its name, then ends the batch. */
    public void updateProperties(T viewToUpdate, ReadableMap props) {
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop == null || !props.hasKey(prop.name()) || method.getParameterTypes().length != 2) {
                continue;
            }
            try {
                method.invoke(this, viewToUpdate, propValue(method.getParameterTypes()[1], props, prop));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Error while updating prop " + prop.name(), e);
            }
        }
        onAfterUpdateTransaction(viewToUpdate);
    }

    private static Object propValue(Class<?> type, ReadableMap props, ReactProp prop) {
        String name = prop.name();
        boolean isNull = props.isNull(name);
        if (type == boolean.class) {
            return isNull ? prop.defaultBoolean() : props.getBoolean(name);
        } else if (type == int.class) {
            return isNull ? 0 : props.getInt(name);
        } else if (type == float.class) {
            return isNull ? prop.defaultFloat() : (float) props.getDouble(name);
        } else if (type == double.class) {
            return isNull ? 0d : props.getDouble(name);
        } else if (isNull) {
            return null;
        } else if (type == Integer.class) {
            return props.getInt(name);
        } else if (type == Double.class) {
            return props.getDouble(name);
        } else if (type == Boolean.class) {
            return props.getBoolean(name);
        } else if (type == String.class) {
            return props.getType(name) == ReadableType.String ? props.getString(name) : String.valueOf(props.toHashMap().get(name));
        } else if (type == ReadableArray.class) {
            return props.getArray(name);
        }
        return props.getMap(name);
    }

    /** Called after a batch of props was set on the view. */
    protected void onAfterUpdateTransaction(T view) {
    }

    /** Called when JavaScript unmounts the view. */
    public void onDropViewInstance(T view) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public Map getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
