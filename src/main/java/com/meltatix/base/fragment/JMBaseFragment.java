package com.meltatix.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

/**
 * Fragment with a presenter: the presenter from setPresenter() follows this fragment's lifecycle
 * and is released with it.
 */
public abstract class JMBaseFragment<P extends IPresenter> extends JMSimpleFragment implements LifecycleView {
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = setPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
        }
    }

    /**
     * Once the views are bound and found, the subclass fills them (initView).
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected abstract P setPresenter();

    /**
     * Fills the views after findViews, when the presenter exists.
     */
    public void initView() {
    }
}
