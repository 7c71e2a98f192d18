/*
 * Lists the notices of one type for an account, filters them by search text, and marks them read.
 * onContentChanged builds the title bar, list, empty view and search box, then calls reload.
 * Loader 0 queries the database. When it finishes, the result is kept as the pending list, shown
 * in the adapter, and loader 1 starts. Loader 1 marks unread notices read in the database, sends
 * one read acknowledgement packet, and broadcasts a notice-changed event tagged with this class
 * name. Reloads also follow broadcasts from other classes, incoming "single_notice" or
 * "vender_order_msg" packets, and a repeating one-minute refresh of the rows.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.ui.adapter.NoticeListAdapter;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TaskLoader;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationBarItem;

public class ActivityNoticeList extends BaseActivity implements TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Object>, Runnable {

    private static final String EXTRA_MESSAGE_TYPE = "MessageType";

    private String mMyPin;
    private TbNoticeType mType;

    private TextView mEmpty;
    private EditText mSearch;
    private ListView mListView;
    private NoticeListAdapter mAdapter;

    /**
     * The pin is stored under "myPin" here, while ActivityNoticeDetail reads "key_mypin", so
     * onNavigationItemClick puts it again under that key.
     */
    public static Intent getIntent(Context context, TbNoticeType type, String myPin) {
        Intent intent = new Intent(context, ActivityNoticeList.class);
        intent.putExtra(EXTRA_MESSAGE_TYPE,type);
        intent.putExtra("myPin",myPin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_notice_list);
        mMyPin = getIntent().getStringExtra("myPin");
    }

    @Override
    public void onContentChanged() {
        mType = (TbNoticeType) getIntent().getSerializableExtra(EXTRA_MESSAGE_TYPE);
        // Without a type nothing is set up and no loader is started.
        if (mType == null) {
            return;
        }

        NavigationBar navigationBar = getNavigationBar();
        navigationBar.setTitle(mType.msgName);
        // The item's id R.id.noticePreference is what onNavigationItemClick checks to open the
        // detail screen.
        navigationBar.getSecondaryNavigationBarItemGroup().addNavigationBarItem(navigationBar.newNavigationBarItem(R.id.noticePreference, null, R.drawable.icon_more, Gravity.RIGHT));

        mListView = findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mAdapter = new NoticeListAdapter(this);
        mListView.setAdapter(mAdapter);

        mEmpty = findViewById(R.id.empty);
        mEmpty.setText(StringUtils.stringWithFormat(this, R.string.no_notice, new Object[]{mType.msgName}));

        mSearch = findViewById(R.id.search);
        mSearch.addTextChangedListener(this);

        if(mType != null) {
            AppConfig.getInst().cancelNotice(mType.type);
        }
        reload();
    }

    @Override
    public void onNavigationItemClick(NavigationBarItem item) {
        if (item.getId() == R.id.noticePreference) {
            Intent intent = ActivityNoticeDetail.getIntent(this, mType);
            intent.putExtra("key_mypin", mMyPin);
            startActivity(intent);
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String key = intent.getStringExtra("key");
        // Broadcasts tagged with this class name come from this screen's own mark-read step and
        // are skipped. Otherwise each reload would mark read, broadcast and reload again in a
        // loop.
        if ("notice_changed".equals(key)) {
            String value = intent.getStringExtra("value");
            if(value.equals(getClass().getName())) {
                return;
            }
            reload();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke re-runs the adapter's filter with the full current text.
        mAdapter.getFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s,int start,int count,int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Loader ids; onCreateLoader and onLoadFinished both switch on them.
     */
    private static final int LOADER_LOAD_NOTICE = 0;
    private static final int LOADER_MARK_READ = 1;

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        Loader<Object> loader = null;
        switch (id) {
            case LOADER_LOAD_NOTICE:
                loader = new TaskLoader<Object>(this, new Callable<List<TbNotice>>() {
                    @Override
                    public List<TbNotice> call() throws Exception {
                        // The account pin is passed for both pin arguments.
                        List<TbNotice> result = NoticeDbHelper.queryAllNoticeByType(mMyPin, mMyPin, mType.type);
                        return result;
                    }
                });
                break;

            case LOADER_MARK_READ:
                loader = new TaskLoader<Object>(this, new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // mPendingMarkNotices is set only when loader 0 finishes, so before any
                        // load this task returns false.
                        if (mPendingMarkNotices == null) {
                            return false;
                        }
                        ArrayList<msg_read_ack.BodyRead> markReads = new ArrayList<>(mPendingMarkNotices.size());
                        for (TbNotice notice : mPendingMarkNotices) {
                            // State 1 is what this loop writes as read. For example, with five
                            // notices of which two are read, three BodyRead entries are built and
                            // three notices saved.
                            if(notice.state ==1) {
                                continue;
                            }
                            msg_read_ack.BodyRead bodyRead = new msg_read_ack.BodyRead();
                            bodyRead.sender = notice.sender;
                            bodyRead.mid = notice.messageId;
                            markReads.add(bodyRead);

                            // update read state;
                            notice.state = 1;
                            NoticeDbHelper.saveNotice(mMyPin, notice);
                        }

                        // All entries go in one packet, which is sent even when every notice was
                        // already read and the list is empty.
                        ServiceManager.getInstance().sendPacket(MessageFactory.createReadMsgNotify(
                                WaiterManager.getInstance().getAidByPin(mMyPin), mMyPin, markReads));
                        // Both true and false are non-null, so either result reaches the broadcast
                        // branch in onLoadFinished.
                        return true;
                    }
                });
                break;

            default:
                break;
        }

        return loader;
    }

    /**
     * The last list loader 0 returned; the mark-read task changes the state of these same notice
     * objects before saving them.
     */
    private List<TbNotice> mPendingMarkNotices;

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        // A null result from either loader shows the empty text and stops there.
        if(data == null) {
            mEmpty.setVisibility(View.VISIBLE);
            return;
        }

        switch (loader.getId()) {
            case LOADER_LOAD_NOTICE:
                List<TbNotice> list = (List<TbNotice>) data;
                mPendingMarkNotices = list;
                mAdapter.setNotices(list);
                // Pending refreshes are removed before posting, so repeated reloads keep a single
                // one-minute refresh cycle instead of stacking several.
                mListView.removeCallbacks(this);
                mListView.removeCallbacks(this);
                mListView.post(this);

                // Mark-read starts only after the list arrives, so it works on the freshly loaded
                // notices.
                LoaderManager.getInstance(this).restartLoader(LOADER_MARK_READ, null, this);
                mListView.setEmptyView(mEmpty);
                break;

            case LOADER_MARK_READ:
                BCLocaLightweight.notifyNoticeChanged(this, getClass().getName());
                break;
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        String type = message.type;
        // Only these two packet types trigger a reload; other packets are left to the base class.
        if ("single_notice".equals(type) || "vender_order_msg".equals(type)) {
            reload();
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id) {

    }

    private void reload() {
        LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_NOTICE, null, this);
    }

    @Override
    public void run() {
        // The next run is scheduled 60,000 ms ahead before the adapter check, so the cycle keeps
        // going even while the adapter is null.
        mListView.postDelayed(this, 1000 * 60);
        if (mAdapter == null) {
            return;
        }

        mAdapter.notifyDataSetChanged();
    }
}
