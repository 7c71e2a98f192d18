/*
 * Bottom-sheet dialog with two debug actions for one account pin: export that account's local
 * database as a decrypted copy on external storage, or ask UploadLogManager to upload log files.
 * The pin arrives in the "pin" argument set by newInstance and is read back in onAttach, so the
 * factory must be used. Each click first checks storage permission through the context provider.
 * The database copy runs on a pool thread and reports back on the UI thread with a toast.
 */
package jd.dd.waiter.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import dd.ddui.R;

import java.io.File;

import jd.dd.contentproviders.database.DbHelper;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.log.UploadLogManager;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.utils.security.Md5EncryptUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.util.JDNDKToolUtil;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 调试
 */
public class DebugFragment extends DialogFragment implements View.OnClickListener {

    private View mRootView;
    private String mMyPin;


    public static DebugFragment newInstance(String myPin) {
        DebugFragment fragment = new DebugFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pin", myPin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Relies on newInstance having set the arguments bundle.
        mMyPin = getArguments().getString("pin");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the size and position come from the window settings in
        // onStart.
        mRootView = inflater.inflate(R.layout.dd_dialog_debug, null);
        initViews();
        return mRootView;
    }

    private void initViews() {
        mRootView.findViewById(R.id.export_db).setOnClickListener(this);
        mRootView.findViewById(R.id.export_log).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        // Without a provider or storage permission the click does nothing and the dialog stays
        // open.
        if (contextProvider == null || !contextProvider.isPermissonStorageAvailable(getContext())) {
            return;
        }
        if (R.id.export_db == v.getId()) {
            copyDbFile();
        }
        if (R.id.export_log == v.getId()) {
            // Progress and results are delivered to the UploadListener registered on the shared
            // manager, which FragmentWaiterSetting sets to itself.
            UploadLogManager.getInstance().uploadLogFile(4, mMyPin);
        }
        // Dismisses at once; the database copy keeps running in the background and reports only
        // through toasts.
        dismissAllowingStateLoss();
    }


    private void copyDbFile() {
        final Context context = getContext();
        // The context is captured here so the background task never calls getContext() after the
        // dialog has gone.
        if (context == null) {
            return;
        }
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // The source file name is built from the owner that LogicUtils derives
                        // from the pin. The exported copy is named after the raw pin, so pin abc
                        // gives DDlog_temp/abc.db.
                        String dbOwner = LogicUtils.databaseOwner(mMyPin);
                        File dbFile = context.getDatabasePath(getDatabaseName(dbOwner));
                        String finalDbName = mMyPin + ".db";
                        File outPutFile = new File(FileUtils.getSDCardFileDir().getPath() + File.separator + "DDlog_temp" + File.separator + mMyPin + ".db");
                        boolean copied = false;
                        try {
                            String key = JDNDKToolUtil.getKey();
                            // Writes a decrypted copy of the database to outPutFile using the key
                            // from JDNDKToolUtil. Any Throwable leaves copied false.
                            DbHelper.decryptWithWCDB(dbFile.getAbsolutePath(), outPutFile.getAbsolutePath(), new String(key.getBytes()));
                            copied = true;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        } finally {
                            // Copied into a final local so the UI-thread Runnable can read it.
                            final boolean done = copied;
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!done) {
                                        ToastUtils.showToast("复制失败");
                                        return;
                                    }
                                    ToastUtils.showToast("复制完成，请到存储卡DDlog_temp目录下查找文件" + finalDbName);
                                }
                            });
                        }
                    }
                });

    }

    /**
     * 数据库名 使用md5加密用户名
     */
    private String getDatabaseName(String myPin) {
        // For owner x the file name is Md5EncryptUtil.md5("x_DB") followed by ".db".
        String dbName = Md5EncryptUtil.md5(myPin + "_DB");
        //小责承人数据库统一名称
        dbName += ".db";
        return dbName;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Clears the decor padding and background, then sets full width, wrap-content height and
        // bottom gravity with the input-method slide animation, so the dialog appears as a bottom
        // sheet.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = android.R.style.Animation_InputMethod;
        window.setAttributes(lp);
    }
}
