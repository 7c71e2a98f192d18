/*
 * Fetches one product's details by its numeric pid. The URL is taken from a fixed constant, and
 * the response JSON is mapped onto an IepProduct.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.entities.IepProduct;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

public class TProduct extends TBaseProtocol {
    public IepProduct mProductData;
    public long pid;

    public TProduct(String pin) {
        super(pin);
        // The same ptype value is also sent as a query parameter in putUrlSubjoins.
        ptype = "product.getProduct2";
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.GET_PRODUCTINFO_BY_PID;
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("appId", ConfigCenter.getClientApp(this.myPin));
        putUrlSubjoin("ptype", "product.getProduct2");
        // The _token_ value is the aid that WaiterManager holds for this account's pin.
        putUrlSubjoin("_token_", WaiterManager.getInstance().getAidByPin(this.myPin));
        putUrlSubjoin("_pin_", this.myPin);
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pid", pid);
    }

    @Override
    public void parseData(String response) {
        mProductData = BaseGson.instance().gson().fromJson(response, IepProduct.class);
    }
}
