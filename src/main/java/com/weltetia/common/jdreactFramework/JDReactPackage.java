/*
 * Builds the native modules and view managers that a React Native host loads from this package.
 * createNativeModules pairs most bridge modules with a freshly constructed handler or listener
 * passed through the constructor, so swapping an implementation means changing only that argument
 * here. createViewManagers creates each view manager with no arguments. Both methods build new
 * lists of new instances on every call, so no object is shared between calls or between modules.
 */
package com.weltetia.common.jdreactFramework;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.weltetia.common.jdreactFramework.handlers.CommonPayHandler;
import com.weltetia.common.jdreactFramework.handlers.CommonShareHandler;
import com.weltetia.common.jdreactFramework.handlers.CookieHandler;
import com.weltetia.common.jdreactFramework.handlers.DatePickerHandler;
import com.weltetia.common.jdreactFramework.handlers.DeviceInfoHandler;
import com.weltetia.common.jdreactFramework.handlers.HelperHandler;
import com.weltetia.common.jdreactFramework.handlers.ImagePickerHandler;
import com.weltetia.common.jdreactFramework.handlers.MessageEventHandler;
import com.weltetia.common.jdreactFramework.handlers.MessageHandler;
import com.weltetia.common.jdreactFramework.handlers.MtaReportHandler;
import com.weltetia.common.jdreactFramework.handlers.ReactStateStore;
import com.weltetia.common.jdreactFramework.handlers.LenientNetworkListener;
import com.weltetia.common.jdreactFramework.handlers.ReminderListenerStub;
import com.weltetia.common.jdreactFramework.handlers.SharedDataListenerStub;
import com.weltetia.common.jdreactFramework.handlers.ToastListenerStub;
import com.weltetia.common.jdreactFramework.handlers.UploadExceptionListenerStub;
import com.weltetia.common.jdreactFramework.handlers.UserLoginListenerStub;
import com.weltetia.common.jdreactFramework.handlers.VerifyListenerStub;
import com.weltetia.common.jdreactFramework.handlers.VoiceRecognizeListenerStub;
import com.weltetia.common.jdreactFramework.handlers.XViewControllerListenerStub;
import com.weltetia.common.jdreactFramework.modules.JDReactCookieModule;
import com.weltetia.common.jdreactFramework.modules.JDReactImagePickerModule;
import com.weltetia.common.jdreactFramework.modules.JDReactLocationModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeCommonPayModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeCommonShareModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeDatePickerModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeDeviceInfoModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeHelperModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMessageEventModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMessageModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMtaReportModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMultiMediaModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeNetworkModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeReminderModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeToastModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeUploadExceptionModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeUserLoginModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeVerifyMoudle;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeVoiceRecognizeModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeXViewControllerModule;
import com.weltetia.common.jdreactFramework.modules.JDReactPermissionModule;
import com.weltetia.common.jdreactFramework.views.Gradient.JDReactLinearGradientManager;
import com.weltetia.common.jdreactFramework.views.JDLottieViewManager;
import com.weltetia.common.jdreactFramework.views.JDReactVerifyViewManager;
import com.weltetia.common.jdreactFramework.views.jdmodal.JDReactModalHostManager;
import com.weltetia.common.jdreactFramework.views.webview.JDVideoViewManager;
import com.weltetia.jdreact.plugin.audio.JDReactNativeAudioRecordListener;
import com.weltetia.jdreact.plugin.banner.JDCardbannerViewManager;
import com.weltetia.jdreact.plugin.banner.JDCustomCardbannerItemViewManager;
import com.weltetia.jdreact.plugin.banner.JDCustomCardbannerViewManager;
import com.weltetia.jdreact.plugin.banner.JDCustomCardbannerWithOutTouchViewManager;
import com.weltetia.jdreact.plugin.banner.JDCustomCardbannerWithOutTouchViewManager2;
import com.weltetia.jdreact.plugin.banner.JDCustomImageViewManager;
import com.weltetia.jdreact.plugin.banner.JDCustombannerViewManagerType1;
import com.weltetia.jdreact.plugin.fileUpload.JDReactNativeFileUploadListener;
import com.weltetia.jdreact.plugin.language.RNI18nModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供 NativeModule 与 ViewManager 实例给RN使用
 */
public class JDReactPackage implements ReactPackage {

    /**
     * Returns 23 modules bound to the given context. Three of them (location, permission and i18n)
     * take only the context, the multimedia module takes three collaborators, and each of the rest
     * takes a single handler created just for it.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Each module receives its own new handler instance, so handler state is never shared with
        // another module or with a later call to this method.
        modules.add(
                new JDReactNativeMessageEventModule(reactContext,
                        new MessageEventHandler())
        );
        modules.add(
                new JDReactNativeMtaReportModule(reactContext,
                        new MtaReportHandler())
        );
        modules.add(
                new JDReactNativeUserLoginModule(reactContext,
                        new UserLoginListenerStub())
        );
        modules.add(
                new JDReactNativeNetworkModule(reactContext,
                        new LenientNetworkListener())
        );
        modules.add(
                new JDReactNativeCommonShareModule(reactContext,
                        new CommonShareHandler())
        );
        modules.add(
                new JDReactNativeUploadExceptionModule(reactContext,
                        new UploadExceptionListenerStub())
        );
        modules.add(
                new JDReactNativeXViewControllerModule(reactContext,
                        new XViewControllerListenerStub())
        );
        modules.add(
                new JDReactNativeSharedDataModule(reactContext,
                        new SharedDataListenerStub())
        );
        modules.add(
                new JDReactNativeDeviceInfoModule(reactContext,
                        new DeviceInfoHandler())
        );
        modules.add(
                new JDReactNativeToastModule(reactContext,
                        new ToastListenerStub())
        );
        modules.add(
                new JDReactNativeCommonPayModule(reactContext,
                        new CommonPayHandler())
        );
        modules.add(
                new JDReactNativeVerifyMoudle(reactContext,
                        new VerifyListenerStub())
        );
        // The multimedia module is the only one wired with several collaborators: a
        // ReactStateStore plus the file-upload and audio-record listeners from the plugin package.
        // They are passed positionally, so their order must follow the module constructor's
        // parameter list.
        modules.add(
                new JDReactNativeMultiMediaModule(reactContext,
                        new ReactStateStore(),
                        new JDReactNativeFileUploadListener(),
                        new JDReactNativeAudioRecordListener())
        );
        modules.add(
                new JDReactNativeVoiceRecognizeModule(reactContext,
                        new VoiceRecognizeListenerStub())
        );
        // Constructed with the context alone, so unlike most entries there is no handler argument
        // here through which its behaviour could be swapped.
        modules.add(
                new JDReactLocationModule(reactContext)
        );
        modules.add(
                new JDReactCookieModule(reactContext,
                        new CookieHandler())
        );
        modules.add(
                new JDReactPermissionModule(reactContext)
        );
        modules.add(
                new JDReactNativeMessageModule(reactContext,
                        new MessageHandler())
        );
        modules.add(
                new JDReactNativeReminderModule(reactContext,
                        new ReminderListenerStub())
        );
        modules.add(
                new JDReactImagePickerModule(reactContext,
                        new ImagePickerHandler())
        );
        modules.add(
                new JDReactNativeHelperModule(reactContext,
                        new HelperHandler())
        );
        modules.add(
                new JDReactNativeDatePickerModule(reactContext,
                        new DatePickerHandler())
        );
        // Comes from the plugin language package rather than the framework modules package and,
        // like the location and permission modules, takes only the context.
        modules.add(
                new RNI18nModule(reactContext)
        );
        // React Native keys modules by the name each one reports, so every module added here needs
        // a name that no other registered module uses.
        return modules;
    }


    /**
     * Returns 12 view managers, each constructed with no arguments and none of them using the
     * given context.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        // Order here only fixes list order; React Native looks view managers up by the name each
        // reports, so those names, not positions, must stay distinct.
        viewManagers.add(new JDVideoViewManager());
        viewManagers.add(new JDCardbannerViewManager());
        viewManagers.add(new JDCustomCardbannerViewManager());
        viewManagers.add(new JDCustomCardbannerWithOutTouchViewManager());
        viewManagers.add(new JDCustomCardbannerItemViewManager());
        viewManagers.add(new JDCustombannerViewManagerType1());
        viewManagers.add(new JDReactLinearGradientManager());
        // This is a separate class from the without-touch banner manager added earlier, and it is
        // registered alongside that one rather than in place of it.
        viewManagers.add(new JDCustomCardbannerWithOutTouchViewManager2());
        viewManagers.add(new JDCustomImageViewManager());
        viewManagers.add(new JDReactVerifyViewManager());
        viewManagers.add(new JDLottieViewManager());
        viewManagers.add(new JDReactModalHostManager());
        return viewManagers;
    }
}
