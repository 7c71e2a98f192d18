/*
 * Package handed to the React host: createNativeModules and createViewManagers build a fresh list
 * of modules or view managers on every call, and each module is tied to the
 * ReactApplicationContext passed in. The ReactEventListener given at construction is shared by the
 * notification and address modules, and the address module's constructor hands it that context.
 * Two static helpers turn a string map into a query-string URL or a form RequestBody.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.jd.jm.react.JDReactNativeMultiMediaModule;
import com.jd.jm.react.bridge.jdmap.JDReactLocationMapViewManager;
import com.jd.jm.react.bridge.jdmap.JDReactPolygonMapViewManager;
import com.jd.jm.react.bridge.jdmap.JDReactSelectionMapViewManager;
import com.jd.jm.react.bridge.jdmap.THReactNativeMapModule;
import com.jd.jm.react.bridge.listener.JDNativeMtaReportListener;
import com.jd.jm.react.bridge.listener.JDReactNativeMultiMediaModuleListener;
import com.jd.jm.react.bridge.listener.JMJumpControllerListener;
import com.jd.jm.react.bridge.network.JDReactNativeWorkListener;
import com.jd.jm.react.uimanager.JDReactCircleProgressBarViewManager;
import com.jd.jm.react.uimanager.JDReactOverflowViewManager;
import com.jd.jm.react.uimanager.JDReactShadowViewManager;
import com.jd.jm.react.uimanager.JMReactImageManager;
import com.jd.jm.react.uimanager.JMReactWebViewManager;
import com.jd.jm.react.uimanager.JMWheelPickerManager;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeJumpControllerModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMtaReportModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeToastModule;
import com.weltetia.common.jdreactFramework.views.Gradient.JDReactLinearGradientManager;
import com.weltetia.common.jdreactFramework.views.jdmodal.JDReactModalHostManager;
import com.weltetia.jdreact.plugin.language.RNI18nModule;
import com.jm.th.sdk.react.ReactEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * JM React 生成配置Package，暴露module、View
 *
 */
public class JMReactPackage extends JDReactPackage {

    /**
     * One listener instance goes to both the notification and the address module, so they share
     * its state.
     */
    private ReactEventListener mJMReactBridge;

    public JMReactPackage(ReactEventListener bridge) {
        this.mJMReactBridge = bridge;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list per call, so every module instance belongs to the one reactContext passed in.
        List<NativeModule> modules = new ArrayList<>();
        JDReactNativeToastModule jdReactNativeToastModule = new JDReactNativeToastModule(reactContext, (message, duration, gravity) -> {
        });
        modules.add(jdReactNativeToastModule);
        modules.add(new RNI18nModule(reactContext));
        modules.add(new THReactNativeToastModule(reactContext));
        modules.add(new THReactNativeLanguagesModule(reactContext));
        // The network module gets a fresh JDReactNativeWorkListener, and the jump controller gets
        // a listener bound to this context.
        modules.add(new THReactNativeNetworkModule(reactContext, new JDReactNativeWorkListener()));
        modules.add(new JDReactNativeJumpControllerModule(reactContext, new JMJumpControllerListener(reactContext)));
        modules.add(new THReactNativeSellerShareModule(reactContext));
        modules.add(new THReactNativeSellerMobileConfigModule(reactContext));
        modules.add(new JmJDReactImagePickerModule(reactContext));
        modules.add(new THReactNativeScanModule(reactContext));
        modules.add(new THReactNativePrintModule(reactContext));
        modules.add(new THReactNativeNotificationModule(reactContext, mJMReactBridge));
        modules.add(new THReactNativeAddressModule(reactContext, mJMReactBridge));

        // Each multimedia module gets its own new listener instance.
        modules.add(new JDReactNativeMultiMediaModule(reactContext, new JDReactNativeMultiMediaModuleListener()));
        modules.add(new JDReactNativeMtaReportModule(reactContext, new JDNativeMtaReportListener(reactContext)));
        modules.add(new THReactNativeMapModule(reactContext));
        modules.add(new THReactNativePhotoPickerModule(reactContext));
        modules.add(new THReactNativeUtilModule(reactContext));
        modules.add(new THReactNativePermissionModule(reactContext));
        modules.add(new THReactNativeAlertModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Managers are created anew on each call, like the modules above.
        List<ViewManager> viewManagers = new ArrayList<>();
        //自定义渐变色组件
        viewManagers.add(new JDReactLinearGradientManager());
        viewManagers.add(new JMReactImageManager());
        viewManagers.add(new JMReactWebViewManager());
        viewManagers.add(new JDReactShadowViewManager());
        viewManagers.add(new JDReactOverflowViewManager());
        viewManagers.add(new JDReactModalHostManager());
        viewManagers.add(new JDReactCircleProgressBarViewManager());
        viewManagers.add(new JMWheelPickerManager());
        viewManagers.add(new JDReactLocationMapViewManager());
        viewManagers.add(new JDReactSelectionMapViewManager());
        viewManagers.add(new JDReactPolygonMapViewManager());

        return viewManagers;
    }

    /**
     * 创建完整的URL
     */
    private static String createUrl(final String baseUrl, final Map<String, String> paramsMap) {
        // Appends "?" and then key=value& for each entry in map iteration order; for example base
        // "/a" with {k=v} gives "/a?k=v&". Keys and values go in as given, and a null or empty map
        // returns baseUrl unchanged.
        StringBuilder url = new StringBuilder(baseUrl);
        if (paramsMap != null && !paramsMap.isEmpty()) {
            url.append("?");
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                url.append(entry.getKey());
                url.append("=");
                url.append(entry.getValue());
                url.append("&");
            }
        }
        return url.toString();
    }

    /**
     * 创建完整的RequestBody
     */
    private static RequestBody createBody(Map<String, String> paramsMap) {
        // Entries with a null key or value are skipped; a null or empty map still yields a form
        // body with no fields.
        FormBody.Builder builder = new FormBody.Builder();
        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (entry != null) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return builder.build();
    }

}
