/*
 * Supplies a React Native view manager whose views are verification buttons. Each button created
 * in createViewInstance registers itself as a lifecycle listener of its context. The "source" prop
 * copies params, uuid and session id onto the button and obtains the Verify instance.
 * onDropViewInstance later removes the listener and releases that instance. The five enum labels
 * are exported as direct event names.
 */
package com.weltetia.common.jdreactFramework.views;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.jd.verify.View.ClickVerifyButton;
import com.jd.verify.Verify;
import com.weltetia.common.utils.StatisticsReportUtil;

import java.util.Map;

public class JDReactVerifyViewManager extends SimpleViewManager<ClickVerifyButton> {

    @Override
    protected ClickVerifyButton createViewInstance(ThemedReactContext themedReactContext) {
        // The button's constructor adds itself as a lifecycle listener, which onDropViewInstance
        // removes again.
        return new JDReactVerifyButton(themedReactContext);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each label serves as both key and registrationName, so EVENT_SUCCESS yields
        // "onVerifySuccess" mapped to {registrationName: "onVerifySuccess"}.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (VerifyEvent event : VerifyEvent.values()) {
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
        }
        return builder.build();
    }

    @ReactProp(name = "source")
    public void setSource(JDReactVerifyButton verify, @Nullable ReadableMap source) {
        // A null source or absent keys leave these empty, yet setVerifyParams still runs, so the
        // Verify instance is obtained and an empty uuid falls back to the device UUID.
        String params = "";
        String uuid = "";
        String sessionId = "";
        if (source != null && source.hasKey("params")) {
            params = source.getString("params");
        }
        if (source != null && source.hasKey("uuid")) {
            uuid = source.getString("uuid");
        }
        if (source != null && source.hasKey("sesion_id")) {
            sessionId = source.getString("sesion_id");
        }
        verify.setVerifyParams(params, uuid, sessionId);
    }


    @Override
    public void onDropViewInstance(ClickVerifyButton view) {
        super.onDropViewInstance(view);
        // The cast holds because createViewInstance always builds JDReactVerifyButton from a
        // ThemedReactContext.
        ThemedReactContext context = (ThemedReactContext) view.getContext();
        JDReactVerifyButton verifyButton = (JDReactVerifyButton) view;
        context.removeLifecycleEventListener(verifyButton);
        // verify stays null if the source prop was never applied, since it is only fetched in
        // setVerifyParams.
        if (verifyButton.getVerify() != null) {
            verifyButton.getVerify().release();
        }
    }

    @Override
    public String getName() {
        // JavaScript looks up this manager under this name.
        return "RTCJDReactVerifyViewManager";
    }

    private enum VerifyEvent {

        EVENT_ERROR("onVerifyError"),
        EVENT_INVALID("invalidSessiongId"),
        EVENT_SUCCESS("onVerifySuccess"),
        EVENT_FAIL("onVerifyFail"),
        EVENT_SHOWBUTTON("showButton");

        /**
         * Returned by toString, which is what the event constants use rather than the enum
         * constant name.
         */
        private String label;

        VerifyEvent(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static class JDReactVerifyButton extends ClickVerifyButton implements LifecycleEventListener {

        /**
         * Null until the first setVerifyParams call.
         */
        Verify verify;

        String params = "";
        String uuid = "";
        String sessionId = "";

        public JDReactVerifyButton(ThemedReactContext context) {
            super(context);
            context.addLifecycleEventListener(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JDReactVerifyButton.this.verify();
                }
            });
        }

        public Verify getVerify() {
            return verify;
        }

        /**
         * All three values are overwritten on every call, so a later prop update replaces earlier
         * ones entirely.
         */
        public void setVerifyParams(String params, String uuid, String sessionId) {
            this.params = params;
            this.uuid = uuid;
            this.sessionId = sessionId;
            if (verify == null) {
                verify = Verify.getInstance();
            }
            // Fall back to the device UUID when none was supplied
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = StatisticsReportUtil.readDeviceUUID();
            }
        }

        /**
         * The lifecycle callbacks are empty, so registration only matters for the removal done on
         * drop.
         */
        @Override
        public void onHostResume() {

        }

        @Override
        public void onHostPause() {

        }

        @Override
        public void onHostDestroy() {

        }
    }
}
