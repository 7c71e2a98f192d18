/*
 * Binds the cells of a home-screen floor grid, sizing each cell to a quarter of the usable screen
 * width. convert casts each list entry to HomeItem and hands it to bindItem, which picks one of
 * two layouts in the same cell. Items whose model is one of the three keys in isAddItem show the
 * add layout, and a tap on them is sent to the listener. All other items fill a
 * VerticalItemInfoView, with a tracking event id derived from the model.
 */
package com.jd.jm.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.jm.util.DisplayUtil
import com.jd.jm.workbench.R
import com.jd.jm.workbench.view.VerticalItemInfoView
import com.jd.jm.workbench.view.data.HomeItem
import com.jd.jm.workbench.view.data.ItemInfoViewData

/**
 * The listener is only wired for add items, so passing null leaves taps on add cells without
 * effect.
 */
class HomeFloorItemAdapter @JvmOverloads constructor(
    val listener: ((item: HomeItem) -> Unit)? = null
) : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_home_floor
) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The adapter is typed on Any, but every entry must be a HomeItem or this cast throws.
        bindItem(holder, item as HomeItem)
    }

    protected open fun bindItem(holder: BaseViewHolder, item: HomeItem) {
        val layoutParams = holder.itemView.layoutParams
        // Integer math, for example a 1080px screen with 20dp equal to 60px gives (1080 - 60) / 4
        // = 255px per cell.
        layoutParams.width =
            (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 20f)) / 4
        holder.itemView.layoutParams = layoutParams

        if (isAddItem(item.model)) {
            holder.setVisible(R.id.home_floor_item_add_layout, true)
            holder.setVisible(R.id.home_floor_item, false)
            holder.setText(R.id.tv_content, item.title)
            holder.itemView.setOnClickListener {
                listener?.invoke(item)
            }
        } else {
            holder.setVisible(R.id.home_floor_item_add_layout, false)
            holder.setVisible(R.id.home_floor_item, true)
            // Holders are recycled, so a holder that last showed an add item would otherwise keep
            // its click listener.
            holder.itemView.setOnClickListener(null)
            holder.getView<VerticalItemInfoView>(R.id.home_floor_item).apply {
                setTitle(item.title ?: "")
                setNumChangeColor(item.numChangeColor)
                val events = item.data
                // Known models map to fixed event ids; any other model, including null, is passed
                // through unchanged as the id.
                val jumpKey = when (item.model) {
                    "lowScore" -> "Home_ClickProductLowScore"
                    "tobePaid" -> "Home_ClickPendingPayment"
                    "onShelf" -> "Home_ClickProductOnShelf"
                    "qa" -> "Home_ClickSellerQ&A"
                    "afterSaleApply" -> "Home_ClickAFS"
                    "tobeDelivered" -> "Home_ClickReadyToShip"
                    "highPotential" -> "opportunity_products"
                    "orderCancel" -> "Home_ClickCancelRequest"
                    else -> item.model
                }
                bindData(
                    ItemInfoViewData(
                        content = events,
                        link = item.link,
                        mtaEventId = jumpKey,
                        hint = item.hint
                    )
                )
            }
        }
    }

    /**
     * Only these three keys count as add items, and a null key gives false.
     */
    private fun isAddItem(key: String?) =
        ("highlight" == key || "createProduct" == key || "createPromotion" == key)

}
