package jd.dd.waiter.v2.gui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dd.ddui.R;

import jd.dd.waiter.v2.gui.fragments.ChatGroupFragment;

/**
 * Hosts the group chat ({@link ChatGroupFragment}), which reads this activity's extras (myPin,
 * GID, group_name). Results of the pickers the chat starts through this activity go on to it.
 */
public class ChatGroupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_frame);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.jm_container, new ChatGroupFragment(), ChatGroupFragment.class.getSimpleName())
                    .commitNow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) != 0) {
            // Started by the fragment itself: FragmentActivity has handed it on already.
            return;
        }
        Fragment chat = getSupportFragmentManager().findFragmentByTag(ChatGroupFragment.class.getSimpleName());
        if (chat != null) {
            chat.onActivityResult(requestCode, resultCode, data);
        }
    }
}
