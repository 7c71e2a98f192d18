/*
 * Gson model of one customer order with address, contact, payment, state, remarks, products and
 * price, plus string constants for order states. getOrderThumb picks the picture to show for the
 * order.
 */
package jd.dd.network.http.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.entities.IepProduct;
import jd.dd.utils.CollectionUtils;

public class IepCustomerOrder implements Serializable {

    /**
     * State values as strings; nothing in this class compares them with status.
     */
    public static final String STATUS_CANCELED = "TRADE_CANCELED";
    public static final String STATUS_FINISHED = "FINISHED_L";
    public static final String STATUS_LOCKED = "LOCKED";
    public static final String STATUS_SEND_TO_DISTRIBUTION_CENER = "SEND_TO_DISTRIBUTION_CENER";
    public static final String STATUS_DISTRIBUTION_CENTER_RECEIVED = "DISTRIBUTION_CENTER_RECEIVED";
    public static final String STATUS_RECEIPTS_CONFIRM = "RECEIPTS_CONFIRM";
    public static final String STATUS_WAIT_FOR_STOCK_OUT = "WAIT_SELLER_STOCK_OUT";
    public static final String STATUS_WAIT_FOR_DELIVERY = "WAIT_SELLER_DELIVERY";
    public static final String STATUS_WAIT_FOR_CONFIRM = "WAIT_GOODS_RECEIVE_CONFIRM";

    @Expose
    @SerializedName(value = "address")
    public String address;

    @Expose
    @SerializedName(value = "app")
    public String app;

    @Expose
    @SerializedName(value = "pin")
    public String customer;

    @Expose
    @SerializedName(value = "orderStartTime")
    public String time;

    @Expose
    @SerializedName(value = "tel")
    public String phone;

    @Expose
    @SerializedName(value = "orderId")
    public String id;

    @Expose
    @SerializedName(value = "paytype")
    public String payType;

    @Expose
    @SerializedName(value = "order_state")
    public String status;

    @Expose
    @SerializedName(value = "status")
    public String statusDescription;

    @Expose
    @SerializedName(value = "orderStatus2")
    public int orderStatus2;

    @Expose
    @SerializedName(value = "remark")
    public String remark;

    @Expose
    @SerializedName(value = "venderRemark")
    public String venderRemark;

    @Expose
    @SerializedName(value = "customer")
    public String nickname;

    @Expose
    @SerializedName(value = "products")
    public List<IepProduct> products;

    @Expose
    @SerializedName(value = "order_img_url")
    public String thumbnail;

    @Expose
    @SerializedName(value = "orderPrice")
    public String price;

    /**
     * Returns thumbnail when it is non-empty; otherwise it returns the imgurl of the first
     * product, which may itself be null, and returns null when objectAtIndex gives no product.
     */
    public String getOrderThumb() {
        if (!TextUtils.isEmpty(this.thumbnail)) {
            return this.thumbnail;
        }

        IepProduct firstProduct = CollectionUtils.objectAtIndex(this.products, 0);
        if (firstProduct != null) {
            return firstProduct.imgurl;
        }

        return null;
    }
}
