package com.obdanor.router.service.news;

/**
 * Presenter of the shop news list.
 */
public interface ShopNewsPersenter {
}
