/*
 * Lists the signed-in account's recent conversations and passes each selection on to a host
 * callback. newInstance stores the pin in the arguments, and onCreate reads it back. onCreateView
 * inflates the list, then initData builds the adapter and posts a query through
 * ContentDatabaseManager. The resulting cursor arrives in onSuccess, which either hands it to the
 * adapter or closes it, and shows the list or the empty view. onDestroyView releases the adapter's
 * cursor, and the item listener reads mAddressFunc only at click time, so setAddressFunc may be
 * called before or after the list loads.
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
import android.widget.ListView;

import androidx.annotation.Nullable;

import dd.ddui.R;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.v2.adapters.RecentContactsAdapter;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

public class RecentContactsFragment extends BaseFragment {
    private static final String TAG = "RecentContactsFragment";
    private ListView mListView;
    private View mNoDataView;
    private String mMyPin;
    private ContentResolver mContentResolver;
    private RecentContactsAdapter mAdapter;
    private AddressBookActivity.AddressFunction mAddressFunc;

    /**
     * Stores the pin under "myPin", the key onCreate reads, so the fragment can be rebuilt from
     * its arguments alone.
     */
    public static RecentContactsFragment newInstance(String pin) {
        Bundle args = new Bundle();
        args.putString("myPin", pin);

        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mMyPin = args.getString("myPin");
        }
        // Captured once so the background query in initData can use the resolver without going
        // back to the activity.
        mContentResolver = getActivity().getContentResolver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd_fragment_recent_contacts, container, false);
        mListView = view.findViewById(R.id.contacts_elv);
        mNoDataView = view.findViewById(R.id.contacts_empty);
        initData();
        return view;
    }

    private void initData() {
        // With no pin nothing is queried and the list gets no adapter, so the list and empty views
        // keep the visibility the layout gives them.
        if (TextUtils.isEmpty(mMyPin)) {
            return;
        }

        // The adapter starts with no cursor; rows appear only once onSuccess passes one in.
        mAdapter = new RecentContactsAdapter(getActivity(), null, mMyPin, false);
        mAdapter.setOnItemSelectedListener(new RecentContactsAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(boolean checked, String partnerPin, String pinAppName, String partnerNick, String partnerRemark) {
                // Selections are dropped while no AddressFunction is set; the first two arguments
                // always go out as null and 0.
                if (mAddressFunc != null) {
                    mAddressFunc.onAddressItemClick(null, 0, checked, pinAppName, partnerNick, partnerRemark, partnerPin);
                }
            }
        });
        mListView.setAdapter(mAdapter);

        ContentDatabaseManager.getInstance().post(mMyPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<Cursor>() {
                    @Override
                    public Cursor doInBackground() throws Exception {
                        // The URI is built from databaseOwner(mMyPin), while the selection below
                        // still filters rows by the raw pin.
                        Uri chatListUri = DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(mMyPin));
                        // Only rows for this pin with chat_list_visible = 1 are returned, ordered
                        // by sort value, then sort timestamp, then message id, all descending; the
                        // LIMIT 300 OFFSET 0 tail on the sort clause caps the result at 300 rows.
                        return mContentResolver.query(chatListUri,
                                RecentContactsAdapter.PROJECTIONS,
                                "chat_list_pin=? AND chat_list_visible =? ",
                                new String[]{mMyPin, String.valueOf(1)},
                                "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC  LIMIT 300 OFFSET 0 "
                                );
                    }

                    @Override
                    public void onSuccess(Cursor cursor) {
                        if (mListView == null) {
                            return;
                        }
                        // A non-empty cursor passes to the adapter through changeCursor; an empty
                        // one is closed here because nothing else holds it.
                        if (cursor != null && cursor.getCount() > 0) {
                            mListView.setVisibility(View.VISIBLE);
                            mNoDataView.setVisibility(View.GONE);
                            mAdapter.changeCursor(cursor);
                        } else {
                            if (cursor != null) {
                                cursor.close();
                            }
                            mNoDataView.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        // Passing null makes the adapter let go of the cursor from onSuccess when the view is torn
        // down; mAdapter is still null if initData returned early for an empty pin.
        if (mAdapter != null) {
            mAdapter.changeCursor(null);
        }
        super.onDestroyView();
    }

    public void setAddressFunc(AddressBookActivity.AddressFunction func) {
        this.mAddressFunc = func;
    }
}
