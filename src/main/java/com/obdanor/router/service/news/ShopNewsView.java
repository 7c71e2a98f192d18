package com.obdanor.router.service.news;

/**
 * View that asks {@link ShopNewsService} for its presenter.
 */
public interface ShopNewsView extends ShopNewsFragmentView {
}
