/*
 * Static entry point that the host app uses to drive the chat SDK: login and logout, start-up
 * wiring, opening the chat screen, per-account settings and saved login state. Most calls delegate
 * to SDK singletons such as ServiceManager, AppConfig and WaiterManager, and many catch and print
 * exceptions instead of throwing them. appCreate must run before the other calls, since it builds
 * the SDK with this module's providers and account listener. Settings are read from the in-memory
 * Waiter when it has them, otherwise from the settings database, and every write is saved back to
 * the database.
 */
package com.jm.dd.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.weltetia.amon.router.Router;
import com.jm.dd.provider.JMAccountInfoProvider;
import com.jm.dd.provider.JMChatPluginProvider;
import com.jm.dd.provider.JMContextProvider;
import com.jm.dd.provider.JMDiagnoseProvider;
import com.jm.dd.provider.JMLogProvider;
import com.jm.dd.provider.JMMallShortsProvider;
import com.jm.dd.provider.JMStaticsProvider;
import com.jm.dd.provider.JMTimeTrackProvider;
import com.jm.dd.provider.WebHelperImpl;
import com.jm.dd.ui.act.DDChatActivity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.usercenter.manager.UserManager;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;
import com.meltatix.compat.util.InitTimeUtil;
import com.meltatix.config.ConfigStore;
import com.meltatix.language.LanguageManager;
import com.meltatix.utils.AppUtils2;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.main.IChatUnReadMsgCountListener;
import jd.dd.waiter.ui.task.CommonExecutor;
import jd.dd.waiter.ui.task.worker.DBCountAllUnreadWorker;
import jd.dd.waiter.util.LogUtils;

public class DDHelper {

    public static boolean loginAsA2(String myPin, String accessToken, int socketID) {

        // Passes a null final argument to the service's login call.
        return ServiceManager.getInstance().loginAsA2(myPin, accessToken, socketID, null);
    }

    public static void logout(String pin, boolean isServerReq) {
        try {
            LogUtils.log("=JM= DDHelper 执行logout方法 quit："+pin + " quit " + isServerReq);
            // Any exception from quitting is printed and swallowed, so callers get no sign of
            // failure.
            AppConfig.getInst().quitSelf(isServerReq, pin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logoutAll() {
        try {
            LogUtils.i("=JM= DDHelper 执行logoutWithoutAck方法 ,quit:");
            // The allow-login flag is cleared before quitting and stays false until
            // setAllowDDLogin(true) is called again.
            setAllowDDLogin(false);
            AppConfig.getInst().quitSelfWithoutACK(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void deleteUser(String pin) {
        try {
            LogUtils.i("=JM= DDHelper 执行 deleteUser 方法");
            AppConfig.getInst().deleteUser(pin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public static void enableDDLog(boolean enable) {
        try {
            InitTimeUtil.startTiming("enableDDLog");
            LogUtils.LOG = enable;
            String path;
            // From API 29 on, logs go to the app's own external Downloads folder, because scoped
            // storage limits the shared root. Older versions write to the external storage root.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If getExternalFilesDir returns null, the resulting exception is caught below
                // after LogUtils.LOG has already been set, so file output stays unconfigured.
                path = JmApp.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            } else {
                path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            LogUtils.setNeedPrintToFile(enable, path, false);
            InitTimeUtil.endTiming("enableDDLog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appCreate(Application application) {
        InitTimeUtil.startTiming("DDappCreate");
        try {
            // ConfigStore is initialised before DDUniversalUI is built.
            ConfigStore.init(application.getApplicationContext(), 0L);
            DDUniversalUI.initialize(DDUniversalUI.newBuilder(application)
                    .setJmContextProvider(new JMContextProvider(application))
                    .setJmChatPluginProvider(new JMChatPluginProvider())
                    .setJmMallShortsProvider(new JMMallShortsProvider())
                    .setJmAccountInfoProvider(new JMAccountInfoProvider()).setIWebHelper(new WebHelperImpl())
                    .setLang(LanguageManager.getInstance().getUserLanguageConfig())
                    .setIStaticProvider(new JMStaticsProvider()).setITimeTrackerProvider(new JMTimeTrackProvider())
                    .setUserAccountListener(createUserAccountListener()).setNotifier(new DDNotifier(application))
                    .setDeviceId(AppUtils2.getDeviceId())
                    .setIJMDiagnoseProvider(JMDiagnoseProvider.getInstance()).setILogprovider(new JMLogProvider()));

            // File logging is turned on only when SDK initialisation did not throw.
            enableDDLog(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timing end sits outside the try, so it is recorded even when initialisation fails.
        InitTimeUtil.endTiming("DDappCreate");

    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static void openChat(Context uiContext, String myPin, String pin, String gid, boolean isWorkmate) {
        // Funnels into the seven-argument openChat with no client app and no business data, so the
        // APP extra is chosen from isWorkmate.
        openChat(uiContext, myPin, pin, null, gid, isWorkmate, null);
    }

    public static void openChat(Context uiContext, String myPin, String pin, String clientApp, boolean isWorkmate, String bizData) {
        // Funnels into the seven-argument openChat with no group ID, which only matters for
        // workmate chats.
        openChat(uiContext, myPin, pin, clientApp, null, isWorkmate, bizData);
    }

    public static IUserAccountListener createUserAccountListener() {
        // The SDK calls this listener for account data: the pin comes from the current account,
        // getA2 ignores its argument and returns the cached pin suffix, and getAid always returns
        // null.
        return new IUserAccountListener() {
            @Override
            public String getUserPin() {
                return UserAccountManager.getInstance().getPin();
            }

            @Override
            public String getA2(String myPin) {
                return PinUserCache.getInstance().getPinSuffix();
            }

            @Override
            public String getAid(String pin) {
				return null;
            }
        };
    }

    /**
     * @param uiContext  启动者的上下文，用于启动DD的chatAct
     * @param clientApp  不为空时作为 APP 传给聊天页
     * @param gid        同事会话时作为 GID 传给聊天页
     */
    @SuppressWarnings("WeakerAccess")
    public static void openChat(Context uiContext, String myPin, String pin, String clientApp, String gid, boolean isWorkmate, String bizData) {

        try {
            Intent intent;
            intent = new Intent(uiContext, DDChatActivity.class);
            intent.putExtra("from_third_app", false);
            // The APP extra is chosen by priority: a non-empty clientApp wins; otherwise a
            // workmate chat uses the client app plus the GID; otherwise the target app is used.
            // For example, clientApp "" with isWorkmate true sends ConfigCenter.getClientApp() and
            // the gid.
            if (!TextUtils.isEmpty(clientApp)) {
                intent.putExtra("APP", clientApp);
            } else if (isWorkmate) {
                intent.putExtra("APP", ConfigCenter.getClientApp());
                intent.putExtra("GID", gid);
            } else {
                intent.putExtra("APP", ConfigCenter.getTargetApp());
            }
            intent.putExtra("UID", pin);
            intent.putExtra("isworkmate", isWorkmate);
            // The cast selects the String overload of putExtra so the key is stored with a null
            // value.
            intent.putExtra("pendingMessage", (String) null);
            intent.putExtra("myPin", myPin);
            if(!TextUtils.isEmpty(bizData)){
                intent.putExtra("bizData", bizData);
            }
            // Starting an activity from a non-activity context needs a new task, which is why an
            // Application context adds this flag.
            if (uiContext instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            uiContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接待状态切换
     */

    public static boolean sendWaiterStatusSwitch(String myPin, int newState) {
        if (TextUtils.isEmpty(myPin)) {
            LogUtils.e("sendWaiterStatusSwitch myPin is null");
            return false;
        }
        // The switch counts as sent when the service returns a non-empty string; null or empty
        // means failure.
        return !TextUtils.isEmpty(ServiceManager.getInstance().sendWaiterStatusSwitch(myPin, newState));
    }

    /**
     * 获取咚咚设置
     */
    public static TbMySetting getDDSetting() {
        // Looks up the waiter for the currently logged-in pin; the result is null when that
        // account has no waiter.
        Waiter mWaiter = WaiterManager.getInstance().getWaiter(UserAccountManager.getInstance().getPin());
        if (mWaiter == null) return null;
        return mWaiter.getMySetting();
    }

    public static boolean getCacheNotifyWhenPcOnline(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            // An empty pin returns true without any lookup.
            return true;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null && waiter.getMySetting() != null) {
            return waiter.getMySetting().msg_notify_pc_online;
        } else {
            // Falls back to the stored record when no waiter, or no setting on it, is in memory.
            TbMySetting tbMySetting = SettingDbHelper.getMySetting(myPin);
            return tbMySetting.msg_notify_pc_online;
        }
    }

    public static void setNotifyWhenPcOnline(String myPin, boolean msg_notify_pc_online) {
        Waiter mWaiter = WaiterManager.getInstance().getWaiter(myPin);
        if (mWaiter == null) {
            LogUtils.e("setNotifyWhenPcOnline() waiter is null");
            return;
        }
        try {
            // The full record is loaded before the single flag is changed, so the save below keeps
            // the other stored fields.
            if (mWaiter.getMySetting() == null) {
                mWaiter.setMySetting(SettingDbHelper.getMySetting(myPin));
            }
            mWaiter.getMySetting().msg_notify_pc_online = msg_notify_pc_online;
            SettingDbHelper.saveMySetting(myPin,mWaiter.getMySetting());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same way as getCacheNotifyWhenPcOnline, but for the translate switch.
     */
    public static boolean getTranslateSetting(String myPin){
        if (TextUtils.isEmpty(myPin)) {
            return true;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null && waiter.getMySetting() != null) {
            return waiter.getMySetting().translate_switch;
        } else {
            TbMySetting tbMySetting = SettingDbHelper.getMySetting(myPin);
            return tbMySetting.translate_switch;
        }
    }

    /**
     * Updates and saves the way setNotifyWhenPcOnline does, but for the translate switch.
     */
    public static void setTranslateSetting(String myPin, boolean translate_switch){
        Waiter mWaiter = WaiterManager.getInstance().getWaiter(myPin);
        if (mWaiter == null) {
            LogUtils.e("setNotifyWhenPcOnline() waiter is null");
            return;
        }
        try {
            if (mWaiter.getMySetting() == null) {
                mWaiter.setMySetting(SettingDbHelper.getMySetting(myPin));
            }
            mWaiter.getMySetting().translate_switch = translate_switch;
            SettingDbHelper.saveMySetting(myPin,mWaiter.getMySetting());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same way as getCacheNotifyWhenPcOnline, but for the associate switch.
     */
    public static boolean getAssociateSetting(String myPin){
        if (TextUtils.isEmpty(myPin)) {
            return true;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null && waiter.getMySetting() != null) {
            return waiter.getMySetting().associate_switch;
        } else {
            TbMySetting tbMySetting = SettingDbHelper.getMySetting(myPin);
            return tbMySetting.associate_switch;
        }
    }

    /**
     * Updates and saves the way setNotifyWhenPcOnline does, but for the associate switch.
     */
    public static void setAssociateSetting(String myPin, boolean associate_switch){
        Waiter mWaiter = WaiterManager.getInstance().getWaiter(myPin);
        if (mWaiter == null) {
            LogUtils.e("setNotifyWhenPcOnline() waiter is null");
            return;
        }
        try {
            if (mWaiter.getMySetting() == null) {
                mWaiter.setMySetting(SettingDbHelper.getMySetting(myPin));
            }
            mWaiter.getMySetting().associate_switch = associate_switch;
            SettingDbHelper.saveMySetting(myPin,mWaiter.getMySetting());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getStatus() {
        try {
            Waiter mWaiter = WaiterManager.getInstance().getWaiter(UserAccountManager.getInstance().getPin());
            // Returns 0 both when the current account has no waiter and when the lookup throws, so
            // callers cannot tell these cases apart.
            return mWaiter!=null?mWaiter.getState().getState():0;
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public static void getUnreadCount(IChatUnReadMsgCountListener listener) {
    	try {
    		// The count runs on the shared executor, and the worker reports the result to the
    		// listener rather than returning it here.
    		DBCountAllUnreadWorker worker = new DBCountAllUnreadWorker(listener, UserAccountManager.getInstance().getPin());
    		CommonExecutor.instance().submit(worker);
    	} catch (Exception e) {
        	e.printStackTrace();
        }
    	
    }

    public static void cacelAllNotification() {
        try {
            AppConfig.getInst().cancelAllNotice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Observable<Integer> getLastLoginState() {
        // The pin is read when this method is called, not when the returned Observable is
        // subscribed.
        final String pin = UserAccountManager.getInstance().getPin();
        return getLastLoginState(pin);
    }

    public static Observable<Integer> getLastLoginState(final String pin) {
        // Nothing runs until subscription. The body then runs on the IO scheduler, resolves the
        // user through the router, reads that user's saved state, emits it once and completes.
        // Anything thrown in the body, such as a missing user, goes to onError.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                UserManager userManager = Router.getService(UserManager.class, "/usercenter/UserManager");
                int state = getDbState(userManager.getUserByPin(pin).getPin());
                LogUtils.log("getLastLoginState " + pin + " -》 " + state);
                emitter.onNext(state);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public static void setLastLoginState(final String pin, final int lastState) {

        // A completed Completable observed on the IO scheduler runs this action once in the
        // background; the call returns at once and failures are not reported to the caller.
        Completable.complete().observeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                LogUtils.log("setLastLoginState " + pin + " -》 " + lastState);
                UserManager userManager = Router.getService(UserManager.class, "/usercenter/UserManager");
                // The user center is updated, then the database state is written, and only then
                // are status listeners notified, so they see both changes.
                userManager.updateUserOnlineState(pin, lastState);
                setDbState(pin, lastState);
                userManager.notifyStatusChange();
            }
        });
    }

    public static void updateUserAvatar(String pin) {
        LogUtils.i("updateUserAvatar", pin);
        if (TextUtils.isEmpty(pin)) return;
        Waiter mWaiter = WaiterManager.getInstance().getWaiter(pin);
        UserManager userManager = Router.getService(UserManager.class, "/usercenter/UserManager");
       // The avatar is only pushed when the waiter and its account info both exist.
       if(mWaiter != null && mWaiter.getAccountInfo()!=null){
           userManager.updateUserAvatar(pin, mWaiter.getAccountInfo().avatar);
       }else{
           try {
               // Otherwise a diagnostic log is built that lists every known waiter pin and any
               // account info, and errors while building it are ignored.
               StringBuilder stringBuilder = new StringBuilder("updateUserAvatar nullpointer\n");
               stringBuilder.append("pin = ").append(pin);
               Map<String, Waiter> allWaiters = WaiterManager.getInstance().getWaiters();
               for (Waiter w : allWaiters.values()) {
                   stringBuilder.append("\n waiter pin = ").append(w.getMyPin());
                   if (w.getAccountInfo() != null) {
                       stringBuilder.append("\n waiter accountinfo = ").append(w.getAccountInfo());
                   }
               }
               LogUtils.e("NullPointerException_point", stringBuilder.toString());
           } catch (Exception e) {
           }
       }

    }

    public static void setAllowDDLogin(boolean allow) {
        LogUtils.i("setAllowDDLogin " + allow);
        ServiceManager.getInstance().setAllowLogin(allow);
    }

    public static boolean getAllowDDLogin() {
        return ServiceManager.getInstance().allowLogin();
    }

    //获取上次dblayer存储的登陆状态
    public static int getDbState(String pin) {
        // getLastLoginState reads through this.
        return ServiceManager.getInstance().getCustomerDBState(pin);
    }

    //设置自定义dblayer存储的状态 设置登录状态时
    public static void setDbState(String pin, int state) {
        // setLastLoginState writes through this after it updates the user center.
        ServiceManager.getInstance().setCustomerDbState(pin, state);
    }
}
