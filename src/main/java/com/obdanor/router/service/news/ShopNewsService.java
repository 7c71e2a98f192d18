package com.obdanor.router.service.news;

/**
 * Shop news service ("/JmMessageModule/ShopNewsService").
 */
public interface ShopNewsService {

    /**
     * A new presenter bound to the view.
     */
    ShopNewsPersenter getPresenter(ShopNewsView view);
}
