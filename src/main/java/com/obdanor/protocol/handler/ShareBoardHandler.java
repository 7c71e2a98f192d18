/*
 * Holds the share and page-action state a web page configures, builds the native action board from
 * it, and carries out the board's selections. Page calls set the copy-link and open-in-browser
 * flags, replace the ShareInfo, store business and foundation custom button lists, or share
 * immediately with "shareToPlateform". showJsBoard reads that state when it builds the board and
 * registers this object as its listener. The two selection callbacks then reload, copy, open
 * pages, forward custom clicks to the page, or share through a ShareService. That service is
 * looked up through the Router and cached in a static field. Where the host's event listener is
 * present, it may claim share and item clicks first.
 */
package com.obdanor.protocol.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.entity.OperationPanelInfo;
import com.obdanor.protocol.entity.ShareInfo;
import com.obdanor.protocol.handler.base.BaseHandler;
import com.obdanor.protocol.handler.base.ProtocolHandler;
import com.obdanor.router.service.share.ShareContent;
import com.obdanor.router.service.share.ShareService;
import com.obdanor.web.util.WebLauncher;
import com.obdanor.web.view.FlexibleJsBoard;
import com.obdanor.webutil.WebHelper;
import com.obdanor.process.ProcessApi;
import com.meltatix.application.JmApp;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.JsonUtil2;
import com.meltatix.utils.NetUtil;
import com.meltatix.utils.UrlConfig;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jd.jmworkstation.jmview.utils.ShareUtils;
import com.weltetia.amon.router.Router;

public class ShareBoardHandler extends BaseHandler implements FlexibleJsBoard.BoardActionListener {
	/**
	 * Stored in shareMode by "showShareFunctionButtons"; "setShareBtn" puts shareMode back to 4,
	 * its starting value.
	 */
	public final int shareFunctionCode = 22;
	public int shareMode = 4;
	/**
	 * Null means there is nothing to share: showJsBoard then hides the share option, and
	 * shareToPlatform returns without sharing.
	 */
	protected ShareInfo shareInfo;
	private FlexibleJsBoard jsBoard;
	private boolean copyUrlEnabled;
	private boolean openInBrowserEnabled;

	private OperationPanelInfo businessPanelInfo;
	private OperationPanelInfo foundationPanelInfo;
	private String pageUrl;
	private ProtocolHandler hostConfig;
	/**
	 * Static, so a single ShareService is reused by every handler instance and by the static
	 * shareTypeToPlatform; getShareEngine fills it on first use.
	 */
	private static ShareService shareEngine;

	/**
	 * 初始化分享
	 */
	public ShareBoardHandler(BridgeContext context, ProtocolHandler config, String url) {
		super(context);
		hostConfig = config;
		pageUrl = url;
		// Share content is preset with the current page URL only when the host needs sharing;
		// otherwise it stays null until a page call sets it.
		if (hostConfig.needShare()) {
			shareInfo = new ShareInfo();
			shareInfo.setContentUrl(getJsContext().getUrl());
		}
	}

	@Override
	protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
		switch (functionName) {
			case "setCopyUrl":
				// The flags are read only when showJsBoard next builds the board, and a missing
				// "status" falls back to false.
				copyUrlEnabled = JsonUtil2.getBooleanFromString(functionParams, "status", false);
				callback.callbackOnSuccess((String) null);
				return true;
			case "setOpenInSystemBrowser":
				openInBrowserEnabled = JsonUtil2.getBooleanFromString(functionParams, "status", false);
				callback.callbackOnSuccess((String) null);
				return true;
			case "setShareBtn":
				shareMode = 4;
				// Replaces any earlier content with a fresh ShareInfo holding only the current
				// URL, so a title, image or text set by showShareFunctionButtons is dropped.
				shareInfo = new ShareInfo();
				shareInfo.setContentUrl(getJsContext().getUrl());
				callback.callbackOnSuccess((String) null);
				return true;
			case "setBusinessCustomFunction":
				Gson gson = new Gson();
				// Gson returns null for empty input, which clears the stored panel so its buttons
				// are left off the next board.
				businessPanelInfo = gson.fromJson(functionParams, OperationPanelInfo.class);
				callback.callbackOnSuccess((String) null);
				return true;
			case "setFoundationCustomFunction":
				Gson gson1 = new Gson();
				foundationPanelInfo = gson1.fromJson(functionParams, OperationPanelInfo.class);
				callback.callbackOnSuccess((String) null);
				return true;
			case "showShareFunctionButtons":
				Gson gson2 = new Gson();
				// Replaces the share content wholesale; empty params yield null, which hides
				// sharing just as hideShareFunctionButtons does.
				shareInfo = gson2.fromJson(functionParams, ShareInfo.class);
				shareMode = shareFunctionCode;
				return true;
			case "hideShareFunctionButtons":
				shareInfo = null;
				callback.callbackOnSuccess((String) null);
				return true;
			case "shareToPlateform":
				// Stays -1 when plateForm is outside 0 to 3.
				int pm = -1;
				Gson gs = new Gson();
				final ShareInfo share = gs.fromJson(functionParams, ShareInfo.class);
				// A null parse result ends the call without any callback.
				if (share == null) {
					return true;
				}
				String url = share.getContentUrl();
				if (TextUtils.isEmpty(url)) {
					url = UrlConfig.getDownloadUrl();
				}
				String content = share.getContent();
				String imageUrl = share.getImageUrl();
				String title = share.getTitle();

				// The link type is the default: shareType 1 picks image, 2 picks text, and 3 or
				// any other value keeps link.
				int stype = getShareEngine().getLinkShareType();
				switch (share.getShareType()) {
					case 1:
						stype = getShareEngine().getImageShareType();
						break;
					case 2:
						stype = getShareEngine().getTextShareType();
						break;
					case 3:
						stype = getShareEngine().getLinkShareType();
						break;
				}
				// Tags the tracking event with the target; plateForm 3 sets a platform but leaves
				// key empty.
				String key = "";
				switch (share.getPlateForm()) {
					case 0:
						pm = getShareEngine().getWechatPlatform();
						key = "wx";
						break;
					case 1:
						pm = getShareEngine().getWechatMomentsPlatform();
						key = "wxpyq";
						break;
					case 2:
						pm = getShareEngine().getQqPlatform();
						key = "qq";
						break;
					case 3:
						pm = getShareEngine().getWechatFavoritePlatform();
						break;
				}
				// Example: plateForm 2, shareType 1 and an imageUrl containing "poster" share an
				// image with key "qq", then report a "poster" tracking event. An empty contentUrl
				// has already been replaced by the download URL.
				ShareContent builders = new ShareContent()
						.setPlatform(pm)
						.setShareType(stype)
						.setTitle(title)
						.setContentUrl(url)
						.setImageUrl(imageUrl)
						.setContent(content);
				// No result listener is passed, and this case sends no bridge callback.
				getShareEngine().share(getActivity(), builders, null);
				// Tracking runs only for image URLs containing "gladtiding" or "poster", checked
				// in that order.
				if (!TextUtils.isEmpty(imageUrl)) {
					if (imageUrl.contains("gladtiding")) {
						PerformanceReporter.startTrackingFull(JmApp.getAppContext(), "glad_Tiding", key, "WebviewBasicActiivty");
					} else if (imageUrl.contains("poster")) {
						PerformanceReporter.startTrackingFull(JmApp.getAppContext(), "poster", key, "WebviewBasicActiivty");
					}
				}
				return true;
			default:
		}
		return super.handle(functionName, functionParams, callback);
	}

	/**
	 * Builds the board from the current options and the custom buttons set by the page.
	 */
	public void showJsBoard() {
		FlexibleJsBoard.Builder builder = new FlexibleJsBoard.Builder(getActivity());
		// Refresh and feedback always show. The mutual switch follows the host, browser and
		// copy-link follow the page flags, and sharing shows only while shareInfo is non-null.
		builder.setShowRefresh(true)
				.setShowMutualSwitch(hostConfig.isMutualSwitchEnabled())
				.setShowBrowser(openInBrowserEnabled)
				.setShowCopyLink(copyUrlEnabled)
				.setShowFeedback(true)
				.setAppId(pageUrl)
				.setShowWeChat(shareInfo != null)
				.setListener(this);
		// Business buttons are added as share items with id 1, and foundation buttons as extra
		// items with id 4. Each button's click id is passed to its item, and the selection
		// handlers send boardItem.tag back to the page as "clickId".
		if (businessPanelInfo != null) {
			for (OperationPanelInfo.CustomButton customButton : businessPanelInfo.getDatas()) {
				builder.addShareItem(new FlexibleJsBoard.BoardItem(
						1, customButton.getTitle(), customButton.getImageUrl(), customButton.getClickId()));
			}
		}
		if (foundationPanelInfo != null) {
			for (OperationPanelInfo.CustomButton customButton : foundationPanelInfo.getDatas()) {
				builder.addExtraItem(new FlexibleJsBoard.BoardItem(
						4, customButton.getTitle(), customButton.getImageUrl(), customButton.getClickId()));
			}
		}
		// Kept so dismissJsBoard can hide it later; each call builds a new board and replaces the
		// reference.
		jsBoard = builder.build();
	}

	public boolean dismissJsBoard() {
		// Returns true only when a board exists, was showing, and has just been hidden; otherwise
		// it returns false.
		if (jsBoard != null && jsBoard.isShowing()) {
			jsBoard.hide();
			return true;
		}
		return false;
	}

	/**
	 * 分享操作
	 */
	protected void shareToPlatform(int mPlateForm) {
		// When the host listener handles the share, no content is checked or sent here.
		if (hostConfig.getEventListener() != null && hostConfig.getEventListener().onShare(mPlateForm)) {
			return;
		}
		if (shareInfo == null) {
			return;
		}

		//分享内容
		String url = shareInfo.getContentUrl();
		// An empty content URL falls back to the download URL.
		if (TextUtils.isEmpty(url)) {
			url = UrlConfig.getDownloadUrl();
		}
		String content = shareInfo.getTitle();
		String postContent = shareInfo.getContent();
		ShareService shareManager = Router.getService(ShareService.class, "/JmShareModule/ShareEngine");
		// Always shares as a link. The board number is mapped by shareTypeToPlatform, so a number
		// outside 3 to 6 gives platform -1.
		ShareContent builders = new ShareContent()
				.setPlatform(shareTypeToPlatform(mPlateForm))
				.setTitle(content)
				.setContentUrl(url)
				.setImageUrl(shareInfo.getImageUrl())
				.setContent(postContent)
				.setShareType(shareManager.getLinkShareType());
		shareManager.share(getActivity(), builders, null);
	}

	@Override
	public void onCancel() {
		if (hostConfig.getEventListener() != null && hostConfig.getEventListener().onJsBoardCancel()) {
		}
	}

	@Override
	public void onBasicItemSelected(FlexibleJsBoard.BoardItem boardItem) {
		// The host listener may consume the click, and then none of the actions below run.
		if (hostConfig.getEventListener() != null && hostConfig.getEventListener().onBasicItemClick(boardItem)) {
			return;
		}
		int id = boardItem.id;
		// Prefers the URL given to the constructor, then the live page URL, and otherwise stays
		// empty. It labels the tracking events and is the page opened for id 3.
		String pageName = "";
		if (!StringUtils2.isBlank(pageUrl)) {
			pageName = pageUrl;
		} else if (getJsContext() != null && !StringUtils2.isBlank(getJsContext().getUrl())) {
			pageName = getJsContext().getUrl();
		}
		// Id 1 reloads, 2 copies the current URL, 3 opens pageName, 4 forwards a foundation click
		// to the page, 5 opens the item's iconUrl, and 6 opens the mutual-switch settings.
		switch (id) {
			case 1:
				getJsContext().reload();
				com.meltatix.performance.PerformanceReporter.startTrackingWithSource(hostConfig.getActivity(), "plugin_JS_Refresh", pageName);
				break;
			case 2:
				String url = getJsContext().getUrl();
				ShareUtils.copyToClipboard(hostConfig.getActivity(), url);
				com.meltatix.performance.PerformanceReporter.startTrackingWithSource(hostConfig.getActivity(), "plugin_JS_Copy", pageName);
				ToastHelper.show(hostConfig.getActivity(), "复制成功", Toast.LENGTH_SHORT);
				break;
			case 3:
				WebHelper.openPage(hostConfig, pageName);
				break;
			case 4:
				JSONObject object = new JSONObject();
				object.put("clickId", boardItem.tag);
				// The page receives {"clickId": tag}, and no reply is expected.
				callJsFunction("foundationCustomFunctionClick", object.toJSONString(), (NativeCallback) null);
				break;
			case 5:
				WebLauncher.open(hostConfig.getActivity(), boardItem.iconUrl);
				break;
			case 6:
				ProcessApi.openMutualSetting(hostConfig.getMutualSwitchParam()).subscribe();
				break;
			default:
				break;
		}
	}

	@Override
	public void onExtendItemSelected(FlexibleJsBoard.BoardItem boardItem) {
		if (hostConfig.getEventListener() != null && hostConfig.getEventListener().onExtendItemClick(boardItem)) {
			return;
		}
		int id = boardItem.id;
		JSONObject object;
		String pageName = "";
		if (!StringUtils2.isBlank(pageUrl)) {
			pageName = pageUrl;
		} else if (getJsContext() != null && !StringUtils2.isBlank(getJsContext().getUrl())) {
			pageName = getJsContext().getUrl();
		}
		// Numbers 3 to 6 are share targets translated by shareTypeToPlatform. Id 1 forwards a
		// business click to the page, and id 2 opens the current URL in an external browser.
		switch (id) {
			case 4:
				shareToPlatform(4);
				com.meltatix.performance.PerformanceReporter.startTrackingWithSource(hostConfig.getActivity(), "plugin_JS_Share_WechatFriendship", pageName);
				break;
			case 3:
				shareToPlatform(3);
				com.meltatix.performance.PerformanceReporter.startTrackingWithSource(hostConfig.getActivity(), "plugin_JS_Share_WechatFriend", pageName);
				break;
			case 6:
				shareToPlatform(6);
				com.meltatix.performance.PerformanceReporter.startTrackingWithSource(hostConfig.getActivity(), "plugin_JS_Share_QQFriend", pageName);
				break;
			case 5:
				shareToPlatform(5);
				com.meltatix.performance.PerformanceReporter.startTrackingWithSource(hostConfig.getActivity(), "plugin_JS_Share_WechatCllection", pageName);
				break;
			case 1:
				object = new JSONObject();
				object.put("clickId", boardItem.tag);
				callJsFunction("businessCustomFunctionClick", object.toJSONString(), (NativeCallback) null);
				break;
			case 2:
				// Without a network, a toast is shown instead of starting the browser.
				if (NetUtil.isNetworkConnected(hostConfig.getActivity())) {
					Uri uri = Uri.parse(getJsContext().getUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					hostConfig.getActivity().startActivity(intent);
					com.meltatix.performance.PerformanceReporter.startTrackingWithSource(hostConfig.getActivity(), "plugin_JS_Browser", pageName);
				} else {
					Toast.makeText(hostConfig.getActivity(), "网络断开，请稍后再试", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 将shareType转化为platform
	 */
	public static int shareTypeToPlatform(int shareType) {
		// Board numbers other than 3 to 6 return -1.
		int pm = -1;
		switch (shareType) {
			case 3:
				pm = getShareEngine().getWechatPlatform();
				break;
			case 4:
				pm = getShareEngine().getWechatMomentsPlatform();
				break;
			case 6:
				pm = getShareEngine().getQqPlatform();
				break;
			case 5:
				pm = getShareEngine().getWechatFavoritePlatform();
				break;
		}
		return pm;
	}

	private static ShareService getShareEngine() {
		// Looked up through the Router on first use and reused afterwards.
		if (shareEngine == null) {
			shareEngine = Router.getService(ShareService.class, "/JmShareModule/ShareEngine");
		}
		return shareEngine;
	}
}
