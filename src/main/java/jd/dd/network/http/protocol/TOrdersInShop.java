/*
 * Requests one page of a customer's orders in the shop from the plugin customer API, with action 4
 * and ten orders per page. The whole JSON reply is mapped onto a single IepOrdersInShop object.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import java.net.URLEncoder;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepOrdersInShop;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

public class TOrdersInShop extends TBaseProtocol {
    public String customer; // 用户Pin
    /**
     * Paging starts at 1 here. Nothing in this class moves it forward, so the caller must raise it
     * for later pages.
     */
    public int page = 1;
    public IepOrdersInShop mOrdersInShop;

    public TOrdersInShop(String pin) {
        super(pin);
        ptype = "shop_com_get";
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("customer", customer);
        // A non-empty uid is URL-encoded before it is sent. A null or empty uid is sent as an
        // empty waiter value, so the key is always present.
        if (!TextUtils.isEmpty(uid)) {
            String encodeText = URLEncoder.encode(uid);
            putUrlSubjoin("waiter", encodeText);
        } else {
            putUrlSubjoin("waiter", "");
        }
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("appid", ConfigCenter.getClientApp(this.myPin));
        putUrlSubjoin("action", 4);
        putUrlSubjoin("page", page);
        putUrlSubjoin("pageSize", 10);
        putUrlSubjoin("clientType", "android");
    }

    @Override
    public void parseData(String response) {
        // The reply is read as one object, not as a list.
        mOrdersInShop = BaseGson.instance().gson().fromJson(response, IepOrdersInShop.class);
    }
}
