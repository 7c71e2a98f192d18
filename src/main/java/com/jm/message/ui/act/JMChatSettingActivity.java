/*
 * Builds the chat settings screen. It sets the title and back button, wraps the message-sound view
 * in a presenter, opens the quick reply editor through the router when the shortcut row is tapped,
 * and embeds a routed settings fragment when the router yields one. Activity results are passed on
 * to the presenter, and each resume records a page view.
 */
package com.jm.message.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weltetia.amon.router.Router;
import com.jm.message.R;
import com.jm.message.setting.MessageSettingPresenter;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.performance.PerformanceReporter;

/**
 * 聊天的相关设置
 */
public class JMChatSettingActivity extends JMSimpleActivity {
    private MessageSettingPresenter msgSoundSetting;
    private RelativeLayout shortcutLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle(R.string.title_chat_setting);
        mNavigationBarDelegate.showBackView();
        // The presenter is kept in a field so that onActivityResult can forward results to it.
        this.msgSoundSetting = new MessageSettingPresenter(findViewById(R.id.set_msg_sound));

        shortcutLayout = findViewById(R.id.rl_chat_setting_shortcut);
        shortcutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PerformanceReporter.trackClick(mSelf, "Me_Setup_ClickChatSetUp_QuickPhrase");
                // The bundle stays empty, so the editor opens with no extras.
                Bundle bundle = new Bundle();
                Router.build(JMChatSettingActivity.this, "/ddmodule/DDQuickReplayEditActivity").withExtras(bundle).navigate();
            }
        });
        Fragment fragment = Router.create(Fragment.class, "/DDModule/DDMessageSetFragment");
        // When the router yields null for this path, nothing is added and the container stays
        // empty.
        if (null != fragment) {
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved, at the cost of the change not being restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_dd_setting_container,fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.msgSoundSetting != null) {
            this.msgSoundSetting.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PerformanceReporter.trackPage(this, "Me_Settings_Chat", "");
    }
}
