/*
 * Looks up the tracking steps of one order through the plugin customer API, with action 12. The
 * caller sets orderId, and may set customerPin. parseData reads the reply as a JSON array of
 * IepOrderTrack entries into orderTracks.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepOrderTrack;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

public class TPlugingDDOrderTrack extends TBaseProtocol {

    public String customerPin;
    public String orderId;
    public ArrayList<IepOrderTrack> orderTracks;
    public TPlugingDDOrderTrack(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        // The action here is passed as the string "12", while the other requests in this package
        // pass an int.
        putUrlSubjoin("action", "12");
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("waiter", uid);
        putUrlSubjoin("clientType", "android");
        // The customer key is left out entirely when customerPin is null or empty. orderId is
        // always sent.
        if(!TextUtils.isEmpty(customerPin)) {
            putUrlSubjoin("customer", customerPin);
        }
        putUrlSubjoin("orderId", orderId);
    }

    @Override
    public void parseData(String response) {
        Type listType = new TypeToken<ArrayList<IepOrderTrack>>() {
        }.getType();
        // The reply must be a bare JSON array for this type to match.
        orderTracks = BaseGson.instance().gson().fromJson(response, listType);
    }

}
