/*
 * Registers the JDReactLinearGradient native view with React Native and copies the colors,
 * locations, start and end props into a JDReactLinearGradientView. Along the way it turns bridge
 * arrays and maps into int and float arrays. Each setter replaces one field of the view, which
 * then redraws itself. Nothing is painted until at least two colors are set.
 */
package com.weltetia.common.jdreactFramework.views.Gradient;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The gradient component: colors (ARGB ints), locations (0..1), start and end ({x, y} fractions).
 */
public class JDReactLinearGradientManager extends ViewGroupManager<JDReactLinearGradientView> {

    /**
     * Scripts refer to the component by this name.
     */
    public static final String REACT_CLASS = "JDReactLinearGradient";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected JDReactLinearGradientView createViewInstance(ThemedReactContext reactContext) {
        return new JDReactLinearGradientView(reactContext);
    }

    @ReactProp(name = "colors")
    public void setColors(JDReactLinearGradientView view, ReadableArray colors) {
        // A null colors prop gives an empty array, which the view paints as nothing.
        int[] values = new int[colors == null ? 0 : colors.size()];
        for (int i = 0; i < values.length; i++) {
            // Numbers cross the bridge as doubles, and going through long keeps colors above
            // 0x7FFFFFFF intact. For example, 4294901760.0 becomes long 4294901760 and then int
            // -65536, which is 0xFFFF0000, opaque red. A direct double-to-int cast would clamp it
            // to Integer.MAX_VALUE.
            values[i] = (int) (long) colors.getDouble(i);
        }
        view.setColors(values);
    }

    @ReactProp(name = "locations")
    public void setLocations(JDReactLinearGradientView view, ReadableArray locations) {
        // Null clears the stops, so the view spreads the colors evenly.
        if (locations == null) {
            view.setLocations(null);
            return;
        }
        float[] values = new float[locations.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) locations.getDouble(i);
        }
        view.setLocations(values);
    }

    @ReactProp(name = "start")
    public void setStart(JDReactLinearGradientView view, ReadableMap start) {
        // A null start leaves the view's previous start in place rather than resetting it to {0,
        // 0}.
        if (start != null) {
            view.setStartPosition(new float[]{(float) start.getDouble("x"), (float) start.getDouble("y")});
        }
    }

    @ReactProp(name = "end")
    public void setEnd(JDReactLinearGradientView view, ReadableMap end) {
        if (end != null) {
            // A null end likewise keeps the previous end, initially {0, 1}.
            view.setEndPosition(new float[]{(float) end.getDouble("x"), (float) end.getDouble("y")});
        }
    }
}
