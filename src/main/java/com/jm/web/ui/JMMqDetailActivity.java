/*
 * Article detail page that takes an optional numeric sourceId from the intent, uses it as the page
 * parameter, and tags share analytics events with it. Each supported share channel is logged under
 * the event name "ShareTo" with a channel prefix plus the id.
 */
package com.jm.web.ui;

import android.content.Intent;
import android.view.View;

import com.meltatix.performance.PerformanceReporter;

public class JMMqDetailActivity extends JmSimpleWebActivity {
    private long sourceId;

    @Override
    protected void readIntentParams(Intent intent) {
        super.readIntentParams(intent);
        // Runs after the superclass reads its parameters, so webView is expected to exist by this
        // point.
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // -1 means no id was passed. pageParam then keeps whatever the superclass set.
        sourceId = intent.getLongExtra("sourceId", -1);
        if (sourceId != -1) {
            pageParam = String.valueOf(sourceId);
        }
    }

    @Override
    public boolean onShare(int flag) {
        // The label joins prefix and id, e.g. flag 3 with sourceId 42 gives "WechatFriend_42";
        // without an id it becomes "WechatFriend_-1". Flags other than 3 to 6 log nothing.
        if (flag == 6) {//qq
            PerformanceReporter.startTrackingFull(JMMqDetailActivity.this, "ShareTo", "QQ_" + sourceId, "Maitoutiao_ArticleDetail");
        } else if (flag == 3) {//微信好友
            PerformanceReporter.startTrackingFull(JMMqDetailActivity.this, "ShareTo", "WechatFriend_" + sourceId, "Maitoutiao_ArticleDetail");
        } else if (flag == 4) {//微信朋友圈
            PerformanceReporter.startTrackingFull(JMMqDetailActivity.this, "ShareTo", "WechatCircle_" + sourceId, "Maitoutiao_ArticleDetail");
        } else if (flag == 5) {//微信收藏
            PerformanceReporter.startTrackingFull(JMMqDetailActivity.this, "ShareTo", "WechatCollection_" + sourceId, "Maitoutiao_ArticleDetail");
        }
        // Returns false for every flag, tracked or not.
        return false;
    }

    @Override
    public boolean onJsBoardCancel() {
        return super.onJsBoardCancel();
    }

    @Override
    public String getPageID() {
        return "JMMqDetailActivity";
    }
}
