package jd.dd.waiter.ui.base;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.HttpTaskRunner;

/**
 * Base of the IM screens shown as a fragment under the host's navigation bar (the chat screens):
 * result toasts, and HTTP tasks that are cancelled when the fragment goes away.
 */
public class BaseNavBarFragment extends BaseFragment {

    private final List<HttpTaskRunner> mTaskers = new ArrayList<>();

    /** A toast of a message from the server or of a failure. */
    public void showMsg(String msg) {
        showMyMsg(false, msg);
    }

    /** Keeps the HTTP task (the caller starts it) so it is cancelled with this fragment. */
    public void addAutoFinishTasker(HttpTaskRunner tasker) {
        if (tasker != null) {
            mTaskers.add(tasker);
        }
    }

    @Override
    public void onDestroy() {
        for (HttpTaskRunner tasker : mTaskers) {
            tasker.cancel();
        }
        mTaskers.clear();
        super.onDestroy();
    }
}
