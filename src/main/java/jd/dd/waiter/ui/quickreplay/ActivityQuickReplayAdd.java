/*
 * A screen for creating a new quick-reply phrase in a chosen group, or editing one existing
 * phrase, for the account whose key arrives as "key_mypin". onCreate reads the group and phrase
 * indexes from the intent, and setContentView then triggers onContentChanged, which binds views,
 * sets up the title bar and loads groups from the local database. Saving runs checkInput and then
 * either updateAPhase (phrase index 0 or more) or addNewPhase; each request gets an EventLister
 * tagged with a WHAT_ constant. When the request finishes, the listener writes the result to the
 * database, broadcasts a refresh and usually closes the screen. mList and mDropDownList hold the
 * same groups in the same order, and mGroupSelectePos indexes both.
 */
package jd.dd.waiter.ui.quickreplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jd.lib.unification.album.entity.LocalMedia;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TAddAPhase;
import jd.dd.network.http.protocol.TAddAPhaseGroup;
import jd.dd.network.http.protocol.TGetAllPhase;
import jd.dd.network.http.protocol.TUpdateAPhase;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.dialog.ListDialog;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyGroupAdapter;
import jd.dd.waiter.ui.quickreplay.model.DDMultipleItem;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.album.Image;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationBarItem;

/**
 * Of the implemented listener methods, the TextWatcher callbacks are empty and onItemSelected only
 * records a position; the real work is in onClick, the dialogs and EventLister.
 */
@Deprecated
public class ActivityQuickReplayAdd extends DDBaseImmersiveActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	private String sanxing_capture_url;
	/**
	 * Each protocol field keeps the most recent request of its kind, so EventLister can read its
	 * result fields (code, mData) when it finishes.
	 */
	private TAddAPhaseGroup mTAddGroup;
	private TAddAPhase mTAddPhase;
	private TUpdateAPhase mTUpdateAPhase;
	private TGetAllPhase mTGetAllPhase;
	/**
	 * Groups loaded from the local database, kept in step with mDropDownList so that a position in
	 * the picker is also an index here.
	 */
	private ArrayList<DDMallShortCutsGroup> mList;
	private List<DDMultipleItem> mDropDownList;
	private TextView mNavLeft;
	private TextView mNavTitle;
	private TextView mNavRight;
	private View mArrowRight;
	private ImageView mImage;
	private View mDivGroup;
	private View mBtAddGroup;
	private EditText mEtv;
	private String mPhotoPath;
	private TextView mTvGroup;
	private Context mContext;
	private ListDialog mGroupDialog;
	private boolean mCameraClick = false;
	public static final int UPLOAD_EMOJI_REQUEST_CODE = 10;
	/**
	 * Request code matched in onActivityResult for a group-pick result carrying the chosen index
	 * in "param".
	 */
	private static final int CODE_PICK_GROUP = 1001;
	/**
	 * Marks "no group selected"; getSelecteGroup then finds nothing, and getGroupId falls back to
	 * -1.
	 */
	private static final int DEFAULT_GROUP_POSITION = -1;
	/* 默认显示编辑的组 */
	private int mGroupSelectePos = 0;
	/* 小类别索引 */
	private int mChildSelectPos = 0;
	/**
	 * Account key passed to every protocol, database call and offline check on this screen.
	 */
	private String mMyPin;
	/**
	 * Tags telling the shared EventLister which of the four requests has finished.
	 */
	private static final int WHAT_ADD_GROUP = 1;
	private static final int WHAT_ADD_PHASE = 2;
	private static final int WHAT_SYN_GROUP = 3;
	private static final int WHAT_UPDATE_PHASE = 4;
	private QuickReplyGroupAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both indexes default to -1; a phrase index of 0 or more puts the screen into edit mode,
		// and a group index of -1 lets initData pick the first group.
		mGroupSelectePos = getIntent().getIntExtra("param", -1);
		mChildSelectPos = getIntent().getIntExtra("child", -1);
		mMyPin = getIntent().getStringExtra("key_mypin");
		mContext = this;
		// setContentView calls back into onContentChanged, which needs the three values above, so
		// they must be read before this line.
		setContentView(R.layout.dd_activity_add_quick_replay);
	}

	private void initNavigationBar() {
		NavigationBar nav = getNavigationBar();
		nav.setDisplayOptions(NavigationBar.DISPLAY_TITLE);
		// The platform bar is hidden; the layout's own tv_left, txt_title and tv_right views act
		// as the bar.
		nav.hide();
		if (mChildSelectPos >= 0) {
			mNavTitle.setText(StringUtils.string(mContext, R.string.dd_edit_quick_replay));
		} else {
			mNavTitle.setText(StringUtils.string(mContext, R.string.dd_rebuild_quick_replay));
		}
		mNavLeft.setOnClickListener(this);
		mNavRight.setOnClickListener(this);
		mEtv.addTextChangedListener(this);
	}

	@Override
	public void onNavigationItemClick(NavigationBarItem arg) {
		int item = arg.getId();
		if (item == R.id.back) {
			finish();
		} else if (item == R.id.save){
			if (!checkInput()) {
				return;
			}
			if (mChildSelectPos >= 0) { // 小类编辑
				updateAPhase();
			} else { // 添加
				addNewPhase();
			}
		}
	}

	/**
	 * Passes only when a group is selected and the text is not blank after trimming; for example "
	 * " trims to "" and shows the not-null toast. The text sent later comes from getContent, which
	 * does not trim.
	 */
	private boolean checkInput() {
		DDMallShortCutsGroup group = getSelecteGroup();
		if (group == null) {
			ToastUtils.showToastAsSquare(
					R.drawable.ic_dd_toast_warn,
					StringUtils.string(mContext, R.string.dd_build_group_add_first));
			return false;
		}
		String content = null;
		if (!(TextUtils.isEmpty(mEtv.getText()))) {
			content = mEtv.getText().toString();
		}
		if (!TextUtils.isEmpty(content)) {
			content = content.trim();
		}
		if (TextUtils.isEmpty(content) || content.length() <= 0) {
			ToastUtils.showToastAsSquare(
					R.drawable.ic_dd_toast_warn,
					StringUtils.string(mContext, R.string.dd_input_not_null));
			return false;
		}
		return true;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mNavLeft = (TextView) findViewById(R.id.tv_left);
		mNavTitle = (TextView) findViewById(R.id.txt_title);
		mNavRight = (TextView) findViewById(R.id.tv_right);
		mArrowRight = findViewById(R.id.icon);
		mDivGroup = findViewById(R.id.div_top);
		mDivGroup.setOnClickListener(this);
		mTvGroup = (TextView) findViewById(R.id.title);
		mEtv = (EditText) findViewById(R.id.input);
		mImage = (ImageView) findViewById(R.id.dd_quick_replay_img);
		mImage.setOnClickListener(this);
		mBtAddGroup = findViewById(R.id.quick_reply_add_btn);
		mBtAddGroup.setOnClickListener(this);
		// In edit mode the group cannot change, so the arrow and the add-group button are hidden.
		if (mChildSelectPos >= 0) {
			mArrowRight.setVisibility(View.GONE);
			mBtAddGroup.setVisibility(View.GONE);
		} else {
			mBtAddGroup.setVisibility(View.VISIBLE);
		}
		// Views must be bound before these two calls, because both write to mNavTitle, mTvGroup,
		// mEtv and mDivGroup.
		initNavigationBar();
		initData();
	}

	private void initData() {
		mList = new ArrayList<>();
		List<DDMallShortCutsGroup> groupList = QuickReplyDBHelper.getInstance().getQuickReply(mMyPin);
		if (CollectionUtils.isListNotEmpty(groupList)) {
			mList.addAll(groupList);
		} else {
			mList.clear();
		}
		// Only the -1 default is moved to the first group; any other index is passed on as is, and
		// updateSelectedGroup resets it to -1 if no group is found there.
		if (!mList.isEmpty() && mGroupSelectePos == DEFAULT_GROUP_POSITION) {
			mGroupSelectePos = 0;
		}
		mDropDownList = makeData(mList);
		updateSelectedGroup(mGroupSelectePos);
	}

	/**
	 * Builds one unselected item of type 0 per group, in list order, so adapter positions line up
	 * with mList indexes.
	 */
	private List<DDMultipleItem> makeData(List<DDMallShortCutsGroup> mList) {
		List<DDMultipleItem> data = new ArrayList<>();
		for (DDMallShortCutsGroup group : mList) {
			data.add(new DDMultipleItem(0, group, false));
		}
		return data;
	}


	/**
	 * Stores the index, shows the group name, and in edit mode loads the phrase's current text
	 * with the cursor at its end. If no group is found at the index, the row is greyed and
	 * disabled when there are no groups at all, otherwise left enabled, and the index becomes -1.
	 */
	private void updateSelectedGroup(int position) {
		mGroupSelectePos = position;
		final DDMallShortCutsGroup selectedGroup = CollectionUtils.objectAtIndex(mList, mGroupSelectePos);
		if (selectedGroup != null) {
			mTvGroup.setTextColor(getResources().getColor(R.color.jm_666666));
			mTvGroup.setText(selectedGroup.groupName);
			if (mChildSelectPos >= 0) {
				// The group row is disabled while editing so the phrase stays in its own group.
				mDivGroup.setEnabled(false);
				final DDMallShortCutsChild childObj = CollectionUtils
						.objectAtIndex(selectedGroup.sps, mChildSelectPos);
				if (childObj != null) {
					final String phaseContent = childObj.content;
					if (!TextUtils.isEmpty(phaseContent)) {
						mEtv.setText(phaseContent);
						int len = phaseContent.length();
						mEtv.setSelection(len);
					}
				}
			} else {
				mDivGroup.setEnabled(true);
			}
		} else {
			if (CollectionUtils.isListEmpty(mList)) {
				mTvGroup.setTextColor(getResources().getColor(R.color.jm_D2D2D2));
				mDivGroup.setEnabled(false);
			} else {
				mTvGroup.setTextColor(getResources().getColor(R.color.jm_666666));
				mDivGroup.setEnabled(true);
			}
			mGroupSelectePos = DEFAULT_GROUP_POSITION;
			mTvGroup.setText(R.string.select_quick_reply_group);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the requests registered with addAutoFinishTasker when the screen goes away.
		cancelTasker();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		mGroupSelectePos = position;
	}

	/**
	 * One instance per request; the what tag picks which protocol field to inspect, so a listener
	 * must be paired with the matching field.
	 */
	public class EventLister implements HttpTaskRunner.IEventListener {
		private int what;

		public EventLister(int what) {
			this.what = what;
		}

		@Override
		public void onFinished(Message msg) {
			// The progress dialog is dismissed first, so it closes on success and failure alike.
			dismissRequestDialog();
			switch (what) {
				case WHAT_ADD_GROUP:
					boolean bSuc = false;
					if (null != mTAddGroup && mTAddGroup.netResponseSuccess()) {
						IepAddAPhaseGroup ret = mTAddGroup.mData;
						// A network success is not enough: the response code must be 1 and a body
						// must be present before the group is stored.
						if (null != ret && 1 == mTAddGroup.code) {
							UIAndDbChangeForGroup(ret.groupid, mTAddGroup.getGroupName(), ret.order);
							bSuc = true;
						}
					}
					showToast(bSuc, "",
							StringUtils.string(mContext, R.string.create_success),
							StringUtils.string(mContext, R.string.create_failed));
					break;

				case WHAT_ADD_PHASE:
					boolean bAddPhases = false;
					if (null != mTAddPhase && mTAddPhase.netResponseSuccess()) {
						IepAddAPhase ret = mTAddPhase.mData;
						if (null != ret) {
							if (ret.order == 10 && ret.order != 0) {
								Toast.makeText(mContext, "已经10条了", Toast.LENGTH_SHORT).show();
							}
							LogUtils.d("TAG", ret.order + "");
							if (1 == mTAddPhase.code) {
								// Group id and name come from the current selection when the
								// response arrives, not from when the request was sent.
								UIAndDbChangeForPhase(getGroupId(), getGroupIdName(), ret.phaseid,
										ret.order,
										mTAddPhase.getContent());
								bAddPhases = true;
							}
						}
					}
					showToast(bAddPhases, "",
							StringUtils.string(mContext, R.string.dd_toast_save_suc),
							StringUtils.string(mContext, R.string.dd_build_group_save_failed));
					break;
				case WHAT_SYN_GROUP:
					// Replaces every locally stored phrase with the server's groups: it sets the
					// synced flag, deletes the account's phrases, saves the returned groups if
					// there are any, then broadcasts a refresh. No toast is shown here.
					if (null != mTGetAllPhase && mTGetAllPhase.netResponseSuccess()) {
						IeqAllPhases data = mTGetAllPhase.mData;
						if (1 == mTGetAllPhase.code && null != data) {
							AppPreference.putBoolean(mContext, mMyPin + "quickreply", true);
							QuickReplyDBHelper.deleteAllPhases(mMyPin, 0);
							if (null != data.groups && data.groups.size() > 0) {
								QuickReplyDBHelper.saveAllPhases(mMyPin, 0, data.groups);
							}
							BCLocaLightweight.notifyRefreshQuickReplay(mContext);
						}
					}
					break;
				case WHAT_UPDATE_PHASE:
					boolean bUpdate = false;
					if (null != mTUpdateAPhase && mTUpdateAPhase.netResponseSuccess()) {
						if (1 == mTUpdateAPhase.code) {
							BCLocaLightweight.notifyRefreshQuickReplay(ActivityQuickReplayAdd.this);
							// The screen closes before the toast, which is still shown through
							// ToastUtils.
							finish();
							bUpdate = true;
						}
					}
					showToast(bUpdate, "",
							StringUtils.string(mContext, R.string.dd_update_success),
							StringUtils.string(mContext, R.string.dd_update_fail));
					break;
			}
			// Detaches this listener from the finished protocol and clears the message reference.
			// No case above returns early, so this step always runs.
			if (null != msg && null != msg.obj && msg.obj instanceof TBaseProtocol) {
				((TBaseProtocol) msg.obj).setOnEventListener(null);
				msg.obj = null;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_left) {
			InputMethodUtils.hideImm(this, mEtv);
			finish();
		} else if (id == R.id.tv_right) {
			// Saving needs valid input and an online account; the offline check comes after
			// checkInput, so input errors are reported first.
			if (checkInput()) {
				if (LogicHelper.isOfflineByPin(mMyPin)) {
					ToastUtils.showToast(StringUtils.string(mContext,
							R.string.tip_dd_offline));
					return;
				}
				if (mChildSelectPos >= 0) { // 小类编辑
					updateAPhase();
				} else { // 添加
					addNewPhase();
				}
			}
		} else if (id == R.id.quick_reply_add_btn) {
			if (LogicHelper.isOfflineByPin(mMyPin)) {
				ToastUtils.showToast(StringUtils.string(mContext,
						R.string.tip_dd_offline));
				return;
			}
			showAddGroupdialog();
		} else if (id == R.id.dd_quick_replay_img) {
			DDUIHelper.showPictureAndVideoGallery(this, 1004, null);
			StaticUtil.onEvent(this, "Dongdong_ChatScreen_Picture");
		} else {
			// Reached by the group row (div_top): with no groups yet, the user is asked to create
			// one instead of getting an empty picker.
			if (CollectionUtils.isListEmpty(mList)) {
				showAddGroupdialog();
			} else {
				showGroupDialog();
			}
		}
	}

	/**
	 * The name is trimmed, limited to 20 characters, and sent with showTip true so that a progress
	 * dialog appears.
	 */
	private void showAddGroupdialog() {
		InputDialog dialog = new InputDialog(ActivityQuickReplayAdd.this, R.style.CustomInputDialog);
		dialog.setOnInputListener(new InputDialog.OnInputListener() {
			@Override
			public void onInput(CharSequence input) {
				addNewGroup(input.toString().trim(), true);
			}
		});
		dialog.setMaxLength(20);
		dialog.setTitle(StringUtils.string(mContext, R.string.dd_build_group_name));
		dialog.setInputHint(
				StringUtils.string(mContext, R.string.dd_please_input_group_name));
		dialog.show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private void getSynPhases() {
		// Requests the account's full phrase list; the result is handled in the WHAT_SYN_GROUP
		// case.
		mTGetAllPhase = new TGetAllPhase(mMyPin);
		addAutoFinishTasker(mTGetAllPhase);
		mTGetAllPhase.setOnEventListener(new EventLister(WHAT_SYN_GROUP));
		mTGetAllPhase.execute();
		showRequestDialog();
	}

	private void addNewGroup(String name, boolean showTip) {
		// Creation stops when the local list holds exactly 100 groups.
		if (null != mList && mList.size() == 100) {
			Toast.makeText(mContext, "已经100个组了", Toast.LENGTH_SHORT).show();
			return;
		}
		mTAddGroup = new TAddAPhaseGroup(mMyPin);
		mTAddGroup.setParam(name);
		addAutoFinishTasker(mTAddGroup);
		mTAddGroup.setOnEventListener(new EventLister(WHAT_ADD_GROUP));
		mTAddGroup.execute();
		if (showTip) {
			showRequestDialog();
		}
	}

	/**
	 * Sends the new text for the existing phrase id, keeping its current images URL; it does
	 * nothing if the selected group or phrase index finds nothing.
	 */
	private void updateAPhase() {
		DDMallShortCutsGroup highGroup = getSelecteGroup();
		if (highGroup == null) {
			return;
		}
		DDMallShortCutsChild target = CollectionUtils.objectAtIndex(
				highGroup.sps, mChildSelectPos);
		if (target == null) {
			return;
		}
		mTUpdateAPhase = new TUpdateAPhase(mMyPin);
		addAutoFinishTasker(mTUpdateAPhase);
		mTUpdateAPhase.setParam(getGroupId(), target.phaseid, getContent(), target.imagesURL, null);
		mTUpdateAPhase.setOnEventListener(new EventLister(WHAT_UPDATE_PHASE));
		mTUpdateAPhase.execute();
		showRequestDialog(null, true);
	}

	private void dismissGroupDialog() {
		if (mGroupDialog != null) {
			mGroupDialog.dismiss();
		}

	}

	/**
	 * The adapter and dialog are built once and reused. Because the adapter wraps mDropDownList,
	 * groups appended later by UIAndDbChangeForGroup appear in it.
	 */
	private void showGroupDialog() {
		if (mAdapter == null) {
			mAdapter = new QuickReplyGroupAdapter(mDropDownList);
			mAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
					final DDMultipleItem item = (DDMultipleItem) adapter.getItem(position);
					if (item != null) {
						mAdapter.setSelectIndex(position);
					}
					// The selection is updated and the dialog closed even when the item lookup
					// returns null.
					updateSelectedGroup(position);
					dismissGroupDialog();
				}
			});
		}
		if (mGroupDialog == null) {
			ListDialog dialog = new ListDialog(this);
			dialog.setAdapter(mAdapter);
			mGroupDialog = dialog;
		}
		mGroupDialog.show();
		// Highlights the current group after showing; with no selection this passes -1.
		mAdapter.setSelectIndex(mGroupSelectePos);
	}

	private void addNewPhase() {
		mTAddPhase = new TAddAPhase(mMyPin);
		// The group id is -1 only when nothing is selected, which checkInput rules out on both
		// save paths.
		mTAddPhase.setParam(getGroupId(), getContent(), null, null);
		addAutoFinishTasker(mTAddPhase);
		mTAddPhase.setOnEventListener(new EventLister(WHAT_ADD_PHASE));
		mTAddPhase.execute();
		showRequestDialog();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	                              int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	private DDMallShortCutsGroup getSelecteGroup() {
		return CollectionUtils.objectAtIndex(mList, mGroupSelectePos);
	}

	private int getGroupId() {
		DDMallShortCutsGroup high = getSelecteGroup();
		return (high != null) ? high.groupid : -1;
	}

	private String getGroupIdName() {
		DDMallShortCutsGroup high = getSelecteGroup();
		return (high != null) ? high.groupName : "";
	}

	private String getContent() {
		return mEtv.getText().toString();
	}

	/**
	 * 显示吐司(成功，失败)
	 */
	private void showToast(boolean success, String msg, String sucTxt, String failTxt) {
		if (success) {
			if (TextUtils.isEmpty(msg)) {
				msg = sucTxt;
			}
			if (!TextUtils.isEmpty(msg)) {
				ToastUtils.showToastAsSquare(
						R.drawable.ic_dd_toast_success,
						msg);
			}
		} else {
			if (TextUtils.isEmpty(msg)) {
				msg = failTxt;
			}
			if (!TextUtils.isEmpty(msg)) {
				ToastUtils.showToastAsSquare(
						R.drawable.ic_dd_toast_fail,
						msg);
			}
		}
	}

	/**
	 * 更新小结合数据库数据
	 */
	private void UIAndDbChangeForPhase(int groupid, String group_name, int phaseid, int order,
	                                   String content) {
		TbPhase obj = new TbPhase();
		obj.groupid = groupid;
		obj.group_name = group_name;
		obj.phaseid = phaseid;
		obj.phase_order = order;
		obj.phase_name = content;
		QuickReplyDBHelper.saveAPhaseGroup(mMyPin, obj);
		BCLocaLightweight.notifyRefreshQuickReplay(this);
		finish();
	}

	/**
	 * 更新组和数据库数据
	 */
	private void UIAndDbChangeForGroup(int groupid, String group_name, int order) {
		TbPhase obj = new TbPhase();
		obj.groupid = groupid;
		obj.group_name = group_name;
		obj.group_order = order;
		QuickReplyDBHelper.saveAPhaseGroup(mMyPin, obj);
		BCLocaLightweight.notifyRefreshQuickReplay(this);
		// UI
		DDMallShortCutsGroup dGroup = new DDMallShortCutsGroup();
		dGroup.groupid = groupid;
		dGroup.groupName = group_name;
		dGroup.order = order;
		mList.add(dGroup);
		LogUtils.d("ACTIVITYQUICKREPLAYADD", "集合数量" + mList.size());
		mDropDownList.add(new DDMultipleItem(0, dGroup, false));
		// The new group is the last element, so its index is the list size minus one.
		mGroupSelectePos = CollectionUtils.size(mList) - 1;
		updateSelectedGroup(mGroupSelectePos);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A picked index of -1 means nothing was chosen, and the current selection is kept.
		if(resultCode == Activity.RESULT_OK && requestCode == CODE_PICK_GROUP){
			int selectedPos = data.getIntExtra("param", -1);
			if(selectedPos != -1){
				updateSelectedGroup(selectedPos);
			}
		}
		// Result of the gallery opened by the image view (request 1004); media are handed to
		// ChattingTask only if the account is online and a result intent came back.
		if (requestCode == 1004) {
			if (LogicHelper.isOfflineByPin(mMyPin)) {
				ToastUtils.showToast(R.string.tip_dd_offline);
				return;
			}
			if (data == null) {
				return;
			}
			ChattingTask chattingTask = new ChattingTask(this);
			Bundle ex = getIntent().getExtras();
			// "isworkmate" comes from the extras of the intent that opened this screen, not from
			// the gallery result.
			boolean isWorkmate = ex.getBoolean("isworkmate", false);
			List<LocalMedia> list = data.getParcelableArrayListExtra("selcteMedias");
			if (null != list && !list.isEmpty()) {
				List<Image> imageList = new ArrayList<Image>();
				for (int i = 0; i < list.size(); i++) {
					LocalMedia localMedia = list.get(i);
					// Each video starts its own task (id 13) right away, while pictures are
					// collected and sent together in one task (id 7) after the loop.
					if (!localMedia.isPicture()) {
						// video
						chattingTask.startWorkById(13,
								isWorkmate, localMedia.getPath());

					} else {
						// picture
						Image image = new Image();
						image.path = localMedia.getPath();
						// The picture's own path also serves as its thumbnail path.
						image.thumbnailPath = localMedia.getPath();
						imageList.add(image);
					}
				}
				if (!imageList.isEmpty()) {
					chattingTask.startWorkById(7,
							isWorkmate, true, imageList);
				}
			}
		}
	}
}
