/*
 * Shows two switches for the current account, a translation setting and an associate setting. When
 * the views are found, each stored value is read on an IO thread and applied to its switch on the
 * main thread. A click writes the switch's new state in the background; if the write fails, the
 * switch is set back to the opposite state. The two switches follow the same read and write
 * pattern independently and share only the account pin lookup.
 */
package com.jm.dd.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.jd.jmworkstation.view.SwitchView;
import com.weltetia.amon.router.annotation.RouterService;
import com.jm.dd.R;
import com.jm.dd.app.DDHelper;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.fragment.JMSimpleFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息设置页
 */
@RouterService
public class DDMessageSetFragment extends JMSimpleFragment implements View.OnClickListener {

    private SwitchView translateSv;
    private SwitchView associateSv;


    @Override
    public int getLayoutID() {
        return R.layout.dd_msg_set;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void findViews(View view) {
        super.findViews(view);
        translateSv = (SwitchView) view.findViewById(R.id.dd_msg_sv);
        translateSv.setOnClickListener(this);
        // The stored value arrives asynchronously, so the switch shows its layout default until
        // the read completes.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(DDHelper.getTranslateSetting(UserAccountManager.getInstance().getPin()));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    translateSv.setOpened(found);
                });
        associateSv = (SwitchView) view.findViewById(R.id.dd_msg_associate_sv);
        associateSv.setOnClickListener(this);
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(DDHelper.getAssociateSetting(UserAccountManager.getInstance().getPin()));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    associateSv.setOpened(found);
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dd_msg_sv) {
                // The state read here is taken as the new value: it is stored, and on failure the
                // switch is set to its opposite.
                boolean isChecked = translateSv.isOpened();
                // Only completion is emitted, never an item, so the empty onNext lambda never
                // runs; the error lambda is the only one that does work.
                Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    DDHelper.setTranslateSetting(UserAccountManager.getInstance().getPin(), isChecked);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(found -> {
                        }, err -> {
                            translateSv.setOpened(!isChecked);
                        });
        } else if (id == R.id.dd_msg_associate_sv) {
                // Same pattern as the translation switch: the current state is stored, and it is
                // reverted to the opposite if storing throws.
                boolean isChecked = associateSv.isOpened();
                Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    DDHelper.setAssociateSetting(UserAccountManager.getInstance().getPin(), isChecked);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(found -> {
                        }, err -> {
                            associateSv.setOpened(!isChecked);
                        });
        }
    }
}
