/*
 * Application-wide front for language settings. Most calls pass straight to a LanguageService
 * looked up through the router. This class adds locale parsing, HTTP language headers, the list of
 * selectable languages and the activity refresh after a change. saveLanguage stores the new key
 * and updates the configuration. It then recreates each live activity, except that the current one
 * refreshes in place when it is a JMBaseActivity.
 */
package com.meltatix.language;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.jm.logger.Logger;
import com.weltetia.amon.router.Router;
import com.meltatix.application.AppManager;
import com.meltatix.application.JmApp;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.locale.LocaleInfo;
import com.meltatix.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

/**
 * 国际化管理
 */
public class LanguageManager {

    private LanguageManager() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile LanguageManager instance;

    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    public LanguageService getLanguageService() {
        if (languageService == null) {
            // Resolved on first use and cached in the field; later calls reuse it.
            languageService = Router.getService(LanguageService.class, "/appcomponent/LanguageUtils");
        }
        return languageService;
    }

    private LanguageService languageService;

    /**
     * 支持的语种
     *
     * @param languageTypes
     */
    public void setSupportLanguages(int... languageTypes) {
        getLanguageService().initSupportLanguage(languageTypes);
    }

    /**
     * 获取系统语种
     */
    public Locale getSystemLocale() {
        return getLanguageService().getSystemLocale();
    }

    public void setDefaultLanguageType(int defaultLanguageCountry) {
        getLanguageService().setDefaultLanguageType(defaultLanguageCountry);
    }

    public Context getLanguageContext(Context context) {
        return getLanguageService().getUserLangConfig(context);
    }

    //获取当前用户的语种
    public String getUserLanguageConfig() {
        return getLanguageService().getUserLanguageConfigStr();
    }

    public Locale getUserLocale() {
        //pt_BI
        String currentLangConfigStr = getLanguageService().getUserLanguageConfigStr();
        // The first part is the language and the second the country, so the string must hold at
        // least one underscore or str[1] throws ArrayIndexOutOfBoundsException.
        String[] str = currentLangConfigStr.split("_");
        return new Locale(str[0], str[1]);
    }

    public String getClientInfo() {
        return AppUtils.getClientInfo();
    }


    //请求头公共参数
    public Map<String, String> getRequestHeaders() {
        Locale localeCurrent = getUserLocale();
        Map<String, String> headers = new HashMap<>();

        // For en_US this yields "en-US,en;q=0.9", preferring the regional form and giving the bare
        // language a lower weight; Region becomes "US".
        String value = localeCurrent.getLanguage() + "-" + localeCurrent.getCountry() + "," + localeCurrent.getLanguage() + ";q=0.9";
        headers.put("Accept-Language", value);
        headers.put("Region", localeCurrent.getCountry());
        Logger.d("header", headers.toString());
        return headers;
    }

    public int getLocalType(Locale localeCurrent) {
        return getLanguageService().getLocalType(localeCurrent);
    }

    /**
     * 保存国际化设置
     */
    public void saveLanguage(Context context, @NonNull String key) {
        getLanguageService().saveAndUpdateUserLanguageConfig(context, key);   //记录更新后的语言设置, 细节交由service实现

        AppUtils.updateLanguageConfig(getLanguageService(), context, key);

        Stack<WeakReference<Activity>> stack = AppManager.getInstance().getActivityStack();
        // The activity to spare from recreation: the caller if it is an Activity, otherwise
        // whatever the app manager reports as current.
        Activity lastActivity = context instanceof Activity ? (Activity) context : AppManager.getInstance().getCurrentActivity();

        //拿到当前语言的上下文
        LanguageManager.getInstance().getLanguageContext(JmApp.getAppContext());

        //把activity中切栈以反方向重新创建
        List<Activity> reverse = new ArrayList<>();
        if (stack != null && !stack.isEmpty()) {
            // Entries whose activity was already collected are skipped, so reverse holds only live
            // activities, in stack order.
            for (WeakReference<Activity> activityWeakReference : stack) {
                if (activityWeakReference.get() != null) {
                    reverse.add(activityWeakReference.get());
                }
            }
        }

        // Walks from the last element back to the first, so the most recently pushed activities
        // are handled before the older ones beneath them.
        for (int a = reverse.size() - 1; a > -1; a--) {
            Activity item = reverse.get(a);
            // Only the spared activity, and only when it is a JMBaseActivity, refreshes through
            // onContentReady. Every other activity, including a spared one of another type, is
            // recreated to pick up the new locale.
            if (item instanceof JMBaseActivity && item == lastActivity) {
                ((JMBaseActivity) item).onContentReady();
            } else {
                item.recreate();
            }
        }
    }

    /**
     * Rebuilt on every getLanguageItems call; it holds whatever the last load produced.
     */
    List<LocaleInfo> languageItems;

    public List<LocaleInfo> getLanguageItems() {
        return refreshAndGetItems();
    }

    private List<LocaleInfo> refreshAndGetItems() {
        //获取支持的语言
        loadLanguageItems();

        return languageItems;
    }

    private void loadLanguageItems() {
        List<Locale> items = getLanguageService().getDefaultLanguageConfig();
        languageItems = new ArrayList<>();
        // A null or empty result from the service leaves an empty, non-null list.
        if (null != items && items.size() > 0) {
            LocaleInfo baseItem = new LocaleInfo();
            for (int a = 0; a < items.size(); a++) {
                // Each entry comes from baseItem.copy() and is then given its own locale.
                LocaleInfo item = baseItem.copy();
                item.locale = items.get(a);
                languageItems.add(item);
            }
        }
    }

}
