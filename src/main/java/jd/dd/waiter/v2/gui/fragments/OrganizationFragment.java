/*
 * Shows the signed-in account's contact organization as an expandable list: groups are read from
 * the DD content provider and each group's members come from their own cursor loader. onCreate
 * reads the factory arguments. onCreateView finds the group under the root id, builds an
 * OrganizationAdapter over that group's child groups and, in transfer mode, subscribes to member
 * status. onViewCreated starts the group loader and fetches operator or purchaser contacts, which
 * are written into the same group and user tables. Clicks either toggle a selection (checkable
 * mode) or open a chat or broadcast a transfer, and onDestroy destroys every loader that was
 * recorded.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.gson.Gson;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.GroupService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.VenderOperatorList;
import jd.dd.database.entities.VenderOperatorResult;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.JmResp;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.v2.adapters.AddressBookAdapter;
import jd.dd.waiter.v2.adapters.OrganizationAdapter;
import jd.dd.waiter.v2.data.pojo.UserPojo;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

/**
 * Receives child clicks from the list, loader callbacks for the group cursor and member cursors,
 * and default-state clicks routed back from the host activity's address function.
 */
public class OrganizationFragment extends BaseFragment implements ExpandableListView.OnChildClickListener,
    LoaderManager.LoaderCallbacks<Cursor>, AddressBookActivity.OnDefaultStateClickListener {

  /**
   * Modes passed as the "type" argument; transfer mode filters members by status, subscribes to
   * their status, skips the POP header and broadcasts the picked pin instead of opening a chat.
   */
  public static final int TYPE_DEFAULT = 0;
  public static final int TYPE_TRANSFER = 1;

  /**
   * Parent id of the top-level row; initData looks up the group under it and uses that group's id
   * as the parent of the displayed groups.
   */
  private static final String ROOT_GROUP_ID = "1";
  /**
   * Page size for status subscriptions; for example, 23 workmates are sent as pages of 10, 10 and
   * 3.
   */
  private static final int PAGE_LIMIT = 10;
  private static final String TAG = "OrganizationFragment";
  /**
   * Loader id for the group cursor; onLoadFinished routes any other id to the member cursors, so
   * member loader ids must differ from it.
   */
  private static final int GROUP_LOADER = 100000;

  private ExpandableListView mListView;
  private AddressBookAdapter mAdapter;
  private String mParentGroupId;

  private ContentResolver mContentResolver;
  /**
   * Placeholders are the account pin and a parent group id; only rows marked shown and enabled
   * match.
   */
  private String GROUP_WHERE = "contact_group_pin =? AND contact_parent_group_id =? AND contact_group_is_show = 1 AND _enable = 1";
  /**
   * Ids of the member loaders created in onCreateLoader, kept so onDestroy can destroy each one.
   */
  private List<Integer> mUserLoaderList;
  /**
   * Static, so shared by all instances; set after a status subscription and compared by
   * requestInterval.
   */
  private static long sRequestTime;
  private int mType = TYPE_DEFAULT;
  /**
   * 当前登录的账号
   */
  private String mMyPin;

  private String mCurrentChattingApp;

  private String mCurrentChattingUID;

  /**
   * Read from "isCheckable"; stays null if the fragment has no arguments.
   */
  private Boolean mIsCheckable;

  /**
   * Pins that are already in the group; in checkable mode these cannot be toggled.
   */
  private ArrayList<String> mGroupUserPinList;

  private AddressBookActivity.AddressFunction mAddressFunc;

  /**
   * Told the new checked state on each toggle in checkable mode.
   */
  private OrganizationSelectStateCallBack mCallback;

  /**
   * Inflated once and reused on later addHeaderIfNeeded calls.
   */
  private View mHeaderView;

  /**
   * Factory for browse or transfer mode: not checkable and no preset pins; the chatting app and
   * uid are kept for the transfer request.
   */
  public static OrganizationFragment newInstance(int type, String pin, String currentChattingApp, String mCurrentChattingUID) {
    final Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("myPin", pin);
    bundle.putString("mCurrentChattingApp", currentChattingApp);
    bundle.putString("mCurrentChattingUID", mCurrentChattingUID);
    bundle.putBoolean("isCheckable", false);
    bundle.putStringArrayList("groupUserPinList", null);
    OrganizationFragment fragment = new OrganizationFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Factory for selection mode; the chatting app and uid are not put in the bundle, so those
   * fields stay null.
   */
  public static OrganizationFragment newInstance(int type, String myPin, ArrayList<String> groupUserPinList) {
    final Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("myPin", myPin);
    bundle.putBoolean("isCheckable", true);
    bundle.putStringArrayList("groupUserPinList", groupUserPinList);
    OrganizationFragment fragment = new OrganizationFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments every field keeps its default, and mType stays TYPE_DEFAULT.
    if (getArguments() != null) {
      mType = getArguments().getInt("type");
      mMyPin = getArguments().getString("myPin");
      mCurrentChattingApp = getArguments().getString("mCurrentChattingApp");
      mCurrentChattingUID = getArguments().getString("mCurrentChattingUID");
      mIsCheckable = getArguments().getBoolean("isCheckable");
      mGroupUserPinList = getArguments().getStringArrayList("groupUserPinList");
    }
    // Must exist before any member loader is created, because onCreateLoader adds ids to it.
    mUserLoaderList = new ArrayList<>();
    mContentResolver = getActivity().getContentResolver();
    // Ended in onLoadFinished.
    TimeTracker.start(TimeTracker.TrackEvent.TS_CONTACT_LIST);

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dd_fragment_contacts, container, false);
    mListView = (ExpandableListView) view.findViewById(R.id.contacts_elv);
    mListView.setOnChildClickListener(this);
    // The header is considered only when no pin list was supplied, as with the first factory.
    if (mGroupUserPinList == null) {
      //若是选人则去除POP客服中心
      addHeaderIfNeeded();
    }
    initData();
    return view;
  }

  private void initData() {
    // Without a pin nothing is queried and mAdapter stays null, so the loader callbacks ignore
    // their results.
    if (TextUtils.isEmpty(mMyPin)) {
      return;
    }

    // Synchronous query on the calling thread for the group whose parent is the root id.
    Uri uri = DD.Group.contentUri(LogicUtils.databaseOwner(mMyPin));
    Cursor cursor = mContentResolver.query(uri, new String[]{"contact_group_id"}, GROUP_WHERE,
        new String[]{mMyPin, ROOT_GROUP_ID}, null);
    // Only the first row's id is used; the cursor is closed on both branches.
    if (cursor != null && cursor.getCount() > 0) {
      cursor.moveToNext();
      mParentGroupId = cursor.getString(0);
      cursor.close();
    }
    else if (cursor != null) {
      cursor.close();
    }
    // With no top group there is no adapter and no status subscription, and the list stays empty.
    if (TextUtils.isEmpty(mParentGroupId)) {
      return;
    }

    // Has to follow the lookup above, because its query uses mParentGroupId as the parent
    // argument.
    setAdapter(uri);
    ((OrganizationAdapter) mAdapter).setOrganizationFragment(this);
    mListView.setAdapter(mAdapter);
    //接待状态订阅
    statusSubIfNeeded();
  }

  /**
   * Both branches pass the adapter a cursor over the child groups of mParentGroupId; the checkable
   * branch also hands over the preset pin list.
   */
  private void setAdapter(Uri uri) {
    if (mIsCheckable) {
      mAdapter = new OrganizationAdapter(mContentResolver.query(uri,
          OrganizationAdapter.GROUP_PROJECTIONS, GROUP_WHERE,
          new String[]{mMyPin, mParentGroupId}, null), getActivity(), mGroupUserPinList);
    }
    else {
      mAdapter = new OrganizationAdapter(mContentResolver.query(uri,
          OrganizationAdapter.GROUP_PROJECTIONS, GROUP_WHERE,
          new String[]{mMyPin, mParentGroupId}, null), getActivity());
    }

  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // onCreateLoader reads mParentGroupId, which initData set in onCreateView before this runs.
    if (!TextUtils.isEmpty(mMyPin)) {
      LoaderManager.getInstance(this).initLoader(GROUP_LOADER, null, this);
    }

    // Runs even when the pin is empty.
    getOperatorInfoAndPurchaserRelations();
  }

  /**
   * 获取运营采销人员 和 采购采销人员
   */
  private void getOperatorInfoAndPurchaserRelations() {
    // Without an account info provider nothing is fetched.
    IJMAccountInfoProvider accountInfoProvider = DDUniversalUI.getInstance().getAccountInfoProvider();
    if (accountInfoProvider == null) {
      return;
    }

    int accountType = accountInfoProvider.getAccountType();
    // Account type 1 fetches a single operator, types 2 and 3 fetch a purchaser relation list, and
    // any other type fetches nothing.
    if (accountType == 1) {

      accountInfoProvider.requestOperatorInfo(mMyPin, new JMRequestListener() {
        @Override
        public void onFinish(JmResp jmResp) {
          // A null response or a non-zero code is dropped without notice.
          if (jmResp == null) {
            return;
          }

          if (jmResp.code == 0) {
            String contactInfo = jmResp.result;

            Gson gson = new Gson();
            // Parses the result string as JSON into the operator result; a null parse ends the
            // callback.
            VenderOperatorResult result = gson.fromJson(contactInfo, VenderOperatorResult.class);
            if (result == null) {
              return;
            }
            VenderOperatorResult.VenderOperatorVOBean venderOperatorVO = result.getVenderOperatorVO();

            if (venderOperatorVO != null) {
              LogUtils.v("&&&&&", "存储运营采销人员，venderOperatorVO.erpId： " + venderOperatorVO.getErpId());
              saveVenderOperator(venderOperatorVO);
            }
          }
        }
      });

    }
    else if (accountType == 2 || accountType == 3) {
      DDUniversalUI.getInstance().getAccountInfoProvider().requestPurchaserRelations(mMyPin, 1, 100, new JMRequestListener() {
        @Override
        public void onFinish(JmResp jmResp) {
          if (jmResp == null) {
            return;
          }

          if (jmResp.code == 0) {
            String contactInfo = jmResp.result;
            Gson gson = new Gson();
            VenderOperatorList result = gson.fromJson(contactInfo, VenderOperatorList.class);
            // Only a result with a positive count is stored.
            if (result != null && result.getCount() > 0) {
              saveVenderOperatorList(result);
            }
          }
        }
      });
    }

  }

  /**
   * 获取并存储运营采销人员
   */
  private void saveVenderOperator(VenderOperatorResult.VenderOperatorVOBean venderOperatorVoBean) {
    // Writing needs the host activity as a context.
    if (mHostActivity == null || venderOperatorVoBean == null) {
      return;
    }
    //  b1.群组
    try {
      GroupEntity groupEntity = new GroupEntity();
      // The same fixed group id is used in saveVenderOperatorList, so both paths write into one
      // group.
      groupEntity.setGroupId(String.valueOf(99999999));
      groupEntity.setGroupName(mHostActivity.getString(R.string.dd_my_verder_operator));
      groupEntity.setPin(mMyPin);
      // Parented under mParentGroupId so that it can match the parent filter the group query uses;
      // this is null if initData found no top group.
      groupEntity.setParentGroupId(this.mParentGroupId);
      GroupService.saveOrUpdateGroup(mHostActivity, mMyPin, groupEntity);

      //  b2.联系人
      UserEntity userEntity = new UserEntity(mMyPin);
      userEntity.setUserPin(venderOperatorVoBean.getErpId());
      userEntity.setNickname(venderOperatorVoBean.getPopName());
      // App type "ee" is used both here and when building the app pin from the erp id.
      userEntity.setAppType("ee");
      userEntity.setAppPin(CommonUtil.formatAppPin(venderOperatorVoBean.getErpId(), "ee"));

      //  b3.添加到群组
      UserService.saveOrUpdateGroupUser(mHostActivity, this.mMyPin, groupEntity.getGroupId(), userEntity.getUserPin(), userEntity.getAppType());

      //  b4.保存联系人到数据库
      UserService.saveOrUpdateUser(mHostActivity, mMyPin, userEntity);
    }
    catch (Exception e) {
    }
  }

  /**
   * 获取并存储采购采销人员
   */
  private void saveVenderOperatorList(VenderOperatorList venderOperatorList) {
    // A null or empty relation list writes nothing, not even the group.
    if (mHostActivity == null || venderOperatorList == null || venderOperatorList.getPurchaserRelationList() == null|| venderOperatorList.getPurchaserRelationList().size() == 0) {
      return;
    }

    try {
      //  b1.群组
      GroupEntity groupEntity = new GroupEntity();
      groupEntity.setGroupId(String.valueOf(99999999));
      groupEntity.setGroupName(mHostActivity.getString(R.string.dd_my_verder_operator));
      groupEntity.setPin(mMyPin);
      groupEntity.setParentGroupId(this.mParentGroupId);
      GroupService.saveOrUpdateGroup(mHostActivity, mMyPin, groupEntity);

      //  b2.联系人
      for (VenderOperatorList.PurchaserRelationListBean bean : venderOperatorList.getPurchaserRelationList()) {
        UserEntity userEntity = new UserEntity(mMyPin);
        userEntity.setUserPin(bean.getPurchaserCode());
        userEntity.setAppType("ee");
        userEntity.setAppPin(CommonUtil.formatAppPin(bean.getPurchaserCode(), "ee"));

        //  b3.添加到群组
        UserService.saveOrUpdateGroupUser(mHostActivity, this.mMyPin, groupEntity.getGroupId(), bean.getPurchaserCode(), "ee");

        //  b4.保存联系人到数据库
        UserService.saveOrUpdateUser(mHostActivity, mMyPin, userEntity);
      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    // The group loader is destroyed first, then every recorded member loader, and super.onDestroy
    // runs last.
    final Loader loader = LoaderManager.getInstance(this).getLoader(GROUP_LOADER);
    if (loader != null) {
      LoaderManager.getInstance(this).destroyLoader(GROUP_LOADER);
    }

    if (mUserLoaderList != null && mUserLoaderList.size() > 0) {
      for (int i : mUserLoaderList) {
        final Loader loaderTmp = LoaderManager.getInstance(this).getLoader(i);
        if (loaderTmp != null) {
          LoaderManager.getInstance(this).destroyLoader(i);
        }
      }
    }

    super.onDestroy();
  }

  /**
   * Adds the POP center header only when the flavor enables it, an activity is attached, the mode
   * is not transfer, the build is the seller version and the account is online.
   */
  private void addHeaderIfNeeded() {
    if (!UiFlavorsManager.getInstance().isShowPOPCenter()) {
      return;
    }
    if (getActivity() == null || isTransfer()) {
      return;
    }
    // Counts as offline if the pin has no A2, there is no waiter, or the waiter's state reports
    // offline.
    boolean isOffLine = TextUtils.isEmpty(WaiterManager.getInstance().getA2ByPin(mMyPin))
        || WaiterManager.getInstance().getWaiter(mMyPin) == null
        || WaiterManager.getInstance().getWaiter(mMyPin).getState().isOffLine();
    if (TcpConstant.IS_SELLER_VERSION && !isOffLine) {
      if (mHeaderView == null) {
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.dd_layout_contact_list_group_item, null);
        ((TextView) mHeaderView.findViewById(R.id.contact_item_group_name)).setText(getString(R.string.pop_support_center));
        mHeaderView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Network availability is checked at click time rather than when the header is built.
            if (!NetUtils.isNetworkAvailable(getContext())) {
              ToastUtils.showToast(R.string.dd_net_unavailable, Toast.LENGTH_SHORT);
              return;
            }
            if (getActivity() != null) {
              DDUIHelper.showPOPCenter(getActivity(), mMyPin);
            }
          }
        });
      }
      // Runs from onCreateView before initData sets the adapter.
      mListView.addHeaderView(mHeaderView);
    }
  }

  /**
   * In transfer mode, fetches the account's workmates and sends status subscriptions in pages of
   * PAGE_LIMIT app/uid pairs.
   */
  private void statusSubIfNeeded() {
    if (isTransfer()) {
      List<UserEntity> list = UserService.getMyWokemates(getContext(), mMyPin);
      if (list != null) {
        int size = list.size();
        // Uses float division so that 23 gives ceil(2.3) = 3; a size of 0 gives 0 pages.
        int pageCount = size == 0 ? 0 : (int) Math.ceil(size * 1.0f / PAGE_LIMIT);
        for (int page = 0; page < pageCount; page++) {
          ArrayList<status_sub.Body> sendList = new ArrayList<>(PAGE_LIMIT);
          // Page p covers indices p*10 up to the smaller of (p+1)*10 and size; for example, page 2
          // of 23 covers indices 20 to 22.
          for (int index = page * PAGE_LIMIT; index < (page + 1) * PAGE_LIMIT && index < size; index++) {
            UserEntity user = list.get(index);
            status_sub.Body body = new status_sub.Body();
            body.app = user.getAppType();
            body.uid = user.getUserPin();
            sendList.add(body);
          }
          if (!sendList.isEmpty()) {
            ServiceManager.getInstance().sendStatusSub(mMyPin, sendList);
          }
        }
        LogUtils.d(TAG, list.size() + "");
        // Recorded whenever the list is non-null, even if it was empty and nothing was sent.
        sRequestTime = System.currentTimeMillis();
      }
    }
  }

  private boolean requestInterval() {
    // True once more than 180000 ms have passed since the last subscription; while sRequestTime is
    // still 0 it is true.
    return System.currentTimeMillis() - sRequestTime > 3 * 60 * 1000;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int groupLoader, Bundle bundle) {
    CursorLoader cursorLoader;
    String db_owner = LogicUtils.databaseOwner(mMyPin);
    if (groupLoader == GROUP_LOADER) {
      // Same query as setAdapter, so reloads replace the initial group cursor.
      cursorLoader = new CursorLoader(getActivity(), DD.Group.contentUri(db_owner), OrganizationAdapter.GROUP_PROJECTIONS,
          GROUP_WHERE, new String[]{mMyPin, mParentGroupId}, null);
    }
    else {
      // Member loaders need a bundle holding "groupId" and "loaderId".
      String groupId = bundle.getString("groupId");
      String[] whereArgs = new String[]{groupId, mMyPin};
      String where;
      // Transfer mode adds a status condition bound to "1" as a third argument.
      if (isTransfer()) {
        where = "contact_group_user_gid = ? AND contact_group_user_my_pin =? AND contact_user_status =? ";
        int transfer = 1;
        whereArgs = new String[]{groupId, mMyPin, String.valueOf(transfer)};
      }
      else {
        where = "contact_group_user_gid = ? AND contact_group_user_my_pin =? ";
      }
      // Each id is recorded once, even if its loader is created again.
      int loaderId = bundle.getInt("loaderId");
      if (!mUserLoaderList.contains(loaderId)) {
        mUserLoaderList.add(loaderId);
      }

      cursorLoader = new CursorLoader(getActivity(), DD.GroupUser.groupUserUri(db_owner),
          OrganizationAdapter.USER_PROJECTIONS, where, whereArgs, null);
    }
    return cursorLoader;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    // Called on every finished load, not only the first.
    TimeTracker.end(TimeTracker.TrackEvent.TS_CONTACT_LIST);
    // Results are dropped when initData built no adapter.
    if (mAdapter == null) {
      return;
    }
    if (loader.getId() == GROUP_LOADER) {
      mAdapter.setGroupCursor(cursor);
    }
    else {
      // Member cursors are handed over keyed by loader id, so the adapter must map these ids to
      // its groups.
      mAdapter.setChildrenCursor(loader.getId(), cursor);
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // Only the group cursor is cleared on reset; member cursors are left as they are.
    if (mAdapter == null) {
      return;
    }
    if (loader.getId() == GROUP_LOADER) {
      mAdapter.setGroupCursor(null);
    }
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int position, long id) {
    // Child views carry their UserPojo as a tag; a view without one is not handled.
    UserPojo userPojo = (UserPojo) view.getTag(R.id.address_book_user_pojo);
    if (userPojo == null) {
      return false;
    }
    // Without an address function the fragment handles selection itself; otherwise the click goes
    // to that function with false and an empty string.
    if (mAddressFunc == null) {
      return onItemSelectedEvent(view, position);
    }
    return mAddressFunc.onAddressItemClick(view, position, false, userPojo.getUserPin(), "", userPojo.getAppType(), userPojo.getNickname());
  }

  /**
   * Both notifiers need mAdapter, which exists only after initData succeeded.
   */
  public void notifySelectResult(String pin, boolean isSelect) {
    mAdapter.notifyContactSelectState(pin, isSelect);
  }

  public void notifyOrganizationContactsChanged(List<UserPojo> contactList) {
    mAdapter.notifyOrganizationContactsCut(contactList);
  }

  public void setCallback(OrganizationSelectStateCallBack callback) {
    this.mCallback = callback;
  }

  public interface OrganizationSelectStateCallBack {
    void notifyOrganizationSelectChanged(Boolean isChecked, UserPojo userPojo);
  }

  private boolean isTransfer() {
    return mType == TYPE_TRANSFER;
  }

  /**
   * Registers this fragment as the default-state listener, so the address function can route
   * clicks back to onItemSelectedEvent.
   */
  public void setAddressFunc(AddressBookActivity.AddressFunction addressFunc) {
    mAddressFunc = addressFunc;
    mAddressFunc.setOnDefaultStateClickListener(this);
  }

  @Override
  public boolean onDefaultStateClick(View view, int position) {
    return onItemSelectedEvent(view, position);
  }
  /**
   * In checkable mode it toggles the row unless the pin is preset. Otherwise it ignores the own
   * pin, matched case-insensitively and shown as a toast in transfer mode. For any other pin it
   * either broadcasts a transfer or opens a chat. Always returns false.
   */
  private boolean onItemSelectedEvent(View view, int position) {
    UserPojo userPojo = (UserPojo) view.getTag(R.id.address_book_user_pojo);
    if (userPojo == null) {
      return false;
    }
    LogUtils.d(TAG, position + "");
    if (mIsCheckable) {
      // In checkable mode mGroupUserPinList must be non-null.
      if(!mGroupUserPinList.contains(userPojo.getUserPin())){
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.select_contact_cb);
        // The checkbox is toggled first, so the callback and the adapter both read the new state.
        checkBox.setChecked(!checkBox.isChecked());
        if(mCallback !=null) {
          mCallback.notifyOrganizationSelectChanged(checkBox.isChecked(), userPojo);
        }
        mAdapter.setContactState(userPojo.getUserPin(),checkBox.isChecked());
      }
    }
    else {
      if (!mMyPin.equalsIgnoreCase(userPojo.getUserPin())) {
        if (isTransfer()) {
          LogUtils.d("【转接】" + "客服pin：" + userPojo.getUserPin() + ",客服昵称：" + userPojo.getNickname());
          // Closes activities other than the main and chat screens before broadcasting the chosen
          // pin.
          DDUIHelper.finishActivitysExceptMainAndChat();
          BCLocaLightweight.notifyTransfer(mHostActivity, userPojo.getUserPin());
        }
        else {
          // Closes activities outside the cached UI, then opens a chat with the contact, flagged
          // as a workmate by app type.
          AppConfig.getInst().finishActivitysExceptCacheUI();
          String appType = userPojo.getAppType();
          UIHelper.showChatActivity(mHostActivity, mMyPin, userPojo.getUserPin(), appType, LogicHelper.isWorkmate(appType));
        }
      }
      else {
        if (isTransfer()) {
          ToastUtils.showToast(getContext(), R.string.toast_transfer_failed_self);
        }
      }
    }
    return false;
  }

  /**
   * 弹出填写转接原因
   */
  private void Transfer(final String waiter) {
    // Asks for a transfer reason of up to 200 characters; committing sends the transfer with the
    // account's aid, the current chat's app and uid, and the text entered, while cancel does
    // nothing.
    EditDialog editDialog = new EditDialog(getActivity());
    editDialog.setOnClickListener(new DialogClickListener() {
      @Override
      public void onCommitClick(String content) {

        ServiceManager.getInstance().sendTransferUser(WaiterManager.getInstance().getAidByPin(mMyPin), mMyPin, waiter,
            mCurrentChattingApp, mCurrentChattingUID, waiter, content);
        LogUtils.d(TAG, "MyPin：" + WaiterManager.getInstance().getAidByPin(mMyPin) + "，mMypin：" + mMyPin +
            "，waiter：" + waiter + "，mCurrentChattingApp：" + mCurrentChattingApp + "，mCurrentChattingUID：" +
            mCurrentChattingUID + "，waiter：" + waiter + "，message：" + content);
      }

      @Override
      public void onCancleClick() {

      }
    });
    editDialog.setCancelButtonText(StringUtils.string(getActivity(), R.string.dd_transfer_skip));
    editDialog.setEditHint(StringUtils.string(getActivity(), R.string.dd_input_transfer_reason));
    editDialog.setTitleText(StringUtils.string(getActivity(), R.string.dd_title_transfer_reason));
    editDialog.setEditMaxCount(200);
    editDialog.show();
  }
}
