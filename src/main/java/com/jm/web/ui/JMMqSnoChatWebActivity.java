/*
 * Error page shown in place of a web page: depending on the "JMMySno" intent extra it shows either
 * a whitelist notice with the URL or a no-network view, with the web view hidden in both.
 * getLayoutView inflates the layout and sets all view fields, which onCreate uses right after
 * super.onCreate, so it must have run during that call. Reload shows the web view and loads
 * openUrl only when the network is connected.
 */
package com.jm.web.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.obdanor.R;
import com.jd.jmworkstation.jmview.utils.ShareUtils;
import com.meltatix.utils.NetUtil;

public class JMMqSnoChatWebActivity extends JmSimpleWebActivity {
    //webview异常显示界面
    TextView reloadText;
    LinearLayout noNetLayout;
    LinearLayout whitelistLayout;
    TextView urlText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("JMMySno");
        reloadText.setOnClickListener(this::onReloadClick);

        // Any other type value, including null, leaves visibility as the layout defines it.
        if ("JMMYSNO_WHITELIST".equals(type)) {
            whitelistLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            urlText.setText(openUrl);
            // A long press copies the shown URL to the clipboard.
            urlText.setOnLongClickListener(this::onUrlLongClick);
        } else if ("JMMySno_err".equals(type)) {
            whitelistLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

        }
    }

    private void onReloadClick(View view) {
        // With no connection the tap does nothing and the error view stays up.
        if (NetUtil.isNetworkConnected(mSelf)) {
            noNetLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webDelegate.loadUrl(openUrl);
        }
    }

    private boolean onUrlLongClick(View view) {
        ShareUtils.copyToClipboard(mSelf, urlText.getText().toString());
        // Returning false leaves the long press unconsumed, so other long-click handling may still
        // run.
        return false;
    }

    @Override
    protected View getLayoutView() {
        // Inflated with no parent, so the returned view carries no layout params from a container.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_jmmqchat_error, null);

        //webview异常显示界面
        reloadText = view.findViewById(R.id.tv_reload);
        webView = view.findViewById(R.id.webView);
        noNetLayout = view.findViewById(R.id.lin_nonet);
        whitelistLayout = view.findViewById(R.id.lin_whitelist);
        urlText = view.findViewById(R.id.tv_url);
        return view;
    }
}
