package com.jd.jm.react.uimanager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.jd.jm.react.uimanager.view.wheel.OnItemSelectListener;
import com.jd.jm.react.uimanager.view.wheel.WheelView2;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel picker component: items (texts), selectedIndex, loop and textSize; a selection is sent
 * to JavaScript as "topChange" with {index, value}.
 */
public class JMWheelPickerManager extends SimpleViewManager<WheelView2> {

    public static final String REACT_CLASS = "JMWheelPicker";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected WheelView2 createViewInstance(final ThemedReactContext reactContext) {
        final WheelView2 wheelView = new WheelView2(reactContext);
        wheelView.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(WheelView2 view, int position) {
                WritableMap event = Arguments.createMap();
                event.putInt("index", position);
                event.putString("value", view.getItem(position));
                ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), "topChange", event);
            }
        });
        return wheelView;
    }

    @ReactProp(name = "items")
    public void setItems(WheelView2 view, ReadableArray items) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            texts.add(items.getString(i));
        }
        view.setItems(texts);
    }

    @ReactProp(name = "selectedIndex")
    public void setSelectedIndex(WheelView2 view, int index) {
        view.setSelectedItem(index);
    }

    @ReactProp(name = "loop")
    public void setLoop(WheelView2 view, boolean loop) {
        view.setLoop(loop);
    }

    @ReactProp(name = "textSize")
    public void setTextSize(WheelView2 view, int size) {
        view.setTextSize(size);
    }
}
