/*
 * Shows a chat list for one account pin, which startActivity passes in through the "myPin" extra.
 * initFragment either reuses a list fragment restored by tag or creates a new one, and in both
 * cases registers this activity as its click listener and view provider. The activity supplies a
 * plain themed header image, turns immersion off and offers no message-box fragment. Of the menu
 * callbacks, only type 3 does anything: it opens the diagnose screen.
 */
package com.jm.dd.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jm.dd.R;
import com.jm.dd.diagnose.JMDiagnoseUtils;
import com.jm.dd.ui.fragment.JMDiagnoseFragment;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.util.UiUtils;

import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.chatlistmain.ChatListMainFragment;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;

/**
 * 聊天列表界面Activity
 */

public class DDChatListActivity extends JMSimpleActivity implements DDUIContract.ViewClickListener,DDUIContract.ViewProvider {

    /**
     * Static launcher; if the pin is null, the extra reads back as null and the list fragment is
     * created with a null pin.
     */
    public static void startActivity(Activity activity,String myPin){
        Intent intent = new Intent(activity , DDChatListActivity.class);
        intent.putExtra("myPin",myPin);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_frame);
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        String myPin = getIntent().getStringExtra("myPin");
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the restored list is reused, so no second list is added over it.
        ChatListMainFragment mFragment = (ChatListMainFragment) fm.findFragmentByTag(
                ChatListMainFragment.class.getSimpleName());
        boolean restored = mFragment != null;
        if (!restored) {
            mFragment = ChatListMainFragment.newInstance(myPin,0);
        }
        // Listener and provider are set before the early return, so a restored fragment is also
        // wired to this new activity instance.
        mFragment.setDDViewListener(this);
        mFragment.setDDViewProvider(this);
        if (restored) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.jm_container, mFragment,
                ChatListMainFragment.class.getSimpleName());
        // A plain commit is used; it runs during onCreate, before any instance state has been
        // saved.
        ft.commit();
    }

    @Override
    public void onAttachAccountClick(ChatListPojo chatListPojo) {
    }

    @Override
    public boolean needImmersion() {
        return false;
    }

    @Override
    public void onClick(String pin, int settingType, View v) {
        //通用设置点击事件
    }

    @Override
    public void onMoreMenuItemClick(int type, View v) {
        // Only type 3 is handled here. It opens JMDiagnoseFragment in a generic fragment-hosting
        // activity, titled with the diagnose string.
        if(3 == type){
            //消息诊断
            Intent intent = UiUtils.newFragmentIntent(this, JMDiagnoseFragment.class.getName(),
                    JMDiagnoseUtils.string(this, R.string.title_diagnose));
            mSelf.startActivity(intent);
        }
    }

    @Override
    public View getThemedHeader() {
        // A fresh full-size ImageView with the common title background is built on every call;
        // nothing is cached.
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setBackground(getResources().getDrawable(R.drawable.bg_common_title));
        return imageView;

    }

    @Override
    public Fragment getMessageBoxFragment() {
        // Returning null means the chat list gets no message-box fragment from this screen.
        return null;
    }

}
