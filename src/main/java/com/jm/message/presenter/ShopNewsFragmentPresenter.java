/*
 * Presenter for the shop news fragment whose only logic is building its model: createModel
 * delegates to createFragmentModel, which returns a MessageBaseModel.
 */
package com.jm.message.presenter;

import com.jm.message.category2.MessageBaseModel;
import com.jm.message.contract.MessageContracts;
import com.obdanor.router.service.news.ShopNewsFragmentView;
import com.obdanor.router.service.news.ShopNewsPersenter;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;

public class ShopNewsFragmentPresenter extends BasePresenter implements ShopNewsPersenter{

    public ShopNewsFragmentPresenter(ShopNewsFragmentView view) {
        super(view);
    }
    @Override
    protected LifecycleDisposable createModel() {
        return createFragmentModel();
    }

    /**
     * Protected so a subclass can supply another MessageModelContract implementation.
     */
    protected MessageContracts.MessageModelContract createFragmentModel() {
        return new MessageBaseModel();
    }
}
