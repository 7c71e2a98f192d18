package jd.dd.waiter.ui.utils;

import android.text.TextUtils;

import jd.dd.entities.IepOrder;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.utils.DateUtils;

/**
 * Turns the IM api's answers into the view objects the chat cards show.
 */
public class DDVHOFactory {

    private DDVHOFactory() {
    }

    /**
     * The order card of an order detail: its id, price, thumbnail and start time; null for none.
     */
    public static IepOrder getOrderFromIepCustomerOrder(IepCustomerOrder detail) {
        if (detail == null) {
            return null;
        }
        IepOrder order = new IepOrder();
        order.orderId = detail.id;
        order.orderPrice = detail.price;
        order.img = detail.getOrderThumb();
        order.time = detail.time;
        if (!TextUtils.isEmpty(detail.time)) {
            order.timeLong = DateUtils.convertDateTime2MsecAsLong(detail.time);
        }
        return order;
    }
}
