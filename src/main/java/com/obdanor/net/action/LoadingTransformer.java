package com.obdanor.net.action;

import com.meltatix.base.JMSimpleActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shows the activity's progress dialog while a request runs and hides it when the request ends
 * (or is disposed).
 */
public class LoadingTransformer<T> implements ObservableTransformer<T, T> {

    private final JMSimpleActivity activity;
    private final String message;
    private final boolean cancelable;

    /**
     * @param cancelable whether the user may dismiss the dialog
     */
    public LoadingTransformer(JMSimpleActivity activity, String message, boolean cancelable) {
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(d -> activity.runOnUiThread(() -> activity.showProgressDialog(message, cancelable)))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::dismissProgressDialog);
    }
}
