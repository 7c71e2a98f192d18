/*
 * A router-registered LanguageService that saves the user's chosen language as an underscore tag
 * in preferences and applies it to a Context's resources. The static block fills two static maps:
 * one from display-language name to Locale, and one from country code to a type number that
 * getRealLanguageLocale turns back into a Locale. initSupportLanguage can replace the first map's
 * entries, and setDefaultLanguageType picks the fallback locale from its values. updateResources
 * uses that fallback for any language other than zh, en or th.
 */
package com.obdanor.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.weltetia.amon.router.annotation.RouterService;
import com.obdanor.process.preference.SpHelper;
import com.meltatix.application.JmApp;
import com.meltatix.event.EventBus2;
import com.meltatix.language.LanguageService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RouterService
public class LanguageManager implements LanguageService {
	private static final String TAG = "LanguageManagerUtils";
	/**
	 * Used by both encodeLanguageTag and decodeLanguageTag; split treats it as a regex, and "_"
	 * matches literally.
	 */
	private static String splite = "_";
	private static Locale thaiLocale = new Locale("th", "TH");
	/**
	 * Thai until setDefaultLanguageType accepts another locale; it is static and shared by all
	 * instances.
	 */
	private static Locale defaultLocale = thaiLocale;

	/**
	 * Keyed by display language, which is the same for Locale.US and Locale.UK. The UK entry
	 * therefore does not replace US under the English key.
	 */
	private static ConcurrentHashMap<String, Locale> supportLanguagesMap = new ConcurrentHashMap<>();
	/**
	 * Holds CN→0, US→1, GB→1 and TH→2. Both English countries map to type 1, and
	 * initSupportLanguage never changes this map.
	 */
	private static ConcurrentHashMap<String, Integer> supportLanguageTagMap = new ConcurrentHashMap<>();
	/**
	 * These instance constants use the same form encodeLanguageTag produces, for example "zh_CN".
	 */
	public final String LANGUAGE_CN = "zh_CN";
	public final String LANGUAGE_EN = "en_US";
	public final String LANGUAGE_TH = "th_TH";
	static {
		Locale currentLocale = Locale.CHINA;
		// getDisplayLanguage is localized to the default locale at class load, so the key text
		// varies by device language while the values stay the same.
		supportLanguagesMap.put(currentLocale.getDisplayLanguage(), currentLocale);
		supportLanguageTagMap.put(currentLocale.getCountry(), 0);

		currentLocale = Locale.US;
		supportLanguagesMap.put(currentLocale.getDisplayLanguage(), currentLocale);
		supportLanguageTagMap.put(currentLocale.getCountry(), 1);

		currentLocale = Locale.UK;
		supportLanguagesMap.putIfAbsent(currentLocale.getDisplayLanguage(), currentLocale);
		supportLanguageTagMap.put(currentLocale.getCountry(), 1);

		currentLocale = thaiLocale;
		supportLanguagesMap.put(currentLocale.getDisplayLanguage(), currentLocale);
		supportLanguageTagMap.put(currentLocale.getCountry(), 2);
	}

	@Override
	public void initSupportLanguage(int... type) {
		// Null or empty input keeps the current map instead of clearing it.
		if (type == null || type.length == 0) {
			return;
		}
		// Example: initSupportLanguage(1, 2) leaves only Locale.US and Thai. Unknown type numbers
		// are skipped, and repeated types overwrite the same key.
		supportLanguagesMap.clear();
		for (int i = 0; i < type.length; i++) {
			Locale locale = getRealLanguageLocale(type[i]);
			if (locale != null) {
				supportLanguagesMap.put(locale.getDisplayLanguage(), locale);
			}
		}
	}

	@Override
	public void setDefaultLanguageType(int type) {
		Locale tempLocale = getRealLanguageLocale(type);
		// Only a locale already in supportLanguagesMap is accepted. Before initSupportLanguage
		// runs, English is held as Locale.US, so type 1 (Locale.US) is taken.
		if (supportLanguagesMap.values().contains(tempLocale)) {
			// An unknown type gives null, which is never among the map's values, so the default
			// stays unchanged.
			defaultLocale = tempLocale;
		}
	}

	/**
	 * Type 1 always yields Locale.US, even though GB also maps to 1 in supportLanguageTagMap.
	 */
	public Locale getRealLanguageLocale(int type) {
		Locale tempLocale;
		switch (type) {
			case 0:
				tempLocale = Locale.CHINA;
				break;
			case 1:
				tempLocale = Locale.US;
				break;
			case 2:
				tempLocale = thaiLocale;
				break;
			default:
				tempLocale = null;
				break;
		}
		return tempLocale;
	}

	@Override
	public Locale getUserLanguageLocale() {
		String language = SpHelper.getStringValue("language", "user_language", "");
		if (TextUtils.isEmpty(language)) {
			return defaultLocale;
		} else {
			// The saved tag can name an unsupported language; updateResources replaces it with the
			// default.
			return decodeLanguageTag(language);
		}
	}

	@Override
	public Locale getSystemLocale() {
		Locale systemLocale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			systemLocale = JmApp.getApplication().getResources().getConfiguration().getLocales().get(0);
		} else {
			systemLocale = JmApp.getApplication().getResources().getConfiguration().locale;
		}
		return systemLocale;
	}

	@Override
	public String getUserLanguageConfigStr() {
		String language = SpHelper.getStringValue("language", "user_language", "");
		if (TextUtils.isEmpty(language)) {
			// With nothing saved, this returns the encoded default, for example "th_TH".
			return encodeLanguageTag(defaultLocale);
		} else {
			return language;
		}
	}

	@Override
	public void saveAndUpdateUserLanguageConfig(Context activity, String language) {
		if (TextUtils.isEmpty(language)) {
			return;
		}
		// Empty input returns above, so nothing is saved or applied. Otherwise the tag is stored
		// before the resources are updated.
		SpHelper.setStringValue("language", "user_language", language);
		updateResources(activity, decodeLanguageTag(language));
		CookieManager.getInstance().removeAllCookie();
		EventBus2.getInstance().post("", "clearCookie");
	}

	public void onConfigurationChanged() {
		Locale currentLocale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			currentLocale = LocaleList.getDefault().get(0);
		} else {
			currentLocale = Locale.getDefault();
		}
		// Only logs the current language; it changes no state.
		Log.d(TAG, currentLocale.getLanguage());
	}

	@Override
	public Context getUserLangConfig(Context context) {
		return updateResources(context, getUserLanguageLocale());
	}

	private Context updateResources(Context context, Locale userLocale) {
		// A null locale, such as from an empty or "_" tag, leaves the context untouched.
		if (userLocale == null) {
			return context;
		}
		Locale locale = userLocale;
		// Only the language code is checked, so "en_GB" passes while "fr_FR" falls back to
		// defaultLocale.
		if (!isSupportedLanguages(locale)) {
			locale = defaultLocale;
		}
		Log.d(TAG, "Set to preferred locale: " + locale);

		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(locale);
		// Changes the context's Resources in place; the same context object is returned.
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return context;
	}

	@Override
	public String encodeLanguageTag(@NonNull Locale locale) {
		// Handles null in spite of the @NonNull annotation.
		if (locale == null) {
			return "";
		}
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		StringBuilder res = new StringBuilder();
		// Building stops at the first empty part: Locale.CHINA gives "zh_CN", a locale with only a
		// language gives "en", and an empty language gives "".
		if (!TextUtils.isEmpty(language)) {
			res.append(language);
		} else {
			return "";
		}
		if (!TextUtils.isEmpty(country)) {
			res.append(splite).append(country);
		} else {
			return res.toString();
		}
		if (!TextUtils.isEmpty(variant)) {
			res.append(splite).append(variant);
		} else {
			return res.toString();
		}
		return res.toString();
	}

	public Locale decodeLanguageTag(String encodeStr) {
		if (TextUtils.isEmpty(encodeStr)) {
			return null;
		}
		// "zh_CN" splits into ["zh", "CN"]. Any parts after the third are ignored.
		String[] splits = encodeStr.split(splite);
		String language = "";
		String country = "";
		String variant = "";
		if (splits.length > 0) {
			language = splits[0];
			if (splits.length > 1) {
				country = splits[1];
			}
			if (splits.length > 2) {
				variant = splits[2];
			}
			return new Locale(language, country, variant);
		}
		// Reached when split returns no parts, for example for "_", because trailing empty strings
		// are dropped.
		return null;
	}

	@Override
	public List<Locale> getDefaultLanguageConfig() {
		List<Locale> currentLanguages = new ArrayList<>();
		// ConcurrentHashMap gives no fixed iteration order, so the list order can vary.
		Iterator iterator = supportLanguagesMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Locale> next = (Map.Entry<String, Locale>) iterator.next();
			currentLanguages.add(next.getValue());
		}
		return currentLanguages;
	}

	@Override
	public boolean isChinese(String language) {
		return LANGUAGE_CN.equals(language);
	}

	@Override
	public boolean isEnglish(String language) {
		return LANGUAGE_EN.equals(language);
	}

	@Override
	public boolean isThai(String language) {
		return LANGUAGE_TH.equals(language);
	}

	public boolean isId(String language) {
		return false;
	}

	/**
	 * 判断是否是支持的语言
	 */
	public boolean isSupportedLanguages(Locale selectedLocale) {
		String languages = selectedLocale.getLanguage();
		return "zh".equals(languages) || "en".equals(languages) || "th".equals(languages);
	}

	@Override
	public int getLocalType(Locale variantLocale) {
		if (variantLocale == null) {
			return -1;
		}
		if (!TextUtils.isEmpty(variantLocale.getCountry())) {
			// Matches by country only: "en_GB" gives 1 and "th_TH" gives 2. An empty or unknown
			// country such as "FR" gives -1.
			if (supportLanguageTagMap.get(variantLocale.getCountry()) != null) {
				return supportLanguageTagMap.get(variantLocale.getCountry());
			}

		}
		return -1;
	}
}
