package jd.dd.waiter.ui.base;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import jd.dd.utils.ToastUtils;

/**
 * Base of the IM screens that only host a fragment of their own (quick reply setting, adding and
 * editing a quick reply).
 */
public abstract class AbstractActivity extends AppCompatActivity {

    /** A short message to the user (a toast). */
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }
}
