/*
 * Loads the personal quick-reply groups (type 0) for one account and reports them to the model
 * listener through the base-class dispatch methods. loadData starts a TGetAllPhase request.
 * onFinished then replaces the stored type-0 rows in QuickReplyDBHelper and sends a
 * refresh_quick_reply local notification with value 1, rather than dispatching the list itself.
 * onLocalLightweightNotify handles that key by setting a per-account preference flag, re-reading
 * the database and dispatching. loadCache dispatches only once that flag is set, reading the
 * in-memory cache first and the database second.
 */
package jd.dd.waiter.ui.quickreplay.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TGetAllPhase;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseUIHelpInterface;
import jd.dd.waiter.ui.base.BaseUIHelper;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.utils.ContextUtils;

public class DDQuickReplyPerson extends DDQuickReplyModelBasic implements HttpTaskRunner.IEventListener,
																		  BaseUIHelpInterface {

	private static final String TAG = "DDQuickReplyPerson";

	/**
	 * Replaced on every loadData call; the previous request is cancelled before a new one is
	 * created, and onFinished reads its result through this field.
	 */
	private TGetAllPhase mTGetAllPhase;

	private String       mMyPin;
	private String       mChattingAppPin;
	private BaseUIHelper mBaseHelper;

	/**
	 * Held weakly so this model does not keep the context reachable; getContext resolves it
	 * through ContextUtils.
	 */
	private WeakReference<Context> mContext;

	public DDQuickReplyPerson(Context context, IDDQuickReplyModelListener listener, String myPin,
	                          String chattingAppPin) {
		super(listener);
		// The cast requires the passed context to be an Activity; any other Context throws
		// ClassCastException here.
		mBaseHelper = new BaseUIHelper((Activity) context, this);
		mMyPin = myPin;
		mChattingAppPin = chattingAppPin;
		mContext = new WeakReference<Context>(context);
	}

	@Override
	public void loadCache() {
		super.loadCache();
		// The flag under key myPin + "quickreply" is set only in onLocalLightweightNotify, so
		// until such a notification has arrived this method dispatches nothing.
		boolean needRefresh = AppPreference.getBoolean(getContext(), mMyPin + "quickreply", false);
		if (needRefresh) {
			List<DDMallShortCutsGroup> result = QuickReplyDBHelper.getInstance().getQuickReply(mMyPin);
			if (CollectionUtils.isListEmpty(result)) {
				// The memory cache is empty, so fall back to the type-0 rows in the database and
				// store them in the memory cache for later calls.
				result = QuickReplyDBHelper.queryAllPhases(mMyPin, 0);
				QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, result);
			}
			// The listener gets its own list, and an empty one rather than null when neither
			// source has data.
			List<DDMallShortCutsGroup> resultCopy = new ArrayList<>();
			if (CollectionUtils.isListNotEmpty(result)) {
				resultCopy.addAll(result);
			}
			dispatchModelLoadSuccess(resultCopy, false);
		}
	}

	private Context getContext() {
		return ContextUtils.getContext(mContext);
	}

	@Override
	public LastQuickReplyEntity getLastSelectedQuickReply() {
		return LastQuickReplyUtils.getCache(getContext(), mMyPin, mChattingAppPin, getQuickReplyType());
	}

	@Override
	public int getEmptyHint() {
		return R.string.quick_reply_person_empty;
	}

	@Override
	public int getQuickReplyType() {
		return 0;
	}

	@Override
	public void loadData() {
		super.loadData();
		// Cancel any earlier request before this field is pointed at the new one, so onFinished
		// reads the result of the newest request.
		cancelLast();
		mTGetAllPhase = new TGetAllPhase(mMyPin);
		mTGetAllPhase.setOnEventListener(this);
		mTGetAllPhase.execute();
	}

	private void cancelLast() {
		if (mTGetAllPhase != null) {
			mTGetAllPhase.cancel();
		}
	}

	@Override
	public void releaseResource() {
		super.releaseResource();
		cancelLast();
		if (mBaseHelper != null) {
			mBaseHelper.destroy();
		}
	}

	@Override
	public void sendLog(Context context) {

	}

	@Override
	public void onFinished(Message msg) {
		// A missing request and a failed network response both end in the same failure dispatch.
		if (mTGetAllPhase == null || !mTGetAllPhase.netResponseSuccess()) {
			dispatchModelLoadFail("请求失败");
			return;
		}
		IeqAllPhases iAllPhases = mTGetAllPhase.mData;
		// Only code 1 with a body counts as success. The old type-0 rows are deleted first, so a
		// success with no groups leaves the stored personal replies empty.
		if (mTGetAllPhase.code == 1 && iAllPhases != null) {
			//更新数据
			QuickReplyDBHelper.deleteAllPhases(mMyPin, 0);

			if (iAllPhases.groups != null && iAllPhases.groups.size() > 0) {
				QuickReplyDBHelper.saveAllPhases(mMyPin, 0, iAllPhases.groups);
			}
			// The value 1 sent here is what onLocalLightweightNotify reads as isLogin when it
			// handles a refresh_quick_reply notification.
			BCLocaLightweight.notifyRefreshQuickReplay(DDUniversalUI.getInstance().getApplication(), 1);
		} else {
			dispatchModelLoadFail("请求失败");
		}
	}

	@Override
	public void onServiceCommand(int command, Object extras, Object data) {

	}

	@Override
	public void onServiceSentPacket(BaseMessage req) {

	}

	@Override
	public void onServiceReceivedPacket(BaseMessage resp) {

	}

	@Override
	public void onRequestDialogCancel() {

	}

	@Override
	public void onLocalLightweightNotify(Intent intent) {
		String key = intent.getStringExtra("key");
		if (key.equals("refresh_quick_reply")) {
			// Sets the flag that lets later loadCache calls dispatch cached data.
			AppPreference.putBoolean(DDUniversalUI.getInstance().getApplication(), mMyPin + "quickreply", true);
			boolean isLogin = intent.getIntExtra("value", 0) == 1;
			List<DDMallShortCutsGroup> result = QuickReplyDBHelper.queryAllPhases(mMyPin, 0);
			// With no stored rows, the memory cache is reset to an empty list and null is
			// dispatched, unlike loadCache, which dispatches an empty list.
			if (CollectionUtils.isListEmpty(result)) {
				result = new ArrayList<DDMallShortCutsGroup>();
				QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, result);
				dispatchModelLoadSuccess(null, isLogin);
			} else {
				List<DDMallShortCutsGroup> resultCopy = new ArrayList<>();
				resultCopy.addAll(result);
				QuickReplyDBHelper.getInstance().setQuickReply(mMyPin, result);
				dispatchModelLoadSuccess(resultCopy, isLogin);
			}
		}
	}
}
