package com.obdanor.jdrouterinterface.workandmtt;

import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;

/**
 * Mtt路由Fragment的基类
 */
public abstract class MttRouterFragment<T extends IPresenter> extends JMBaseFragment<T> {
}
