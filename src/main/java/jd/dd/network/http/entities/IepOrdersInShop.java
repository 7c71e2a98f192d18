/*
 * Gson model of one page of shop orders, with totals and paging fields; the JSON key totalItems
 * goes into the field named totoalCount, and dataList goes into orders.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IepOrdersInShop {
    @Expose
    @SerializedName(value = "totalItems")
    public int totoalCount;

    @Expose
    @SerializedName(value = "totalPage")
    public int totalPage;

    @Expose
    @SerializedName(value = "page")
    public int page;

    @Expose
    @SerializedName(value = "pageSize")
    public int pageSize;

    @Expose
    @SerializedName(value = "dataList")
    public ArrayList<IepShopOrder> orders;
}
