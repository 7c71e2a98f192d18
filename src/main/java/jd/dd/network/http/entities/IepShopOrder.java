/*
 * Gson model of one order in a shop listing, holding vender id, order id, state, time, image,
 * price, payment type, order type name, buyer pin and name, products and remark.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IepShopOrder {

    @Expose
    @SerializedName(value = "venderId")
    public long venderId;

    @Expose
    @SerializedName(value = "orderId")
    public String orderId;

    @Expose
    @SerializedName(value = "orderStatus2")
    public int orderStatus2;

    /**
     * Unlike the string time in IepCustomerOrder, this time is read as a long number.
     */
    @Expose
    @SerializedName(value = "time")
    public long time;

    @Expose
    @SerializedName(value = "status")
    public String status;

    @Expose
    @SerializedName(value = "img")
    public String img;

    @Expose
    @SerializedName(value = "orderPrice")
    public String orderPrice;

    @Expose
    @SerializedName(value = "paytype")
    public String payType;

    @Expose
    @SerializedName(value = "orderTypeName")
    public String orderType;

    @Expose
    @SerializedName(value = "pin")
    public String pin;

    /**
     * Separate from pin; both are read from their own JSON keys.
     */
    @Expose
    @SerializedName(value = "customer")
    public String customer;

    @Expose
    @SerializedName(value = "products")
    public ArrayList<IepOrderProduct> products;

    @Expose
    @SerializedName(value = "remark")
    public String remark;
}
