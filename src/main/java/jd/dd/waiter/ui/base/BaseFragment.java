package jd.dd.waiter.ui.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jd.dd.utils.ToastUtils;

/**
 * Base of the IM fragments: the request dialog and result toasts of the hosting IM screen.
 */
public class BaseFragment extends Fragment {

    /** The screen the fragment is attached to; null while detached. */
    protected FragmentActivity mHostActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mHostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHostActivity = null;
    }

    public void showRequestDialog() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showRequestDialog();
        }
    }

    public void dismissRequestDialog() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissRequestDialog();
        }
    }

    /** A toast of a result: success or failure. */
    public void showMyMsg(boolean success, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }
}
