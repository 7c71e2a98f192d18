/*
 * Shows the user's contact labels in an expandable list, read from a content provider's label
 * table and filtered to the given pin, visible labels and enabled rows. The factory methods put
 * the pin, a checkable flag and a list of fixed pins into the arguments, and onCreate reads them
 * back. onCreateView builds the adapter from a direct query, and onViewCreated then starts a
 * CursorLoader whose results replace the adapter's group cursor and switch between the list and
 * the empty view. Child taps go either to an external address function or to onItemSelectedEvent,
 * which toggles a checkbox in checkable mode and opens a chat otherwise.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.adapters.AddressBookAdapter;
import jd.dd.waiter.v2.adapters.ContactsAdapter;
import jd.dd.waiter.v2.data.pojo.UserPojo;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

public class ContactsFragment extends BaseFragment implements ExpandableListView.OnChildClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, AddressBookActivity.OnDefaultStateClickListener {

    private static final String TAG = "ContactsFragment";
    private AddressBookActivity.AddressFunction mAddressFunc;
    private ContentResolver mContentResolver;
    private final static int LABEL_LOADER = 1;
    private AddressBookAdapter mAdapter;
    private ExpandableListView mListView;
    private String mMyPin;
    private View mNoDataView;
    //列表中的联系人是否可选中
    private Boolean mIsCheckable;
    //不可切换选中状态的pin
    private ArrayList<String> mGroupUserPinList;
    private ContactSelectStateCallBack mCallback;
    /**
     * The single placeholder is bound to mMyPin in both the direct query and the loader, so both
     * return the same label rows.
     */
    private static final String CONTACTS_WHERE = "contact_label_pin =? AND contact_label_is_show = 1 AND _enable =1 ";

    public ContactsFragment() {
    }

    /**
     * Non-checkable mode: the fixed pin list is null, and onItemSelectedEvent only reads that list
     * in checkable mode.
     */
    public static ContactsFragment newInstance(String pin) {
        Bundle args = new Bundle();
        args.putString("myPin", pin);
        //默认为不可选中
        args.putBoolean("isCheckable", false);
        args.putStringArrayList("groupUserPinList", null);
        ContactsFragment h = new ContactsFragment();
        h.setArguments(args);
        return h;
    }

    /**
     * Checkable mode: taps on pins in groupUserPinList leave their checkbox unchanged, and the
     * list is searched on every tap, so callers are expected to pass a non-null list.
     */
    public static ContactsFragment newInstance(String hostPin, ArrayList<String> groupUserPinList) {
        Bundle args = new Bundle();
        args.putString("myPin", hostPin);
        args.putBoolean("isCheckable", true);
        args.putStringArrayList("groupUserPinList", groupUserPinList);
        ContactsFragment h = new ContactsFragment();
        h.setArguments(args);
        return h;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMyPin = getArguments().getString("myPin");
            // Both factories always set this key, so the default of false from getBoolean is not
            // relied on.
            mIsCheckable = getArguments().getBoolean("isCheckable");
            mGroupUserPinList = getArguments().getStringArrayList("groupUserPinList");
        }
        // The resolver is kept for the direct query in setAdapter, which runs later from
        // onCreateView.
        mContentResolver = getActivity().getContentResolver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dd_fragment_contacts, container, false);
        mListView = mView.findViewById(R.id.contacts_elv);
        mNoDataView = mView.findViewById(R.id.contacts_empty);
        TextView groupNameTV = mNoDataView.findViewById(R.id.contact_item_group_name);
        groupNameTV.setText(R.string.dd_my_contact);
        mListView.setOnChildClickListener(this);
        // With an empty pin, initData returns before setting any adapter, and onViewCreated checks
        // the same condition, so no loader starts either.
        initData();
        return mView;
    }

    private void initData() {
        if (TextUtils.isEmpty(mMyPin)) {
            return;
        }
        // The id derived from the pin selects which label URI is queried, and the same id is
        // derived again in onCreateLoader.
        String dd_id = LogicUtils.databaseOwner(mMyPin);
        setAdapter(dd_id);
        mListView.setAdapter(mAdapter);
    }

    private void setAdapter(String dd_id) {
        // Both branches run the same query. Only the adapter constructor differs: the checkable
        // one also receives the pins whose selection is fixed.
        if (mIsCheckable) {
            Cursor labelCursor = mContentResolver.query(DD.Label.contentUri(dd_id),
                    ContactsAdapter.LABEL_PROJECTIONS,
                    CONTACTS_WHERE,
                    new String[]{mMyPin}, null);
            mAdapter = new ContactsAdapter(labelCursor, mMyPin, getActivity(), mGroupUserPinList);
        } else {
            Cursor labelCursor = mContentResolver.query(DD.Label.contentUri(dd_id),
                    ContactsAdapter.LABEL_PROJECTIONS,
                    CONTACTS_WHERE,
                    new String[]{mMyPin}, null);
            mAdapter = new ContactsAdapter(labelCursor, mMyPin, getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(mMyPin)) {
            // initLoader reuses an existing loader with this id, so after a configuration change
            // the last cursor is delivered again instead of querying anew.
            LoaderManager.getInstance(this).initLoader(LABEL_LOADER, null, this);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the loader, and the cursor it holds, when the fragment is destroyed.
        if (LoaderManager.getInstance(this).getLoader(LABEL_LOADER) != null) {
            LoaderManager.getInstance(this).destroyLoader(LABEL_LOADER);
        }
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String dd_id = LogicUtils.databaseOwner(mMyPin);
        // The URI, projection and selection match setAdapter, so cursors from the loader fit the
        // columns the adapter already expects.
        return new CursorLoader(
                getActivity(),
                DD.Label.contentUri(dd_id),
                ContactsAdapter.LABEL_PROJECTIONS,
                CONTACTS_WHERE,
                new String[]{mMyPin},
                null
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The empty view is shown when there is no adapter (empty pin), no cursor or zero rows.
        // For example, a pin with no visible labels gives a count of 0, hides the list and leaves
        // the adapter on its previous cursor.
        if (mAdapter == null || data == null || data.getCount() == 0) {
            mNoDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mNoDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter.setGroupCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mAdapter != null) {
            // Detaches the cursor the loader is about to drop, so the adapter no longer reads from
            // it.
            mAdapter.setGroupCursor(null);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The adapter tags user rows with their UserPojo. An untagged row is not a user, and the
        // tap is returned as not handled.
        UserPojo userItem = (UserPojo) v.getTag(R.id.address_book_user_pojo);
        if (userItem == null) {
            return false;
        }
        // Without an address function, the tap is handled locally. Otherwise it is passed on with
        // the user's pin, app type and nickname.
        if (mAddressFunc == null) {
            return onItemSelectedEvent(v, childPosition);
        } else {
            return mAddressFunc.onAddressItemClick(v, childPosition, false, userItem.getUserPin(),
                    "", userItem.getAppType(), userItem.getNickname());
        }
    }

    /**
     * 更新状态
     */
    public void notifySelectResult(String pin, boolean selectState) {
        // This relies on initData having built mAdapter, which happens only when the view was
        // created with a non-empty pin.
        mAdapter.notifyContactSelectState(pin, selectState);
    }

    /**
     * 更新列表
     */
    public void notifyOrganizationContactsChanged(List<UserPojo> list) {
        mAdapter.notifyOrganizationContactsCut(list);
    }

    public void setCallback(ContactSelectStateCallBack callback) {
        mCallback = callback;
    }

    public void setAddressFunc(AddressBookActivity.AddressFunction addressFunc) {
        mAddressFunc = addressFunc;
        // Registers this fragment so the address function can route default clicks back through
        // onDefaultStateClick into onItemSelectedEvent.
        mAddressFunc.setOnDefaultStateClickListener(this);
    }

    @Override
    public boolean onDefaultStateClick(View view, int position) {
        return onItemSelectedEvent(view, position);
    }

    private boolean onItemSelectedEvent(View v, int position) {
        UserPojo userItem = (UserPojo) v.getTag(R.id.address_book_user_pojo);
        if (userItem == null) {
            return false;
        }
        if (mIsCheckable) {
            // Pins in the fixed list are skipped. If the list holds "a", tapping user "a" changes
            // nothing and returns false.
            if (!mGroupUserPinList.contains(userItem.getUserPin())) {
                CheckBox checkBox = v.findViewById(R.id.select_contact_cb);
                // After toggling, the callback and the adapter both receive the new state, so the
                // adapter's stored state matches the checkbox when rows are recycled.
                checkBox.setChecked(!checkBox.isChecked());
                if (mCallback != null) {
                    mCallback.notifyContactsSelectChanged(checkBox.isChecked(), userItem);
                }
                mAdapter.setContactState(userItem.getUserPin(), checkBox.isChecked());
            }
        } else {
            // A tap on one's own pin, compared ignoring case, does nothing. Any other pin closes
            // the other activities and opens a chat, with the workmate flag derived from the
            // user's app type.
            if (!mMyPin.equalsIgnoreCase(userItem.getUserPin())) {
                AppConfig.getInst().finishActivitysExceptCacheUI();
                String app_type = userItem.getAppType();
                UIHelper.showChatActivity(mHostActivity, mMyPin, userItem.getUserPin(), app_type, LogicHelper.isWorkmate(app_type));
            }
        }
        // Always returns false, even after handling the tap.
        return false;
    }

    /**
     * Implemented by the host to receive each checkbox toggle together with the affected user.
     */
    public interface ContactSelectStateCallBack {
        /**
         * 联系人选中状态变化时
         */
        void notifyContactsSelectChanged(Boolean isSelected, UserPojo userItem);
    }
}
