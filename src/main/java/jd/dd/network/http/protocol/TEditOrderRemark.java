/*
 * Builds a plugin-domain HTTP request that sets a remark on an order and parses the reply into
 * mEditOrderRemark. Callers set orderNumber and remark before the URL parameters are put.
 */
package jd.dd.network.http.protocol;

import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepEditOrderRemark;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

public class TEditOrderRemark extends TBaseProtocol {

    public String orderNumber;
    public String remark;
    public IepEditOrderRemark mEditOrderRemark;

    public TEditOrderRemark(String myPin) {
        super(myPin);
        // This value is kept in the base ptype field and then sent as the ptype URL parameter.
        ptype = "shop_cod_set";
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/mobile/api.action";
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("ptype", ptype);
        putUrlSubjoin("orderId", orderNumber);
        putUrlSubjoin("content", remark);
        // clientsid and clientPin take the aid and uid fields inherited from the base protocol.
        putUrlSubjoin("clientsid", aid);
        putUrlSubjoin("clientPin", uid);
    }

    @Override
    public void parseData(String data) {
        mEditOrderRemark = BaseGson.instance().gson().fromJson(data, IepEditOrderRemark.class);
    }
}
