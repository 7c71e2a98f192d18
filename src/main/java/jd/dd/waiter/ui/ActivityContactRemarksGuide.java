/*
 * Shows the settings screen for one contact, identified by user pin and app id as seen from the
 * account mMyPin. Here the user picks a group, edits a remark, and confirms to send an add-contact
 * request. initData loads the contact's current label from the local user and label stores before
 * initView fills the views. Group and remark edits come back through onActivityResult. After
 * confirming, the page waits for local notifications: add_contact may trigger a remark update, and
 * event_modify_roster refreshes the org and labels, then closes. A modify_roster failure packet
 * also closes it.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationBarItem;

/**
 * 联系人 备注、添加分组、添加联系人
 *
 * @see ActivityContactRemarks
 */
public class ActivityContactRemarksGuide extends DDBaseImmersiveActivity
{
	private TextView guideButton,
			groupBgText,
			note;    //groupBgText： 分组背景图上的分组名称 note:我的备注
	private RelativeLayout goToRemarks, goRoRroup;

	/**
	 * mOldNote is the remark shown when the page opened. mNewNote is the last remark returned from
	 * the edit screen. Comparing them decides whether a remark update is sent.
	 */
	private String userPin, appId, mNickName, mOldNote, mNewNote, mMyPin;
	/**
	 * Holds TYPE_ADD_CONTACT or TYPE_SET_CONTACT, which chooses the button text, the group label
	 * and the success message.
	 */
	private int contactSetType;
	/**
	 * The selected group. It starts as the contact's stored label and is replaced by the group
	 * screen's result.
	 */
	private LabelEntity tbGetLabel; //记录分组

	/**
	 * Request codes that onActivityResult uses to tell the group screen's result from the remark
	 * screen's result.
	 */
	public static final int GO_TO_GROUP_REQUEST = 100;
	public static final int GO_TO_REMARK_REQUEST = 200;
	public static final String USER_PIN = "user_pin";
	public static final String LABEL_ID = "label_id";
	public static final String APP_ID = "app_id";
	public static final String NICK_NAME = "nick_name";
	public static final String IS_ADD_CONTACT = "is_add_Contact";
	/**
	 * The group screen returns the chosen LabelEntity as a Serializable under this key.
	 */
	public static final String SELECT_ITEM = "select_item"; //用于分组回传的key

	public static final int TYPE_ADD_CONTACT = 0x11;        //增加联系人界面
	public static final int TYPE_SET_CONTACT = 0x12;        //设置联系人界面
	public static final int TYPE_MANAGE_GROUP = 0x02;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_remarks_guide);
		initNavigationBar();
		// Must run before initView, which reads tbGetLabel, mNickName and contactSetType.
		initData();
		initView();
		initListener();
	}

	/**
	 * 获取启动Activity需要的参数
	 */
	private void initData()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			userPin = intent.getStringExtra(USER_PIN);
			appId = intent.getStringExtra(APP_ID);
			mNickName = intent.getStringExtra(NICK_NAME);
			mMyPin = intent.getStringExtra("key_mypin");
			// Combines pin and app id into the key used to look up the contact in the local store
			// for mMyPin.
			String appPin = CommonUtil.formatAppPin(userPin, appId);
			UserEntity tbGetUser = UserService.queryByAppPin(this, mMyPin, appPin);
			if (tbGetUser != null)
			{
				// A label is loaded only when the contact is already stored locally. Otherwise
				// tbGetLabel stays null, and the add path falls back to group "1".
				String labelId = String.valueOf(tbGetUser.getLabelId());
				tbGetLabel = LabelService.getLabelById(this, mMyPin, labelId);
			}
			//代表是否是添加联系人界面 true：为添加联系人界面 false：为设置联系人界面
			boolean isAddContact = intent.getBooleanExtra(IS_ADD_CONTACT, true);
			if (isAddContact)
			{
				contactSetType = TYPE_ADD_CONTACT;
			} else
			{
				contactSetType = TYPE_SET_CONTACT;
			}
		}
	}

	public static void startActivity(Context context, String userPin, String labelId,
			String appId, boolean isAddContact, String nickName, String myPin)
	{
		// An empty pin shows a toast and starts nothing.
		if (TextUtils.isEmpty(userPin))
		{
			ToastUtils.showToast("用户pin不能为空");
			return;
		}
		Intent intent = new Intent(context, ActivityContactRemarksGuide.class);
		Bundle bundle = new Bundle();
		bundle.putString(USER_PIN, userPin);
		bundle.putString(LABEL_ID, labelId);
		bundle.putString(APP_ID, appId);
		bundle.putBoolean(IS_ADD_CONTACT, isAddContact);
		bundle.putString(NICK_NAME, nickName);
		intent.putExtras(bundle);
		// The account pin goes in as a separate extra named "key_mypin", which initData reads back
		// by that literal name.
		intent.putExtra("key_mypin", myPin);
		context.startActivity(intent);

	}

	/**
	 * 初始化导航栏
	 */
	private void initNavigationBar()
	{
		NavigationBar navigationBar = getNavigationBar();

		navigationBar.setDisplayOptions(NavigationBar.DISPLAY_TITLE);

		navigationBar.setTitle(R.string.contact_setting);

		NavigationBarItem left1 = navigationBar.newNavigationBarItem(R.id.back, null, R.drawable.ic_dd_back_indicator, Gravity.START);
		navigationBar.getPrimaryNavigationBarItemGroup().addNavigationBarItem(left1);
	}

	/**
	 * 初始化View
	 */
	private void initView()
	{
		goToRemarks = (RelativeLayout) findViewById(R.id.gotoremarks);
		groupBgText = (TextView) findViewById(R.id.groupBgText);
		guideButton = (TextView) findViewById(R.id.guideButton);

		goRoRroup = (RelativeLayout) findViewById(R.id.gotogroup);
		note = (TextView) findViewById(R.id.myNote);
		//初始化guideButton
		if (null != tbGetLabel)
		{
			// This label name is soon overwritten, because both contact types set guideButton's
			// text further down.
			guideButton.setText(tbGetLabel.getName());
		}
		//初始化note
		if (!TextUtils.isEmpty(mNickName))
		{
			note.setText(mNickName);
		}
		//初始化oldNote
		mOldNote = note.getText().toString().trim();
		//初始化ButtonText
		if (contactSetType == TYPE_ADD_CONTACT)
		{
			guideButton.setText(R.string.confirm_add);
		} else if (contactSetType == TYPE_SET_CONTACT)
		{
			guideButton.setText(R.string.contact_confirm);
		}
		//设置groupBgText的内容
		if (contactSetType == TYPE_ADD_CONTACT)
		{
			groupBgText.setText(getString(R.string.dd_my_contact));
		} else
		{
			setGroupText();
		}
	}

	/**
	 * 设置groupBgText的内容
	 */
	private void setGroupText()
	{
		if (tbGetLabel != null && groupBgText != null)
		{
			// Label id "1" is shown under the generic "my contacts" name instead of its stored
			// name.
			if (TextUtils.equals("1", tbGetLabel.getLabelId()))
			{
				groupBgText.setText(getString(R.string.dd_my_contact));
			} else
			{
				groupBgText.setText(tbGetLabel.getName());

			}
		}

	}

	/**
	 * 初始化Listener
	 */
	private void initListener()
	{
		goToRemarks.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The remark currently shown is passed as the starting text, so the edit screen
				// opens prefilled.
				String appRemark = note.getText().toString().trim();
				Intent intent = new Intent(ActivityContactRemarksGuide.this,
						ActivityContactRemarks.class);
				Bundle bundle = new Bundle();
				bundle.putString(USER_PIN, userPin);
				bundle.putString(APP_ID, appId);
				bundle.putString(ActivityContactRemarks.REMARK, appRemark);
				intent.putExtras(bundle);
				startActivityForResult(intent, GO_TO_REMARK_REQUEST);
			}
		});
		guideButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Falls back to group "1" when there is no label, or its id is empty or the string
				// "NULL" in any case.
				String labelId = "1";
				if (tbGetLabel != null && !TextUtils.isEmpty(tbGetLabel.getLabelId()) && !"NULL".equalsIgnoreCase(tbGetLabel.getLabelId()))
				{
					labelId = tbGetLabel.getLabelId();
				}
				addContact(labelId);
			}
		});
		goRoRroup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The group screen is opened in TYPE_SET_CONTACT mode for this account. Its result
				// arrives as GO_TO_GROUP_REQUEST.
				DDUIHelper.openManageGroupActivity(
						ActivityContactRemarksGuide.this,
						GO_TO_GROUP_REQUEST,
						TYPE_SET_CONTACT,
						mMyPin);
			}
		});
	}

	/**
	 * 添加联系人时发包请求添加
	 */
	private void addContact(String labelId)
	{
		// The request is sent only when the network is up and this account's waiter exists and is
		// online. getWaiter is called twice, once for the null check and once for the state.
		if (CommonUtil.isNetworkAvailable()
				&& WaiterManager.getInstance().getWaiter(mMyPin) != null
				&& !WaiterManager.getInstance().getWaiter(mMyPin).getState().isOffLine())
		{
			ServiceManager.getInstance().sendAddContact(mMyPin, labelId, userPin, appId);
		} else
		{
			ToastUtils.showToast(StringUtils.string(R.string.tip_add_contact_offline));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Results without extras are ignored, which includes a cancel from the remark screen,
		// since that sets no result intent.
		if (intent != null && intent.getExtras() != null)
		{
			switch (requestCode)
			{
				case GO_TO_GROUP_REQUEST:
					// 分组界面回传
					tbGetLabel = (LabelEntity) intent.getExtras().getSerializable(SELECT_ITEM);
					setGroupText();
					break;
				case GO_TO_REMARK_REQUEST:
					// 编辑备注界面回传
					mNewNote = intent.getStringExtra(ActivityContactRemarks.REMARK);
					// An empty returned remark keeps the previous text, but mNewNote still records
					// it.
					if (!TextUtils.isEmpty(mNewNote))
					{
						note.setText(mNewNote);
					}
					break;
			}
		}
	}

	@Override
	public void onNavigationItemClick(NavigationBarItem item)
	{
		super.onNavigationItemClick(item);
		int id = item.getId();
		if (id == R.id.back)
		{
			finish();
		}
	}

	@Override
	public void onLocalLightweightNotify(Intent intent)
	{
		// Both branches below finish the page only after the server side has acted, not when the
		// button is pressed.
		if (null == intent)
		{
			return;
		}
		String key = intent.getStringExtra("key");
		if (!TextUtils.isEmpty(key))
		{
			if ("add_contact".equals(key))
			{
				if (contactSetType == TYPE_ADD_CONTACT)
				{
					// If the remark changed, a remark update is sent and the page stays open. Only
					// the event_modify_roster branch or a modify_roster failure then closes it.
					// Otherwise it reports success and closes right away.
					if (!TextUtils.isEmpty(mNewNote) && !TextUtils.equals(mNewNote, mOldNote))
					{
						modifyRemark();
					} else
					{
						showMyMsg(true, getString(R.string.add_success));
						finish();
					}
				} else if (contactSetType == TYPE_SET_CONTACT)
				{
					if (!TextUtils.isEmpty(mNewNote) && !TextUtils.equals(mNewNote, mOldNote))
					{
						modifyRemark();
					} else
					{
						showMyMsg(true, getString(R.string.set_success));
						finish();
					}
				}
			} else if ("event_modify_roster".equals(key))
			{
				// Asks the server to reload the org data and labels so that the lists reflect the
				// change, then shows the success message for this mode and closes.
				ServiceManager.getInstance().sendOrgNewRequest(String.valueOf(1L), "ById", "ByIdAsc", mMyPin);
				ServiceManager.getInstance().sendGetLabels(mMyPin);
				if (contactSetType == TYPE_ADD_CONTACT)
				{
					showMyMsg(true, getString(R.string.add_success));
				} else if (contactSetType == TYPE_SET_CONTACT)
				{
					showMyMsg(true, getString(R.string.set_success));
				}
				finish();
			}
		}

	}

	/**
	 * 修改备注
	 */
	private void modifyRemark()
	{
		// Reads the text on screen, which holds mNewNote once a remark has come back from the edit
		// screen.
		String myRemark = note.getText().toString().trim();
		if (!TextUtils.isEmpty(userPin) && !TextUtils.isEmpty(appId))
		{
			ServiceManager.getInstance().sendModifyRemark(mMyPin, userPin, appId, myRemark);
		} else
		{
			LogUtils.e("错误！pin :" + userPin + ",app:" + appId);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Receivers are registered in onResume and removed in onPause. Notifications that arrive
		// while the page is in the background never reach onLocalLightweightNotify.
		registerLocalNotifyReceiver();
		registServiceNotifyBroadcast();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		unregisterLocalNotifyReceiver();
		unregistServiceNotifyBroadcast();
	}

	@Override
	public void onServiceReceivedPacket(BaseMessage msg)
	{
		super.onServiceReceivedPacket(msg);
		// Only failure packets are handled here. msg.type is dereferenced directly.
		if (msg.type.equals("failure"))
		{
			failure failure = (failure) msg;
			if (failure.body == null)
			{
				return;
			}
			String strMsg = failure.body.msg;
			if (TextUtils.isEmpty(strMsg))
			{
				return;
			}
			// A set_roster failure shows the server message as a toast and keeps the page open. A
			// modify_roster failure closes the page without a message. Both cases need a non-empty
			// message.
			if ("set_roster".equals(failure.body.type))
				ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, strMsg);
			else if ("modify_roster".equals(failure.body.type))
				finish();
		}
	}
}
