/*
 * Supplies the upgrade SDK with a custom remind dialog. onCreateView inflates the dialog layout
 * and keeps it. Each onResume first reads the remind type, version and localized release notes
 * from the SDK's data, then fills the views and wires the buttons. Release notes come from a JSON
 * array in the custom info, picked by the user's language, with the th_title key as the fallback.
 */
package com.jd.thjmworkstation.update;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jd.framework.json.JsonParser;
import com.jd.thjmworkstation.R;
import com.weltetia.sdk.jdupgrade.RemindType;
import com.weltetia.sdk.jdupgrade.RemindView;
import com.meltatix.language.LanguageManager;

import org.json.JSONObject;

public class CustomRemindView extends RemindView {

    private View view = null;
    private RemindType remindType;
    private String version;
    private String content;

    @Override
    public View onCreateView(Context context){
        view = LayoutInflater.from(context).inflate(R.layout.app_update_dialog_layout, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData must run first because initView reads the version, content and remind type it
        // sets. initView also needs the view kept by onCreateView.
        initData();
        initView();
    }

    private void initData(){
        remindType = getRemindType();
        JSONObject packageInfo = getPackageInfo();
        // Without package info the version stays unset, and initView then hides the version line.
        if (packageInfo!=null){
            version = packageInfo.optString("version");
        }

        String language = LanguageManager.getInstance().getUserLanguageConfig();
        // Chinese selects cn_title, English selects en_title, and every other language selects
        // th_title.
        if (LanguageManager.getInstance().getLanguageService().isChinese(language)){
            content = getUpdateContent(KEY_CN);
        }else if (LanguageManager.getInstance().getLanguageService().isEnglish(language)){
            content = getUpdateContent(KEY_EN);
        }else {
            content = getUpdateContent(KEY_TH);
        }
    }

    /**
     * Returns the first non-empty value under key among the array's objects, turning each
     * two-character backslash-n sequence into a real line break. For example, Fixes\nSpeed written
     * with a literal backslash and n becomes two lines. Any failure while parsing or casting, or
     * an array with no such value, gives an empty string.
     */
    private String getUpdateContent(String key){
        try {
            String customInfo = getCustomInfo();
            JSONArray jsonArray = JsonParser.parseArray(customInfo);
            for (Object o : jsonArray) {
                com.alibaba.fastjson.JSONObject object = (com.alibaba.fastjson.JSONObject) o;
                String content = object.getString(key);
                if (!TextUtils.isEmpty(content)){
                    return content.replaceAll("\\\\n","\n");
                }
            }
        }catch (Exception e){

        }
        return "";
    }

    public static final String KEY_CN= "cn_title";
    public static final String KEY_EN = "en_title";
    public static final String KEY_TH = "th_title";

    private void initView(){
        TextView versionText = view.findViewById(R.id.app_version_text);
        if (versionText!=null){
            // An empty version hides the line; otherwise a version of 1.2.0 is shown as "V1.2.0".
            if (TextUtils.isEmpty(version)){
                versionText.setVisibility(View.GONE);
            }else {
                versionText.setText("V"+version);
                versionText.setVisibility(View.VISIBLE);
            }

        }

        TextView updateContent = view.findViewById(R.id.app_update_content);
        // The scrolling movement method lets long release notes scroll inside the text view.
        updateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateContent.setText(content);

        TextView confirmButton = view.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        // Install and downloading prompts relabel the confirm button, and other remind types keep
        // the layout's label.
        switch (remindType){
            case INSTALL_REMIND:
                confirmButton.setText(R.string.app_update_install);
                break;
            case DOWNLOADING_REMIND:
                confirmButton.setText(R.string.app_update_download);
                break;
                default:
                    break;
        }
        view.findViewById(R.id.app_update_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel(false);
            }
        });
    }
}
