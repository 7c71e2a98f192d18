/*
 * Settings screen for one account pin. It offers quick-reply and auto-reply editors, a
 * strong-reminder entry with a red dot, a keyboard-send switch, three confirm-then-clear actions,
 * and a long-press that opens DebugFragment. The pin comes from the "key_mypin" argument and is
 * read in onViewCreated, so click handlers depend on that having run. Clearing the chat list and
 * messages is posted to ContentDatabaseManager under the pin. Clearing the file cache runs through
 * a LoaderManager loader whose callbacks show and hide a request dialog. The fragment also
 * registers as the UploadLogManager listener and turns upload progress, completion and errors into
 * UI-thread updates.
 */
package jd.dd.waiter.ui.setting;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.log.UploadLogManager;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.MaxMidItem;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.strongremind.StrongRemindHelper;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;

public class FragmentWaiterSetting extends BaseFragment implements View.OnClickListener
        , LoaderManager.LoaderCallbacks<Boolean>, SwitchView.OnStateChangedListener, UploadLogManager.UploadListener {

    /**
     * Loader id for the cache clear; onCreateLoader and onLoadFinished both check for it.
     */
    private static final int LOADER_CLEAR_CACHE = 2;

    /**
     * Tag the host activity uses when placing this fragment.
     */
    public static final String TAG = "FragmentWaiterSetting";

    /**
     * Kept across view recreation so onCreateView reuses the same inflated tree instead of
     * inflating again.
     */
    private View mRoot;

    private String mMyPin;//对应小责承人的账号

    private ProgressBar mUploadProgressBar;
    private View mRemindRedPotView;
    /**
     * Remembers the last value given to setRemindRedPotVisible so it applies when the red-dot view
     * is looked up later.
     */
    private boolean isShowRemindRedPot = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * fragment创建工厂
     */
    public static FragmentWaiterSetting newInstance(String myPin) {
        Bundle arguments = new Bundle();
        arguments.putString("key_mypin", myPin);
        FragmentWaiterSetting fragment = new FragmentWaiterSetting();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sets up the red dot; later calls return the cached
        // root.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.dd_fragment_waiter_setting, container, false);
            initStringRemindView();
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The pin is read here rather than in onCreate, so anything that needs it earlier sees
        // null.
        this.mMyPin = bundle.getString("key_mypin");
        initView(view);
    }

    private void initStringRemindView() {
        mRemindRedPotView = mRoot.findViewById(R.id.remindRedpot);
        // The red dot shows only when the strong-remind switch is on and
        // setRemindRedPotVisible(true) came first; otherwise it is hidden.
        if (StrongRemindHelper.getInstance().remindSwitch()) {
            mRemindRedPotView.setVisibility(isShowRemindRedPot ? View.VISIBLE : View.GONE);
        } else {
            mRemindRedPotView.setVisibility(View.GONE);
        }
    }

    private void initView(final View rootView) {
        View quickReply = rootView.findViewById(R.id.activity_waiter_setting_quick_reply);
        quickReply.setOnClickListener(this);
        // The auto-reply row is made visible and clickable only for the CN flavor; otherwise it
        // keeps its layout visibility and gets no listener.
        if (UiFlavorsManager.getInstance().isCNFlavor()) {
            rootView.findViewById(R.id.activity_waiter_setting_auto_reply).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.activity_waiter_setting_auto_reply).setOnClickListener(this);
        }
        if (FlavorsManager.getInstance().isJSLFlavor()) {//JSL去掉聊天列表三个按钮
            rootView.findViewById(R.id.setting_chat_layout).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.clearChatList).setOnClickListener(this);
        rootView.findViewById(R.id.clearChatMessages).setOnClickListener(this);
        rootView.findViewById(R.id.clearCache).setOnClickListener(this);

        View strongRemindView = rootView.findViewById(R.id.setting_strong_reminder);

        if (StrongRemindHelper.getInstance().remindSwitch()) {
            strongRemindView.setVisibility(View.VISIBLE);
            strongRemindView.setOnClickListener(this);
        } else {
            strongRemindView.setVisibility(View.GONE);
        }

        SwitchView keyboardActionSwitch = (SwitchView) rootView.findViewById(R.id.setting_keyboard_send_switch);
        // Shows the stored keyboard-send value; each toggle is written back in toggleToOn or
        // toggleToOff.
        keyboardActionSwitch.setOpened(SwitchCenter.getInstance().getKeyboardActionSendSwitch(mHostActivity));
        keyboardActionSwitch.setOnStateChangedListener(this);

        // A long press on the log view opens DebugFragment for this pin.
        mRoot.findViewById(R.id.logView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DebugFragment.newInstance(mMyPin).show(getFragmentManager(), null);
                return true;
            }
        });

        mUploadProgressBar = (ProgressBar) mRoot.findViewById(R.id.progress_uploade);
        // Registers on the shared UploadLogManager so log uploads started from DebugFragment
        // report progress and results here.
        UploadLogManager.getInstance().setUploadListener(this);
    }

    /**
     * 设置小责承人的强提醒图标是否显示
     */
    public void setRemindRedPotVisible(boolean show) {
        // The value is stored first so a red-dot view created later picks it up; an existing view
        // is updated now. Unlike initStringRemindView, this does not check the remind switch.
        this.isShowRemindRedPot = show;
        if (mRemindRedPotView != null) {
            mRemindRedPotView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // mHostActivity comes from BaseFragment; without it no action runs.
        if (mHostActivity == null) {
            return;
        }
        if (id == R.id.activity_waiter_setting_quick_reply) {     // 快捷短语
            // Quick reply and auto reply both need the account online; when offline a toast is
            // shown instead.
            if (LogicHelper.isOfflineByPin(mMyPin)) {
                ToastUtils.showToast(R.string.tip_dd_offline);
            } else {
                QuickReplyParams quickReplyParams = new QuickReplyParams();
                quickReplyParams.myPin = mMyPin;
                DDUIHelper.openEditQuickReplayActivity(mHostActivity,quickReplyParams);
            }
        } else if (id == R.id.activity_waiter_setting_auto_reply) { //自动回复
            if (LogicHelper.isOfflineByPin(mMyPin)) {
                ToastUtils.showToast(R.string.tip_dd_offline);
            } else {
                UiFlavorsManager.getInstance().openAutoReplySettingActivity(mHostActivity, mMyPin);
            }
        } else if (id == R.id.clearChatList) {  // 清空聊天列表
            // Each of the three clear actions asks for confirmation first. Only the confirm button
            // runs the work, and cancel passes a null listener.
            DialogUtil.showDialog(mHostActivity, true, getString(R.string.title_notify),
                    getString(R.string.message_clear_chat_list), getString(R.string.confirm),
                    getString(R.string.dd_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clearChatList();
                        }
                    }, null);
        } else if (id == R.id.clearChatMessages) { // 清空聊天消息
            DialogUtil.showDialog(mHostActivity, true, getString(R.string.title_notify),
                    getString(R.string.message_clear_chat_message), getString(R.string.confirm),
                    getString(R.string.dd_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cleatChatMessage();
                        }
                    }, null);
        } else if (id == R.id.clearCache) { // 清空缓存
            DialogUtil.showDialog(mHostActivity, true, getString(R.string.title_notify),
                    getString(R.string.message_clear_cahce), getString(R.string.confirm),
                    getString(R.string.dd_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // restartLoader discards any earlier loader with this id, so each
                            // confirmation runs a fresh cache clear.
                            LoaderManager.getInstance(mHostActivity).restartLoader(LOADER_CLEAR_CACHE, null, FragmentWaiterSetting.this);
                        }
                    }, null);
        } else if (id == R.id.setting_strong_reminder) {
            IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
            // Needs both a context provider and an attached activity.
            if (contextProvider == null || getActivity() == null) {
                return;
            }
            // Records the entry before launching the provider's strong-remind screen.
            StrongRemindHelper.getInstance().startStrongRemindSettingLog(mMyPin);
            contextProvider.startStrongRemindActivity(getActivity());
        }
    }

    @Override
    public void complete(String endpoint) {
        // When detached, only a success toast is shown and nothing is copied.
        if (getActivity() == null) {
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, "上传完成");
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies "pin : endpoint" to the clipboard, so pin abc and endpoint xyz give
                    // "abc : xyz". Any exception here shows the copy-failed toast instead.
                    clipboard.setPrimaryClip(ClipData.newPlainText("", mMyPin + " : " + endpoint));
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, "请将剪切版内容发送给咚咚人员，谢谢");
                } catch (Exception e) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getActivity().getString(R.string.dd_copy_msg_failed));
                }
            }
        });
    }

    @Override
    public void onProcess(String endpoint, long current, long total) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadProgressBar == null) {
                    return;
                }
                // Percent in float math: current 512 of total 2048 gives 512 × 100 / 2048 = 25.
                int progress = (int) ((float) current * 100 / total);
                // The bar becomes visible on the first progress report and is not hidden again in
                // this code.
                mUploadProgressBar.setVisibility(View.VISIBLE);
                mUploadProgressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void onError(final String endpoint, String msg) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the same copy-failed message used when the clipboard write fails; endpoint
                // and msg are not displayed.
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getActivity().getString(R.string.dd_copy_msg_failed));
            }
        });
    }

    /**
     * Opens an existing file with ACTION_VIEW. On N and later it uses a FileProvider content URI
     * under the package name plus ".fileprovider"; before N it uses a plain file URI. A missing
     * file returns quietly, and a failure to start is only printed.
     */
    private void showFileChooser(String path) {
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "file/*");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "file/*");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开关打开回调
     */
    @Override
    public void toggleToOn(SwitchView view) {
        // Persists the value only for the keyboard-send switch and only while attached; otherwise
        // the switch is left as it is.
        if (view.getId() == R.id.setting_keyboard_send_switch && mHostActivity != null) {
            SwitchCenter.getInstance().putKeyboardActionSendSwitch(mHostActivity, true);
            view.setOpened(true);
        }
    }

    /**
     * 开关关闭回调
     */
    @Override
    public void toggleToOff(SwitchView view) {
        // Mirror of toggleToOn, storing false.
        if (view.getId() == R.id.setting_keyboard_send_switch && mHostActivity != null) {
            SwitchCenter.getInstance().putKeyboardActionSendSwitch(mHostActivity, false);
            view.setOpened(false);
        }
    }

    @NonNull
    @Override
    public Loader<Boolean> onCreateLoader(int id, @Nullable Bundle args) {
        // With no host activity, no loader is created.
        if (mHostActivity == null) {
            return null;
        }
        // The request dialog opens before the loader is built; onLoadFinished dismisses it.
        showRequestDialog();
        switch (id) {
            case LOADER_CLEAR_CACHE: {
                return new TaskLoader<Boolean>(mHostActivity, new Callable<Boolean>() {

                    @Override
                    public Boolean call() {
                        boolean result = false;
                        try {
                            // The cache directory itself is removed as well, not just emptied.
                            File dir = FileUtils.getFileCacheDir();
                            // The result is whether the cache directory and its contents were
                            // deleted; an exception counts as false.
                            result = deleteRecursively(dir);
                        } catch (Exception e) {
                            result = false;
                        }
                        return result;
                    }
                });
            }
            default: {
                break;
            }
        }
        return null;
    }

    private static boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion there. The results for the children are ignored; only this file's own delete
        // decides the return value, so a directory that keeps an undeletable child returns false
        // because it is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Boolean> loader, Boolean data) {
        // Dismissed on every finish, including failure or detachment.
        dismissRequestDialog();
        if (data == null || mHostActivity == null) {
            return;
        }
        int loaderId = loader.getId();
        // Success is announced only when deletion returned true; false shows nothing.
        if (loaderId == LOADER_CLEAR_CACHE && data) {
            showMyMsg(true, getString(R.string.notification_clear_success));
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Boolean> loader) {

    }

    private void clearChatList() {
        if (getContext() != null) {
            // Runs CLEAR_CHAT_LIST for this pin. The callback treats an Integer result of 0 or
            // more as success.
            ChatListDataTask task = new ChatListDataTask(getContext(), ChatListDataTask.CLEAR_CHAT_LIST, mMyPin);
            task.setOnTaskFinish(new ChatListDataTask.OnTaskFinish() {
                @Override
                public void taskFinish(Object result) {
                    try {
                        // A null or non-Integer result throws here and is only logged.
                        int iResult = ((Integer) result).intValue();
                        if (iResult >= 0) {
                            SendUnReadMsg();
                            showMyMsg(true, getString(R.string.notification_clear_success));
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.toString());
                    }
                }
            });

            // Posted to ContentDatabaseManager keyed by this pin.
            ContentDatabaseManager.getInstance().post(mMyPin, task);
        }
    }

    private void cleatChatMessage() {
        ContentDatabaseManager.getInstance()
                .post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {

                    @Override
                    public Boolean doInBackground() throws Exception {
                        // Messages are deleted first, and the chat list is reset only if that
                        // succeeded, so a failed delete leaves the list untouched.
                        String myPin = mMyPin;
                        boolean result = ChatDbHelper.deleteChatMessages(myPin);
                        if (!result) {
                            return result;
                        }
                        //重置聊天列表
                        result = ChatListService.resetChatList(getContext(), myPin);
                        return result;
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        try {
                            // Skips UI work if the fragment is no longer valid or added, since the
                            // database work may finish after it has left.
                            if (AsyncUtils.checkInValid(FragmentWaiterSetting.this)
                                    || !isAdded()) {
                                return;
                            }
                            // A null result counts as failure.
                            if (data != null && data) {
                                SendUnReadMsg();
                                // After the messages are gone, broadcasts a refresh of unread
                                // counts for this pin.
                                BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mHostActivity, mMyPin, mMyPin);
                                showMyMsg(true, getString(R.string.notification_clear_success));
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, e.toString());
                        }
                    }
                });
    }

    /**
     * 收集未读消息的已读回执
     */
    private void SendUnReadMsg() {
        // Builds read-ack bodies from the unread items for this pin. An item is kept only if its
        // mid is below 2000000000 and not equal to 1000000000: mid 5 is kept, while 1000000000 and
        // 2000000000 are skipped.
        ArrayList<MaxMidItem> items = ChatDbHelper.getUnReadMsgByMaxMid(mMyPin);
        ArrayList<msg_read_ack.BodyRead> bodyReads = new ArrayList<>();
        for (MaxMidItem item : items) {
            if (item.mid < 2000000000 && item.mid != 1000000000) {
                msg_read_ack.BodyRead read = new msg_read_ack.BodyRead();
                read.sender = item.sender;
                read.mid = item.mid;
                bodyReads.add(read);
            }
        }
    }
}
