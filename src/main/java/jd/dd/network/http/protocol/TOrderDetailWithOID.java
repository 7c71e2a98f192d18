/*
 * Builds a paged order search against the plugin customer API and parses the reply into a list of
 * orders. The caller sets keyowrd and page, the base protocol calls putUrlSubjoins to build the
 * query, and parseData fills mOrders from the response body.
 */
package jd.dd.network.http.protocol;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;

/**
 * 查找订单
 */
public class TOrderDetailWithOID extends TBaseProtocol {
    public String keyowrd; // 搜索关键字
    /**
     * Java starts this at 0 unless the caller sets it; parseData advances it, so reusing one
     * instance walks the pages.
     */
    public int page;
    public ArrayList<IepCustomerOrder> mOrders;

    public TOrderDetailWithOID(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("waiter", uid);
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("appid", ConfigCenter.getClientApp(this.myPin));
        // Action 10 selects the order search on the shared customer endpoint.
        putUrlSubjoin("action", 10);
        putUrlSubjoin("page", page);
        putUrlSubjoin("keyword", keyowrd);
        putUrlSubjoin("pageSize", 10);

        putUrlSubjoin("clientType", "android");
    }

    @Override
    public void parseData(String response) {
        Type listType = new TypeToken<ArrayList<IepCustomerOrder>>() {
        }.getType();
        // The body is read as a bare JSON array of orders, not wrapped in an object.
        mOrders = BaseGson.instance().gson().fromJson(response, listType);
        // 有结果时翻到下一页
        if (responseSuccess() && CollectionUtils.isListNotEmpty(mOrders)) {
            // The page stays put on an empty or failed reply, so a retry asks for the same page
            // again.
            this.page++;
        }
    }

}
