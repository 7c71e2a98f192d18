package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.util.ArrayList;

public class IepShopOrder {

    @a
    @c(a = "venderId")
    public long venderId;

    @a
    @c(a = "orderId")
    public String orderId;

    @a
    @c(a = "orderStatus2")
    public int orderStatus2;

    /**
     * A long here, while IepCustomerOrder keeps its time as a string.
     */
    @a
    @c(a = "time")
    public long time;

    @a
    @c(a = "status")
    public String status;

    @a
    @c(a = "img")
    public String img;

    @a
    @c(a = "orderPrice")
    public String orderPrice;

    @a
    @c(a = "paytype")
    public String payType;

    /**
     * orderType holds key "orderTypeName".
     */
    @a
    @c(a = "orderTypeName")
    public String orderType;

    /**
     * pin and customer are two separate keys and are both kept.
     */
    @a
    @c(a = "pin")
    public String pin;

    @a
    @c(a = "customer")
    public String customer;

    @a
    @c(a = "products")
    public ArrayList<IepOrderProduct> products;

    @a
    @c(a = "remark")
    public String remark;
}
