/*
 * Parses the JSON payload in a chat message's _data field into card models and attaches them to
 * that same message. The payload may be an object or an array, and for an array only the first
 * element is used. The Gson-based parsers fill order, product or coupon data, and some of them
 * cache the parsed bean in cardDataBean. The cardId checks read only that integer with org.json
 * and let FlavorsManager classify it. Each method catches parse failures, logs them and stops at
 * the failing step, returning false or an empty string where it has a result.
 */
package jd.dd.waiter.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.CardDataBean;
import jd.dd.waiter.flavors.FlavorsManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageUtils {
    private final static String TAG = "MessageUtils";
    /**
     * One Gson instance shared by every method; Gson instances are thread-safe.
     */
    private static Gson sGone = new Gson();

    /**
     * Maps the card's referenceId, blLabel, trLable and mainImg into a new IepOrder. The order is
     * attached only after every read has succeeded.
     */
    public static void parseOrderMessageData(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return;
        }

        if (TextUtils.isEmpty(chatMessages._data)) {
            return;
        }

        try {
            CardDataBean cardDataBean;
            // A payload like "[{...},{...}]" uses only its first object. An empty array "[]"
            // throws at get(0), and the catch below handles it.
            if (chatMessages._data.startsWith("[")) {
                JsonArray jsonArray = new JsonParser().parse(chatMessages._data).getAsJsonArray();
                cardDataBean = sGone.fromJson(jsonArray.get(0), CardDataBean.class);
            } else {
                cardDataBean = sGone.fromJson(chatMessages._data, CardDataBean.class);
            }

            IepOrder order = new IepOrder();
            // A payload without portalData or card throws a NullPointerException here, and
            // chatMessages.order then stays unchanged.
            CardDataBean.PortalDataBean.CardBean card = cardDataBean.getPortalData().getCard();
            order.orderId = card.getReferenceId();
            order.orderPrice = card.getBlLabel();
            order.time = card.getTrLable();
            order.img = card.getMainImg();
            chatMessages.order = order;
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public static void parseProductMessageData(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return;
        }

        if (TextUtils.isEmpty(chatMessages._data)) {
            return;
        }

        try {
            CardDataBean cardDataBean;
            if (chatMessages._data.startsWith("[")) {
                JsonArray jsonArray = new JsonParser().parse(chatMessages._data).getAsJsonArray();
                cardDataBean = sGone.fromJson(jsonArray.get(0), CardDataBean.class);
            } else {
                cardDataBean = sGone.fromJson(chatMessages._data, CardDataBean.class);
            }

            TbProduct product = new TbProduct();
            // The parsed bean is cached before the card is read, so a payload missing the card
            // still leaves cardDataBean set but no product.
            chatMessages.cardDataBean = cardDataBean;
            CardDataBean.PortalDataBean.CardBean card = cardDataBean.getPortalData().getCard();
            product.imgurl = card.getMainImg();
            product.price = card.getBlLabel();
            product.name = card.getMainTitle();
            product.url = getFullUrl(card);
            chatMessages.product = product;
            // The product is already attached when this runs, so a non-numeric referenceId throws
            // here and leaves product set while pid keeps its old value.
            chatMessages.pid = Long.parseLong(card.getReferenceId());

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public static void parseCouponMessageData(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return;
        }

        if (TextUtils.isEmpty(chatMessages._data)) {
            return;
        }

        try {
            CardDataBean cardDataBean;
            if (chatMessages._data.startsWith("[")) {
                JsonArray jsonArray = new JsonParser().parse(chatMessages._data).getAsJsonArray();
                cardDataBean = sGone.fromJson(jsonArray.get(0), CardDataBean.class);
            } else {
                cardDataBean = sGone.fromJson(chatMessages._data, CardDataBean.class);
            }

            // Stores the card bean itself rather than a converted model.
            chatMessages.coupon = cardDataBean.getPortalData().getCard();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Prefers customer_m content, then customer_web, and returns "" if both are empty. A null
     * customer_m object is skipped. A null customer_web object throws here, and every caller
     * runs this inside a try.
     */
    private static String getFullUrl(CardDataBean.PortalDataBean.CardBean card) {
        if (card == null) {
            return "";
        }

        CardDataBean.PortalDataBean.CardBean.LinkActionBean linkActionBean = card.getLinkAction();
        if (linkActionBean == null) {
            return "";
        }

        String url = linkActionBean.getCustomer_m() != null ? linkActionBean.getCustomer_m().getContent() : null;
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        // Reached when customer_m is absent or its content is empty.
        url = linkActionBean.getCustomer_web().getContent();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return "";
    }


    /**
     * Besides answering, it caches the parsed bean on the message, which getOrderUrlFormMessage
     * later reads. The decision is based on the card's detailCard value, not on cardId.
     */
    public static boolean isOrderCard(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return false;
        }

        if (TextUtils.isEmpty(chatMessages._data)) {
            return false;
        }

        try {
            CardDataBean cardDataBean;
            if (chatMessages._data.startsWith("[")) {
                JsonArray jsonArray = new JsonParser().parse(chatMessages._data).getAsJsonArray();
                cardDataBean = sGone.fromJson(jsonArray.get(0), CardDataBean.class);
            } else {
                cardDataBean = sGone.fromJson(chatMessages._data, CardDataBean.class);
            }

            chatMessages.cardDataBean = cardDataBean;
            CardDataBean.PortalDataBean.CardBean card = cardDataBean.getPortalData().getCard();
            return FlavorsManager.getInstance().isOrderCard(card.getDetailCard());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return false;
    }

    /**
     * Reads only cardId with org.json and does not set cardDataBean. A missing or non-integer
     * cardId throws a JSONException and gives false. isCouponCard and isAfterSaleCard follow the
     * same steps.
     */
    public static boolean isProductCard(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return false;
        }

        if (TextUtils.isEmpty(chatMessages._data)) {
            return false;
        }

        try {
            JSONObject jsonObject;
            if (chatMessages._data.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(chatMessages._data);
                jsonObject = jsonArray.getJSONObject(0);
            } else {
                jsonObject = new JSONObject(chatMessages._data);
            }
            int cardId = jsonObject.getInt("cardId");
            return FlavorsManager.getInstance().isProductCard(cardId);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return false;
    }

    public static boolean isCouponCard(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return false;
        }

        if (TextUtils.isEmpty(chatMessages._data)) {
            return false;
        }

        try {
            JSONObject jsonObject;
            if (chatMessages._data.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(chatMessages._data);
                jsonObject = jsonArray.getJSONObject(0);
            } else {
                jsonObject = new JSONObject(chatMessages._data);
            }
            int cardId = jsonObject.getInt("cardId");
            return FlavorsManager.getInstance().isCouponCard(cardId);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return false;
    }

    public static boolean isAfterSaleCard(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return false;
        }

        if (TextUtils.isEmpty(chatMessages._data)) {
            return false;
        }

        try {
            JSONObject jsonObject;
            if (chatMessages._data.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(chatMessages._data);
                jsonObject = jsonArray.getJSONObject(0);
            } else {
                jsonObject = new JSONObject(chatMessages._data);
            }
            int cardId = jsonObject.getInt("cardId");
            return FlavorsManager.getInstance().isAfterSaleCard(cardId);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return false;
    }

    /**
     * Needs message.cardDataBean to have been set by isOrderCard or parseProductMessageData. A
     * null message or bean throws inside the try and gives "".
     */
    public static String getOrderUrlFormMessage(TbChatMessages message) {
        try {
            CardDataBean.PortalDataBean.CardBean card = message.cardDataBean.getPortalData().getCard();
            String url = getFullUrl(card);
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
            // Fallback used when getFullUrl finds no link content, built from the card's
            // referenceId and the message's mypin. If getFullUrl throws instead, because
            // customer_web is null, the catch returns "" and this fallback is skipped.
            return "https://orders.example/order/index.html#/detail/" + card.getReferenceId() + "/" + message.mypin;
        } catch (Exception e) {
        }
        return "";
    }
}
