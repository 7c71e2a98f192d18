/*
 * Loads the team quick-reply groups (type 1) for one account and hands them to the model listener.
 * loadCache tries the in-memory cache in QuickReplyDBHelper, then the type-1 database rows, and
 * starts a network fetch through loadData only when both are empty. onFinished replaces the stored
 * type-1 rows with the TGetAllTeamPhase result, updates the memory cache and dispatches the list
 * directly. releaseResource cancels the request held in mTGetTeamQuickReply.
 */
package jd.dd.waiter.ui.quickreplay.model;

import android.content.Context;
import android.os.Message;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.protocol.TGetAllTeamPhase;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.IDDMallShortCutsListener;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.utils.ContextUtils;

public class DDQuickReplyTeam extends DDQuickReplyModelBasic implements HttpTaskRunner.IEventListener,
																		IDDMallShortCutsListener {

	private TGetAllTeamPhase mTGetTeamQuickReply;
	private String           mMyPin;
	private String           mChattingAppPin;

	private WeakReference<Context> mContext;

	public DDQuickReplyTeam(IDDQuickReplyModelListener listener, Context context, String myPin,
	                        String chattingAppPin) {
		super(listener);
		mContext = new WeakReference<>(context);
		mMyPin = myPin;
		mChattingAppPin = chattingAppPin;
	}

	@Override
	public void loadCache() {
		super.loadCache();
		List<DDMallShortCutsGroup> list = QuickReplyDBHelper.getInstance().getTeamQuickReply(mMyPin);
		// The memory cache is empty, so read the type-1 rows from the database and store them,
		// possibly empty, back in the memory cache.
		if (CollectionUtils.isListEmpty(list)) {
			list = QuickReplyDBHelper.queryAllPhases(mMyPin, 1);
			QuickReplyDBHelper.getInstance().setTeamQuickReply(mMyPin, list);
		}
		// Nothing is stored anywhere, so fetch from the network; the result arrives in onFinished.
		if (CollectionUtils.isListEmpty(list)) {
			loadData();
		} else {
			// The listener receives its own copy of the cached list.
			List<DDMallShortCutsGroup> listCopy = new ArrayList<>();
			if (CollectionUtils.isListNotEmpty(list)) {
				listCopy.addAll(list);
			}
			dispatchModelLoadSuccess(listCopy, false);
		}
	}

	@Override
	public boolean isEmptyButtonEnable() {
		return false;
	}

	@Override
	public void loadData() {
		super.loadData();
		mTGetTeamQuickReply = new TGetAllTeamPhase(mMyPin);
		mTGetTeamQuickReply.setOnEventListener(this);
		mTGetTeamQuickReply.execute();
	}

	private void cancelLast() {
		if (mTGetTeamQuickReply != null) {
			mTGetTeamQuickReply.cancel();
		}
	}

	@Override
	public LastQuickReplyEntity getLastSelectedQuickReply() {
		return LastQuickReplyUtils.getCache(getContext(), mMyPin, mChattingAppPin, getQuickReplyType());
	}

	private Context getContext() {
		return ContextUtils.getContext(mContext);
	}

	@Override
	public int getEmptyHint() {
		return R.string.quick_reply_team_empty;
	}

	@Override
	public void releaseResource() {
		super.releaseResource();
		cancelLast();
	}

	@Override
	public void sendLog(Context context) {

	}

	@Override
	public void onFinished(Message msg) {
		if (mTGetTeamQuickReply == null) {
			dispatchModelLoadFail("请求失败");
			return;
		}
		if (!mTGetTeamQuickReply.netResponseSuccess()) {
			dispatchModelLoadFail("请求失败");
			return;
		}
		// Old type-1 rows are deleted before saving, so a null or empty response clears the stored
		// team replies.
		QuickReplyDBHelper.deleteAllPhases(mMyPin, 1);

		List<DDMallShortCutsGroup> list = mTGetTeamQuickReply.mData;
		if (list != null && list.size() > 0) {
			QuickReplyDBHelper.saveAllPhases(mMyPin, 1, list);
		}
		// The memory cache and the listener both get the response list even when it is null or
		// empty. The true flag here differs from the false that loadCache passes for cached data.
		QuickReplyDBHelper.getInstance().setTeamQuickReply(mMyPin, list);
		dispatchModelLoadSuccess(list, true);
	}

	@Override
	public int getQuickReplyType() {
		// Type 1 matches the type passed to every QuickReplyDBHelper phase call in this class and
		// keys the last-selected cache in getLastSelectedQuickReply.
		return 1;
	}

	@Override
	public void onMallShortCutsFetchSuccess(List<DDMallShortCutsGroup> value) {

	}

	@Override
	public void onMallShortCutsFetchFail(String errMsg) {

	}

}
