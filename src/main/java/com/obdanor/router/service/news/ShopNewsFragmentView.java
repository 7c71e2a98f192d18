package com.obdanor.router.service.news;

import com.meltatix.base.LifecycleView;

/**
 * View of the shop news list.
 */
public interface ShopNewsFragmentView extends LifecycleView {
}
