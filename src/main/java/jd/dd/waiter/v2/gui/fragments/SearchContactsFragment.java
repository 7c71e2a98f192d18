/*
 * Searches contacts in one of three modes and sends each search and each result tap to a State
 * object chosen from the fragment arguments. The factory methods pack the pin, keyword, flags,
 * prefilled results and an optional group-member list into a Bundle. initArguments reads them back
 * and createState picks Transfer, GroupMemberAdd or Contacts. initView builds the title bar, the
 * tips header and the list, then either shows the prefilled results or runs a search. SearchModel
 * reports results to onCompleted, which refills the adapter and switches between the list and the
 * empty view.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.SearchContactsAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

public class SearchContactsFragment extends AbstractFragment implements SearchContact.Model.OnSearchListener {
    /**
     * Extra key under which GroupMemberAdd hands the tapped result back to the calling activity.
     */
    private static final String SEARCH_RESULT = "search_result";
    /**
     * Pins already in the group. A non-null list selects the GroupMemberAdd state and the adapter
     * constructor that takes the list, and taps on these pins are ignored.
     */
    private ArrayList<String> mGroupMembersList;

    /**
     * Passed to SearchTitleLayout.setTitleMode; the value 1 also sets the search-contacts title
     * text.
     */
    private int mTitleBarMode;

    private String mKeyword;
    private String mMyPin;
    private List<SearchResultPojo> mSearchResultPojos;
    private SearchContactsAdapter mAdapter;

    private SearchModel mSearchModel;

    private boolean isTransfer;

    /**
     * Chosen once in initArguments; every search and item tap goes through it.
     */
    private State mState;
    /**
     * Read from "TransType" with a default of 10. It is compared with
     * AddressBookActivity.TYPE_FORWARD when a contact is tapped and is also given to mFunction.
     */
    private int mType;
    private AddressBookActivity.AddressFunction mFunction;

    /**
     * Assigned at the end of initTitle from the title layout; only EditChangedListener reads it.
     */
    private EditText editText;
    /**
     * Taken from the host AddressBookActivity in initTitle; it stays null when getActivity()
     * returns null.
     */
    private LinearLayout finalAddressLl;
    private View mResultTipsLayout;
    private RecyclerView mRecyclerView;

    /**
     * 顶部搜索栏
     */
    private SearchTitleLayout mSearchTitleLayout;

    /**
     * 空布局
     */
    private ViewGroup mEmptyLayout;

    /**
     * Prefilled variant: title mode 1, no transfer, trans type 10. Its non-empty list makes
     * initData show the results instead of searching.
     */
    public static SearchContactsFragment newNetContactsSearchFragment(String myPin, String keyword, ArrayList<SearchResultPojo> searchResultPojos) {
        return newInstance(myPin, keyword, false, 1, searchResultPojos, 10);
    }

    /**
     * Plain contact or transfer search with no prefilled list and title mode 0.
     */
    public static SearchContactsFragment newInstance(String myPin, String keyword, boolean isTransfer) {
        return newInstance(myPin, keyword, isTransfer, 0, null, 10);
    }

    public static SearchContactsFragment newInstance(String myPin, String keyword, boolean isTransfer, int transType) {
        return newInstance(myPin, keyword, isTransfer, 0, null, transType);
    }

    /**
     * Shared builder. It always stores groupMembersList as null, so fragments built here end up in
     * the Transfer or Contacts state.
     */
    private static SearchContactsFragment newInstance(String myPin, String keyword, boolean isTransfer, int type, ArrayList<SearchResultPojo> searchResultPojos, int transType) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isTransfer", isTransfer);
        bundle.putInt("titleBarMode", type);
        bundle.putSerializable("list", searchResultPojos);
        bundle.putSerializable("groupMembersList", null);
        bundle.putInt("TransType", transType);

        SearchContactsFragment fragment = new SearchContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Group-member variant; the non-null member list later selects GroupMemberAdd.
     */
    public static SearchContactsFragment newGroupMemberAddSearchFragmentInstance(String myPin, String keyword, ArrayList<String> mGroupMembersList) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isTransfer", false);
        bundle.putInt("titleBarMode", 0);
        bundle.putSerializable("list", null);
        bundle.putSerializable("groupMembersList", mGroupMembersList);
        bundle.putSerializable("TransType", 10);

        SearchContactsFragment fragment = new SearchContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // mGroupMembersList must be assigned before createState runs, because createState tests it
        // to choose between the two non-transfer states.
        super.initArguments(bundle);
        TAG = SearchContactsFragment.class.getSimpleName();
        isTransfer = bundle.getBoolean("isTransfer");
        mMyPin = bundle.getString("myPin");
        mKeyword = bundle.getString("keyword");
        mTitleBarMode = bundle.getInt("titleBarMode");
        // Unchecked casts; either value may be null when the factory stored null.
        mSearchResultPojos = (List<SearchResultPojo>) bundle.getSerializable("list");
        mGroupMembersList = (ArrayList<String>) bundle.getSerializable("groupMembersList");
        mType = bundle.getInt("TransType", 10);
        mState = createState(bundle);
        mFunction = new AddressBookActivity.AddressFunction(mActivity, mType);
    }

    /**
     * Transfer wins over everything else: isTransfer true with a member list still gives Transfer.
     * Otherwise a null member list gives Contacts and a non-null one gives GroupMemberAdd.
     */
    private State createState(Bundle bundle) {
        if (bundle.getBoolean("isTransfer", false)) {
            return new Transfer();
        } else if (mGroupMembersList == null) {
            return new Contacts();
        } else {
            return new GroupMemberAdd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_second;
    }

    @Override
    protected void initView() {
        // initRecyclerView must run before initData, because both setNetworkData and the search
        // callback write to mAdapter.
        initTitle();
        initTips();
        initRecyclerView();
        initData();
    }

    /**
     * The tips header starts hidden and appears only through hideBlankLayout, after a search
     * returns rows.
     */
    private void initTips() {
        mResultTipsLayout = findViewById(R.id.search_second_result_rl);
        mResultTipsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mResultTipsLayout.setVisibility(View.GONE);

        TextView tips = findViewById(R.id.search_second_result_tv);
        tips.setText(R.string.dd_search_contacts);
    }

    /**
     * Prefilled results take priority and are shown without searching. Otherwise any non-null
     * keyword, even an empty one, starts a search through the current state. With neither, the
     * list stays empty.
     */
    private void initData() {
        mSearchModel = new SearchModel();

        if (isNetworkDataAvailable()) {
            setNetworkData();
        } else if (isKeywordAvailable()) {
            search(mKeyword, mMyPin);
        }
    }

    private boolean isKeywordAvailable() {
        return mKeyword != null;
    }

    private boolean isNetworkDataAvailable() {
        // An empty prefilled list counts as no data, so the keyword search runs instead.
        return mSearchResultPojos != null && mSearchResultPojos.size() != 0;
    }

    private void setNetworkData() {
        mAdapter.setKeyword(mKeyword);
        mAdapter.setNewData(mSearchResultPojos);
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        setAdapter();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SearchResultPojo bean = (SearchResultPojo) adapter.getData().get(position);
                mState.onItemClick(bean);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void setAdapter() {
        // Both adapters use the same item layout; only the group-member variant also receives the
        // member list.
        if (mGroupMembersList != null) {
            mAdapter = new SearchContactsAdapter(R.layout.dd_item_search, mGroupMembersList);
        } else {
            mAdapter = new SearchContactsAdapter(R.layout.dd_item_search);
        }
    }

    /**
     * The left and right buttons are hidden but still get listeners: cancel finishes the whole
     * activity and left triggers a back press. Each new keyword reruns the current state's search,
     * and the host's address layout is shown only while the keyword is empty.
     */
    private void initTitle() {
        mSearchTitleLayout = findViewById(R.id.search_chat_title_container);
        mSearchTitleLayout.toggleRightVisible(false);
        mSearchTitleLayout.toggleLeftVisible(false);
        mSearchTitleLayout.setTitleMode(mTitleBarMode);
        mSearchTitleLayout.setTitleTheme(3);
        if (mTitleBarMode == 1) {
            mSearchTitleLayout.setTitleText(R.string.dd_search_contacts);
        }
        mSearchTitleLayout.setKeyword(mKeyword);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });

        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            }
        });

        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                search(keyword, mMyPin);

                if (TextUtils.isEmpty(keyword)) {
                    finalAddressLl.setVisibility(View.VISIBLE);
                } else {
                    finalAddressLl.setVisibility(View.GONE);
                }
            }
        });

        // The host must be an AddressBookActivity, otherwise this cast throws.
        AddressBookActivity addressBookActivity = (AddressBookActivity) getActivity();
        // This local shadows the field. It is copied into the field at the end, and the search
        // listener above reads the field.
        LinearLayout finalAddressLl = null;
        if (addressBookActivity != null) {
            finalAddressLl = addressBookActivity.getAddressLl();
        }

        EditText editText = (EditText) mSearchTitleLayout.getEditText();

        SearchContactsFragment.this.editText = editText;
        SearchContactsFragment.this.finalAddressLl = finalAddressLl;
    }

    private void search(String keyword, String myPin) {
        // All searching goes through the state, so the model call used depends on the mode.
        mState.onSearch(keyword, myPin);
    }

    @Override
    public void onCompleted(String keyword, List<SearchResultPojo> list) {
        // Stores the keyword that produced this result and passes it to the adapter. setNewData
        // then replaces the old rows rather than appending.
        mKeyword = keyword;
        mAdapter.setKeyword(mKeyword);
        mAdapter.setNewData(list);

        // A null or empty list shows the empty view. For example, three rows show the list and the
        // tips header and hide the empty view.
        if (list != null && list.size() > 0) {
            hideBlankLayout();
        } else {
            showBlankLayout();
        }
    }

    @Override
    protected void setBlankLayout() {
        // Creates the no-results view with the shared empty icon and adds it to
        // search_second_empty_view. showBlankLayout and hideBlankLayout then toggle that
        // container.
        int resIconEmptyResult = R.drawable.jm_ic_empty_commons;
        int resTvEmptyTips = R.string.dd_tips_search_result_no_data;
        View view = ViewUtils.createBlankView(mContext, (ViewGroup) mNoDataLayout.getParent(), resTvEmptyTips);
        ImageView icon = view.findViewById(R.id.no_data_tips_pic);
        icon.setBackgroundResource(resIconEmptyResult);

        mEmptyLayout = findViewById(R.id.search_second_empty_view);
        mEmptyLayout.addView(view);
    }

    @Override
    public void showBlankLayout() {
        // The empty view replaces both the tips header and the list.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mResultTipsLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideBlankLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        mResultTipsLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the state release its resources; the destroy of each of the three states shown is
        // empty.
        if (mState != null) {
            mState.destroy();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    private interface State {
        void onSearch(String keyword, String myPin);

        void onItemClick(SearchResultPojo bean);

        void destroy();
    }

    private class Contacts implements State {
        @Override
        public void onSearch(String keyword, String myPin) {
            // Contacts and GroupMemberAdd search the same way and differ only in what a tap does.
            mSearchModel.searchContacts(getContext(), myPin, keyword, -1, SearchContactsFragment.this);
        }

        @Override
        public void onItemClick(SearchResultPojo bean) {
            if (mActivity != null) {
                // In forward mode the tapped pin, app and nickname go to mFunction; in any other
                // mode a chat with the result opens. Nothing happens once the fragment has no
                // activity.
                if (AddressBookActivity.TYPE_FORWARD == mType) {
                    mFunction.onAddressItemClick(null, 0, false, bean.getContactsPin(), null, bean.getContactsApp(), bean.getNickname());
                } else {
                    LogicHelper.searchToChatting(mActivity, mMyPin, null, bean);
                }
            }
        }

        @Override
        public void destroy() {
        }
    }

    private class GroupMemberAdd implements State {
        @Override
        public void onSearch(String keyword, String myPin) {
            mSearchModel.searchContacts(getContext(), myPin, keyword, -1, SearchContactsFragment.this);
        }

        @Override
        public void onItemClick(SearchResultPojo bean) {
            // A tap on an existing member is ignored. Otherwise the result is returned under
            // SEARCH_RESULT with RESULT_OK and the activity closes.
            if (mGroupMembersList.contains(bean.getContactsPin())) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra(SEARCH_RESULT, bean);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }

        @Override
        public void destroy() {

        }
    }

    private class Transfer implements State {
        @Override
        public void onSearch(String keyword, String myPin) {
            // Transfer searches workmates instead of contacts.
            mSearchModel.searchWorkmates(getContext(), myPin, keyword, SearchContactsFragment.this);
        }

        @Override
        public void onItemClick(SearchResultPojo bean) {
            // A transfer to your own pin is refused with a toast, and the pin comparison ignores
            // case. Otherwise every activity except the main and chat screens closes and a
            // lightweight broadcast announces the target pin.
            if (!mMyPin.equalsIgnoreCase(bean.getContactsPin())) {
                DDUIHelper.finishActivitysExceptMainAndChat();
                BCLocaLightweight.notifyTransfer(getContext(), bean.getContactsPin());
            } else {
                ToastUtils.showToast(getContext(), R.string.toast_transfer_failed_self);
            }
        }

        @Override
        public void destroy() {
        }
    }


    /**
     * Hides the address layout while the search text is all blank characters and shows it once the
     * text has a non-blank character.
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            String content = editText.getText().toString();
            StringUtils.isAllBlankChar(content);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = editText.getText().toString();
            if (StringUtils.isAllBlankChar(content)) {
                finalAddressLl.setVisibility(View.GONE);
            } else {
                finalAddressLl.setVisibility(View.VISIBLE);
            }
        }
    }

}
