/*
 * Registered as a router service, it supplies the shop news presenter: each getPresenter call
 * builds a new ShopNewsFragmentPresenter bound to the given view.
 */
package com.jm.message.router;

import com.jm.message.presenter.ShopNewsFragmentPresenter;
import com.obdanor.router.service.news.ShopNewsPersenter;
import com.obdanor.router.service.news.ShopNewsService;
import com.obdanor.router.service.news.ShopNewsView;

import com.weltetia.amon.router.annotation.RouterService;

@RouterService
public class ShopNewsRouter implements ShopNewsService {
    @Override
    public ShopNewsPersenter getPresenter(ShopNewsView view) {
        return new ShopNewsFragmentPresenter(view);
    }
}
