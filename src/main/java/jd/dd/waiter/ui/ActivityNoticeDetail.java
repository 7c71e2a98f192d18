/*
 * Shows the settings for one notice type: the icon, name and summary come from the TbNoticeType
 * passed in the intent, and a switch sets whether that type notifies. The switch writes into the
 * shared AppConfig.mNoticeTypes entry for the type, and onDestroy saves the whole map through
 * NoticeDbHelper. The clear button asks for confirmation and then restarts loader 0. That loader
 * deletes every stored notice of the type in the background. When it finishes, it shows a message
 * and broadcasts a notice-changed event tagged with this class name.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.concurrent.Callable;

import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.widget.WiperSwitch;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TaskLoader;

/**
 * 消息提醒详细设置
 */
public class ActivityNoticeDetail extends BaseActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Boolean>, WiperSwitch.OnChangedListener {
    /**
     * Extra key under which the notice type travels as a Serializable; onContentChanged reads it
     * back.
     */
    private static final String EXTRA_MESSAGE_TYPE = "MessageType";

    private String mMyPin;
    private TbMySetting mSettings;
    private TbNoticeType mType;

    private ImageView icon;
    private TextView mName;
    private TextView mSummary;
    private WiperSwitch mMessageToggle;

    /**
     * Only the type is put here; callers must also add the pin under "key_mypin", as
     * ActivityNoticeList does, because onCreate reads the account pin from that extra.
     */
    public static Intent getIntent(Context context, TbNoticeType type) {
        Intent intent = new Intent(context, ActivityNoticeDetail.class);
        intent.putExtra(EXTRA_MESSAGE_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_message_detail);
        mMyPin = getIntent().getStringExtra("key_mypin");
    }

    @Override
    public void onContentChanged() {
        // Without a waiter for the pin, the method returns early and no view is bound or given a
        // listener.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null) {
            LogUtils.e("ActivityNoticeDetail waiter is null");
            return;
        }

        TbMySetting settings = waiter.getMySetting();
        // If the waiter has no cached settings, they are loaded from the database and stored on
        // the waiter, so later reads skip the query.
        if (settings == null) {
            settings = SettingDbHelper.getMySetting(mMyPin);
            waiter.setMySetting(settings);
        }
        mSettings = settings;


        mType = (TbNoticeType) getIntent().getSerializableExtra(EXTRA_MESSAGE_TYPE);
        icon = findViewById(R.id.icon);
        mName = findViewById(R.id.name);
        mName.setText(mType.msgName);
        mSummary = findViewById(R.id.summary);
        mSummary.setText(mType.subMsgName);

        mMessageToggle = findViewById(R.id.messageToggle);
        ImageLoader.getInstance().displayImage(icon, mType.icon, R.drawable.ic_dd_default_avatar);

        // The switch state comes from the shared AppConfig map keyed by type, not from the
        // intent's copy, so the map must hold an entry for this type.
        boolean notify = AppConfig.getInst().mNoticeTypes.get(mType.type).notify;
        mMessageToggle.setChecked(notify);
        mMessageToggle.setOnChangedListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clearMessages) {
            DialogUtil.showDialogWithOkCancel(this, getString(R.string.title_notify), getString(R.string.message_clear_notice), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // restartLoader rather than initLoader makes every confirmed OK run the delete
                    // again instead of reusing a finished loader.
                    LoaderManager.getInstance(ActivityNoticeDetail.this).restartLoader(0, null, ActivityNoticeDetail.this);
                }
            });
        }
    }

    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        return new TaskLoader<>(this, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                NoticeDbHelper.deleteAllNoticeByType(mMyPin, mMyPin, mType.type);
                return true;
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
        // A null result skips both the success message and the broadcast.
        if (data == null) {
            return;
        }
        showMyMsg(true, getString(R.string.notification_notice_delete_success));
        // ActivityNoticeList ignores broadcasts tagged with its own class name, so this one,
        // tagged with ActivityNoticeDetail, makes it reload its list.
        BCLocaLightweight.notifyNoticeChanged(this, getClass().getName());
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {
    }

    @Override
    public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
        // Changes only the in-memory entry; it reaches the database when onDestroy saves the map.
        AppConfig.getInst().mNoticeTypes.get(mType.type).notify = checkState;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the whole map, so every toggle made on this screen is persisted at once.
        NoticeDbHelper.saveNoticeType(mMyPin, AppConfig.getInst().mNoticeTypes);
    }
}
