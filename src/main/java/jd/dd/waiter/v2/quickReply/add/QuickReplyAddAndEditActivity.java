/*
 * Hosts the quick-reply create/edit screen. It copies the launch extras into a new
 * QuickReplyAddAndEditFragment, places that fragment in the container, and forwards activity
 * results to it so a picked image reaches the fragment.
 */
package jd.dd.waiter.v2.quickReply.add;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.chat.ChattingFragment;

/**
 * description: 新建、编辑快捷短语页面 Activity
 */
public class QuickReplyAddAndEditActivity extends AbstractActivity {

    private QuickReplyAddAndEditFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_quick_reply_add_and_edit);
        String myPin = null;

        // 默认新建分组
        int groupId = -1;
        int shortCutId = -1;
        int mode = 0;

        // Missing extras keep the defaults: -1 for group and reply, so the fragment opens in
        // create mode, and 0 for mode.
        if (getIntent() != null) {
            myPin = getIntent().getStringExtra("myPin");
            groupId = getIntent().getIntExtra("groupId", -1);
            shortCutId = getIntent().getIntExtra("replyId", -1);
            mode = getIntent().getIntExtra("mode", 0);
        }
        mFragment = QuickReplyAddAndEditFragment.newInstance(myPin, mode, groupId, shortCutId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, mFragment, ChattingFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * The gallery is opened with this activity as its host, so its result arrives here and is
     * passed on to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
