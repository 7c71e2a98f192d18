/*
 * Provides a debug settings screen for the modules shown by JMReactActivity. The list holds
 * bundled names from the "jdreact" assets folder, minus "JDReactCommon", followed by user-added
 * names that loadReactModules reads back in the background from FileUtil under "RN_READ_KEY".
 * Tapping a row opens that module, a long press removes it, and the confirm button appends a typed
 * name; every change saves only the non-bundled names. Two switches store DEBUG_VOLUME_KEY and
 * DEBUG_REACT_KEY in "Jm_Pf", which JMReactActivity reads. A debug server "ip:port" is validated
 * by parseServer and kept in default SharedPreferences under "debug_http_host".
 */
package com.jd.jm.react.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jd.jm.react.R;
import com.jd.jm.react.config.ReactDebugFlags;
import com.jd.jmworkstation.view.SwitchView;
import com.obdanor.process.preference.SpHelper;
import com.meltatix.application.JmApp;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.utils.FileUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * RN Debug配置页面
 */
public class JMReactISVDebugActivity extends JMSimpleActivity{



    @Override
    public int getLayoutID() {
        return R.layout.jmrn_isv_debug;
    }
    SwitchView volumeSwitch;
    SwitchView reactSwitch;
    RecyclerView recycler;
    EditText moduleNameInput;
    EditText ipInput;
    EditText portInput;
    TextView confirmButton;
    TextView ipConfirmButton;
    ReactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle("RN调试配置");
        volumeSwitch = findViewById(R.id.volumeSwichView);
        reactSwitch = findViewById(R.id.react_switch);
        confirmButton = findViewById(R.id.tv_confirm);
        ipConfirmButton = findViewById(R.id.ip_confirm);
        ipInput = findViewById(R.id.input_ip);
        portInput = findViewById(R.id.input_port);
        // Fills the inputs only when a stored host parses. An empty or malformed value leaves both
        // fields blank.
        Pair<String,String> server = loadSavedServer();
        if(server != null){
            ipInput.setText(server.first);
            portInput.setText(server.second);
        }
        moduleNameInput = findViewById(R.id.edit);
        recycler = findViewById(R.id.recycler);
        // The adapter starts empty, gets bundled names synchronously, and the saved names are
        // appended later when loadReactModules finishes.
        adapter = new ReactAdapter(R.layout.jmrn_debug_item, new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.addData(listBundledModules());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is read here because the listener parameter hides it.
                // The empty Bundle means the module opens with the default animations.
                JMReactActivity.start(JMReactISVDebugActivity.this, String.valueOf(JMReactISVDebugActivity.this.adapter.getData().get(position)),new Bundle());
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, int position) {
                // Saving keeps only names absent from the assets list, so a removed bundled name
                // comes back on the next open, while a removed added name stays gone.
                adapter.remove(position );
                if(localModules.contains(adapter.getItem(position))){
                    Toast.makeText(mSelf,"无法删除本地RN模块", Toast.LENGTH_SHORT).show();
                    return false;
                }
                saveReactModules();
                Toast.makeText(mSelf,"已经删除react模块", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        loadReactModules();
        boolean volumeSwitchStatus = SpHelper.getBooleanValue("Jm_Pf","DEBUG_VOLUME_KEY",false);
        volumeSwitch.setOpened(volumeSwitchStatus);
        // At open, both ReactDebugFlags take the stored volume switch state, and each toggle of
        // that switch updates them again.
        setDebugFlags(volumeSwitchStatus);
        volumeSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                volumeSwitch.setOpened(true);
                setDebugFlags(true);
                SpHelper.setBooleanValue("Jm_Pf","DEBUG_VOLUME_KEY",true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                volumeSwitch.setOpened(false);
                setDebugFlags(false);
                SpHelper.setBooleanValue("Jm_Pf","DEBUG_VOLUME_KEY",false);
            }
        });

        // The react switch is only persisted. JMReactActivity reads it from preferences rather
        // than from ReactDebugFlags.
        boolean reactSwitchStatus = SpHelper.getBooleanValue("Jm_Pf","DEBUG_REACT_KEY",false);
        reactSwitch.setOpened(reactSwitchStatus);

        reactSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                reactSwitch.setOpened(true);
                SpHelper.setBooleanValue("Jm_Pf","DEBUG_REACT_KEY",true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                reactSwitch.setOpened(false);
                SpHelper.setBooleanValue("Jm_Pf","DEBUG_REACT_KEY",false);
            }
        });
        ipConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ip = ipInput.getText().toString();
                String port = portInput.getText().toString();
                // An empty port falls back to the input's hint text, which comes from the layout.
                if(TextUtils.isEmpty(port)){
                    port = portInput.getHint().toString();
                }
                // An empty IP stores an empty host, which loadSavedServer then turns into null,
                // leaving the fields blank next time.
                if(TextUtils.isEmpty(ip)){
                    saveServer("");
                    Toast.makeText(mSelf,"已清空server ip", Toast.LENGTH_SHORT).show();
                } else{
                    if( isValidServer(ip + ":" +port) ){
                        portInput.setText(port);
                        saveServer(ip + ":" +port);
                        Toast.makeText(mSelf,"更新ip=" + ip + ":"+port, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mSelf, "无效的ip地址或端口", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text is appended, with no duplicate check, and the whole
                // non-bundled list is saved again.
                if (moduleNameInput.getText().toString().length() != 0) {
                    adapter.addData(moduleNameInput.getText().toString());
                    saveReactModules();
                } else
                    Toast.makeText(mSelf,"输入的React模块名称不能为空", Toast.LENGTH_SHORT).show();
            }
        });

    }

    Disposable disposable;
    @Override
    protected void onStop() {
        super.onStop();
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        disposable =null;
    }

    /**
     * Both flags always take the same value.
     */
    private void setDebugFlags(boolean enabled) {
        ReactDebugFlags.volumeKeyEnabled = enabled;
        ReactDebugFlags.debugEnabled = enabled;
    }

    /**
     * Saved names are appended after the bundled ones without removing duplicates.
     */
    private void loadReactModules() {
        com.jd.jmworkstation.jmview.utils.TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Reads on the task executor and lists on the main thread. Anything stored under
                // the key that is not a List is ignored.
                Object object = FileUtil.loadObject(JmApp.getAppContext(), "RN_READ_KEY");
                if (object instanceof List) {
                    final List<String> moduleList = (List<String>) object;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(moduleList);
                        }
                    });
                }
            }
        });
    }

    /**
     * The "" default makes parseServer return null when nothing has been saved.
     */
    private Pair<String,String> loadSavedServer(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return parseServer(sharedPreferences.getString("debug_http_host", ""));
    }
    private void saveServer(String newServer){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        settings.edit().putString("debug_http_host", newServer).apply();
    }
    private boolean isValidServer(String server){
        return parseServer(server) != null;
    }
    private Pair<String,String> parseServer(String server){
        if(TextUtils.isEmpty(server)) return null;

        try {
            String[] split = server.split(":");
            if (split.length != 2) {
                return null;
            }

            int port = Integer.parseInt(split[1]);
            if ( port < 0 || port > 65535) {
                return null;
            }

            if (! IP_PATTERN.matcher(split[0]).matches() ) {
                return null;
            }

            return new Pair<>(split[0], split[1]);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Lists the entry names under the "jdreact" assets folder without "JDReactCommon". If listing
     * throws IOException, an empty list is returned.
     */
    private List<String> listBundledModules(){
        List<String> result = new ArrayList<>();
        try {
            result.addAll(Arrays.asList(getResources().getAssets().list("jdreact")));
            result.remove("JDReactCommon");
        } catch (IOException ignored) {

        }

        return result;
    }

    public static final Pattern IP_PATTERN = Pattern.compile(
            "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");

    /**
     * Binds each module name string into the item's R.id.text view.
     */
    public class ReactAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        ReactAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }


        protected void setItemText(BaseViewHolder helper, String text) {
            helper.setText(R.id.text, text);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            setItemText(helper, item);
        }

        /**
         * Works on a copy, so the displayed list is untouched. removeAll drops every occurrence of
         * any bundled name, and the assets folder is listed again on each call.
         */
        public List<String> getRemoteModules(){
            List<String> futures = new ArrayList<>(getData());
            List<String> bundledModules = listBundledModules();
            futures.removeAll(bundledModules);
            return futures;
        }
    }

    /**
     * Writes on the task executor thread, replacing whatever was stored under "RN_READ_KEY" with
     * the current non-bundled names.
     */
    private void saveReactModules() {
        com.jd.jmworkstation.jmview.utils.TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtil.saveObject(JmApp.getAppContext(), "RN_READ_KEY",adapter.getRemoteModules());
            }
        });
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    private List<String> localModules = new ArrayList<>();

}
