/*
 * Opens the native share flow for JavaScript. Both methods read the same string keys from args
 * into a ShareInfo, where Description fills the description, summary and share text alike.
 * showShareDialog calls ShareUtil.launchShare. singleShare also sets the channel from
 * ShareSingleChannelString and calls launchShareAlt.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jm.th.sdk.share.dispatch.ShareUtil;
import com.jm.th.sdk.share.entity.ShareInfo;

import java.util.HashMap;

public class THReactNativeSellerShareModule extends  ReactContextBaseJavaModule{

	public THReactNativeSellerShareModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	/**
	 * These constants are the exact, case-sensitive keys JS must use in the args map.
	 */
	public static final String KEY_TITLE = "Title";
	public static final String KEY_Description = "Description";
	public static final String KEY_LinkIconURL = "LinkIconURL";
	public static final String KEY_PageUrl = "PageUrl";
	public static final String KEY_ShareSingleChannelString = "ShareSingleChannelString";

	@ReactMethod
	public void showShareDialog(final ReadableMap args, final Callback callback, final Callback fail) {
		// A missing key yields null in the ShareInfo. A non-string value under a key throws
		// ClassCastException at the cast.
		HashMap<String, Object> map = args.toHashMap();

		String title = (String) map.get(KEY_TITLE);
		String description = (String) map.get(KEY_Description);
		String iconURL = (String) map.get(KEY_LinkIconURL);
		String pageUrl = (String) map.get(KEY_PageUrl);
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setUrl(pageUrl);
		shareInfo.setTitle(title);
		shareInfo.setDescription(description);
		shareInfo.setIconUrl(iconURL);
		shareInfo.setSummary(description);
		shareInfo.setShareText(description);
		ShareUtil.launchShare(getCurrentActivity(), shareInfo);

	}

	@ReactMethod
	public void singleShare(final ReadableMap args, final Callback callback, final Callback fail) {
		HashMap<String, Object> map = args.toHashMap();

		String title = (String) map.get(KEY_TITLE);
		String description = (String) map.get(KEY_Description);
		String iconURL = (String) map.get(KEY_LinkIconURL);
		String pageUrl = (String) map.get(KEY_PageUrl);
		// This extra key selects the single channel, and it is the only difference from
		// showShareDialog besides the launch call.
		String channel = (String) map.get(KEY_ShareSingleChannelString);
		ShareInfo shareInfo = new ShareInfo();

		shareInfo.setChannel(channel);
		shareInfo.setUrl(pageUrl);
		shareInfo.setTitle(title);
		shareInfo.setDescription(description);
		shareInfo.setIconUrl(iconURL);
		shareInfo.setSummary(description);
		shareInfo.setShareText(description);
		ShareUtil.launchShareAlt(getCurrentActivity(), shareInfo);

	}
	
	@Override
	public String getName() {
		// JS finds this module as THReactNativeCommonShareModule, not by its class name.
		return "THReactNativeCommonShareModule";
	}
}
