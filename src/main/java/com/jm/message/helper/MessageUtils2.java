/*
 * Builds navigation URLs and view helpers for system message lists. getJumpUrl maps a message type
 * to a fixed virtual-jump URL whose params value is inline JSON, and type 22 goes through
 * getHighPotentialUrl, which reads the message's business data. getOrderCenterUrl builds order and
 * after-sales URLs from ids in a JSON object the caller supplies. The other static helpers load
 * images, size RecyclerView dividers, show unread badges, create a bordered rounded-corner
 * transform and pack message fields into a JSONObject, sharing only three constant key names.
 */
package com.jm.message.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jd.jm.util.DisplayUtil;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.ui.act.JMMessageActivity;
import com.obdanor.web.view.FlexibleDividerDecoration;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.compat.widget.JMRoundedCornersTransformation;

public class MessageUtils2 {

    /**
     * These keys are used only by buildMessageJson, for the three fields it writes.
     */
    private static String messageTypeKey = "messageType";
    private static String messageNameKey = "messageName";
    private static String messageCategoryKey = "messageCategory";


    /**
     * Any type without a branch, such as 1 or 14, returns an empty string rather than null.
     */
    public static String getJumpUrl(int messageType, JMMultiItem<SysMsgNewBuf.SysMessage> item) {
        String jumpUrl = "";
        if (messageType == 7) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerPromotion\",\"param\":{\"pageType\":\"ExpiringPromotionList\"}}";
        } else if (messageType == 9) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerCoupon\"}";
        } else if (messageType == 8) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerPromotion\",\"param\":{\"pageType\":\"CreatePromoiton\"}}";
        } else if (messageType == 10) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerCoupon\",\"param\":{\"page\":\"create\"}}";
        } else if (messageType == 11 || messageType == 12 || messageType == 13) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerHighlight\"}";
        } else if (messageType == 18) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerProductManager\",\"param\":{\"page\":\"addProduct\"}}";
        } else if (messageType == 19) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerProductManager\",\"param\":{\"page\":\"productList\",\"offShelf\":true}}";
        } else if (messageType == 20) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerProductReviews\",\"param\":{\"page\":\"reviewsList\",\"pendingReply\":true}}";
        } else if (messageType == 21) {
            jumpUrl = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerProductQA\"}";
        } else if (messageType == 22) {
            // Only type 22 reads item, so for every other type the item is never dereferenced.
            jumpUrl = getHighPotentialUrl(item);
        }
        return jumpUrl;
    }

    private static String getHighPotentialUrl(JMMultiItem<SysMsgNewBuf.SysMessage> item) {
        // The message's business-data string is parsed as a JSON object on each call, and its
        // fields decide which builder form is used.
        JSONObject json = JSONObject.parseObject(item.getItemObj().getBusinessData());
        String urlType = json.getString("urlType");
        // A missing, empty or "0" urlType builds the URL from four fields of the data, read as
        // strings, while any other value uses the builder's no-argument form.
        if (TextUtils.isEmpty(urlType) || TextUtils.equals("0", urlType)) {
            return com.jm.th.sdk.util.jump.HighPotentialUrlBuilder.build(json.getString("highPotentialId"), json.getString("skuId")
                    , json.getString("targetCustomerCount"), json.getString("createTime"));

        } else {
            return com.jm.th.sdk.util.jump.HighPotentialUrlBuilder.build();
        }

    }

    /**
     * Types 14, 15 and 16 and 1001 to 1003 count as after-sales, and getOrderCenterUrl uses this
     * to choose between serviceId and orderId.
     */
    public static boolean isAfterSalesType(int messageType) {
        return messageType == 16 || messageType == 15 || messageType == 14
                || messageType == 1001 || messageType == 1002 || messageType == 1003;
    }

    public static String getOrderCenterUrl(JSONObject json, int messageType) {
        String url;
        if (json != null) {
            // After-sales types look up serviceId. With none, the order center opens with
            // isAfterSale set, and otherwise the after-sales page opens for that service.
            if (isAfterSalesType(messageType)) {
                String serviceId = json.getString("serviceId");
                if (TextUtils.isEmpty(serviceId)) {
                    url = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOrderCenter\",\"param\":{\"isAfterSale\":\"1\"}}";
                } else {
                    // The id is inserted through %s without quotes, so it appears as a bare JSON
                    // value in the params text, e.g. serviceId 123 gives "serviceId":123.
                    url = String.format("openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerAfterSales\",\"param\":{\"serviceId\":%s}}", serviceId);
                }
            } else {
                // Other types use orderId the same way and open the order detail page only when an
                // id is present.
                String orderId = json.getString("orderId");
                if (TextUtils.isEmpty(orderId)) {
                    url = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOrderCenter\"}";
                } else {
                    url = String.format("openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOrderCenter\",\"param\":{\"page\":\"orderDetail\",\"orderId\":%s}}", orderId);
                }
            }
        } else {
            // A null json falls back to the same plain order center URL used when orderId is
            // missing.
            url = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOrderCenter\"}";
        }
        return url;
    }

    public static Intent getMessageIntent(Context context) {
        return new Intent(context, JMMessageActivity.class);
    }

    /**
     * The placeholder shows until the image arrives, and dontAnimate displays the result without a
     * transition.
     */
    public static void loadImage(String url, ImageView imageView, int placeHolderId, Transformation<Bitmap>... transformations) {
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeHolderId)
                    .dontAnimate()
                    .transform(transformations)
                    .into(imageView);
        } catch (Exception e) {
            // An exception thrown while building the request falls back to setting the placeholder
            // resource directly.
            imageView.setImageResource(placeHolderId);
        }
    }

    /**
     * Each divider is 20dp, converted to pixels once when the provider is created, except above
     * items of view type 546, which get no divider.
     */
    public static RecyclerView.ItemDecoration getDividerDecoration(final Context context) {
        FlexibleDividerDecoration.SizeProvider decoration = new FlexibleDividerDecoration.SizeProvider() {

            final int dividerSize = DisplayUtil.dp2px(context, 20.0f);

            @Override
            public int dividerSize(int position, RecyclerView parent) {
                // Example: at position 3 the item at index 4 is checked, and if its view type is
                // 546 the divider after item 3 is 0 pixels.
                if (isNotItemType(position, parent, 546)) {
                    return dividerSize;
                } else {
                    return 0;
                }
            }


        };

        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider(decoration)
                .build();
    }

    /**
     * A missing parent or adapter returns false, which means no divider.
     */
    private static boolean isNotItemType(int position, RecyclerView parent, int compareType) {
        if (parent == null) {
            return false;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            // The lookup is one position ahead, at the item below the divider, not at position
            // itself.
            int viewType = adapter.getItemViewType(position + 1);
            return viewType != compareType;
        }

        return false;
    }

    /**
     * Example: 7 shows "7", 150 shows "99+", and 0 hides the view; the text is set even when the
     * view is hidden.
     */
    public static void setUnreadBadge(TextView unreadTextView, int count) {
        String text = String.valueOf(count);
        if (count >= 100) {
            text = "99+";
        }
        if (count == 0) {
            unreadTextView.setVisibility(View.GONE);
        } else {
            unreadTextView.setVisibility(View.VISIBLE);
        }
        unreadTextView.setText(text);
    }

    public static JMRoundedCornersTransformation createRoundedCornersTransformation(Context context) {

        int radius = DisplayUtil.dp2px(context, 2.0f);
        // The radius is 2dp in pixels, and the border is the smaller of 1 and 0.5dp in pixels, so
        // the stroke never exceeds 1 pixel at any screen density.
        int border = Math.min(1, DisplayUtil.dp2px(context, 0.5f));
        Paint paintHandler = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintHandler.setStrokeWidth(border);
        paintHandler.setStyle(Paint.Style.STROKE);
        // The colour is opaque light grey, drawn as an outline only because the paint style is
        // STROKE.
        paintHandler.setColor(0xffEEEEEE);


        return new JMRoundedCornersTransformation(context, radius, paintHandler);

    }

    /**
     * Writes the message type, the given category and the message content under the three key
     * constants.
     */
    public static JSONObject buildMessageJson(String messageCategory, SysMsgNewBuf.SysMessage sysMessage) {

        JSONObject params = new JSONObject();
        // An exception, such as one from a null sysMessage, is printed, and the object is returned
        // with whatever was put before it, possibly nothing.
        try {
            params.put(messageTypeKey, sysMessage.getMsgtype());
            params.put(messageCategoryKey, messageCategory);
            params.put(messageNameKey, sysMessage.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

}
