/*
 * Each modal host view is created with its dialog show and cancel listeners already wired to
 * JavaScript events. The prop cycle then drives the dialog: after every batch of prop updates the
 * host is told to show, which builds the dialog on the first call only, and dropping the view
 * dismisses it. Events carry the view's React tag and an empty map.
 */
package com.weltetia.common.jdreactFramework.views.jdmodal;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * The modal component: shows its children in a dialog once its props are set; "topShow" and
 * "topRequestClose" go back to JavaScript.
 */
public class JDReactModalHostManager extends ViewGroupManager<JDReactModalHostView> {

    public static final String REACT_CLASS = "JDReactModalHostView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected JDReactModalHostView createViewInstance(ThemedReactContext reactContext) {
        // The view is final so both anonymous listeners can capture it, and they are set here,
        // before any prop batch, so they are in place when showOrUpdate hands them to the dialog.
        final JDReactModalHostView view = new JDReactModalHostView(reactContext);
        view.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                emit(view, "topShow");
            }
        });
        view.setOnRequestCloseListener(new JDReactModalHostView.OnRequestCloseListener() {
            @Override
            public void onRequestClose(DialogInterface dialog) {
                emit(view, "topRequestClose");
            }
        });
        return view;
    }

    /**
     * The cast holds for views made here, whose context is a ThemedReactContext. The event is
     * addressed by getId, the tag React gave the view, so JavaScript routes it to this component.
     */
    private static void emit(View view, String eventName) {
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(view.getId(), eventName, Arguments.createMap());
    }

    @ReactProp(name = "transparent")
    public void setTransparent(JDReactModalHostView view, boolean transparent) {
        view.setTransparent(transparent);
    }

    /**
     * The first batch builds and shows the dialog; later batches return at once inside
     * showOrUpdate.
     */
    @Override
    protected void onAfterUpdateTransaction(JDReactModalHostView view) {
        view.showOrUpdate();
    }

    /**
     * Removing the component in JavaScript also closes its dialog.
     */
    @Override
    public void onDropViewInstance(JDReactModalHostView view) {
        view.dismiss();
    }
}
