package com.jm.launchmodule.customview.banner.listener;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds the pages of a RecyclerVieBannerView: one layout and one view type for every page.
 */
public interface BannerItemListener<T> {

    int getLayoutResId();

    void convert(BaseViewHolder helper, T item);

    int getViewType();
}
