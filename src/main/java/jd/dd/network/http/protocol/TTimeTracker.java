/*
 * Posts a caller-built JSON string to a fixed log endpoint and parses the reply into a simple
 * result object.
 */
package jd.dd.network.http.protocol;

import java.net.HttpURLConnection;

import jd.dd.DDApp;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IeqSimple;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

public class TTimeTracker extends TBaseProtocol {

    private IeqSimple result;

    public TTimeTracker() {
        super(DDApp.getPin());
        // The full URL is set here, and mFixUrl is true, so buildUrl below does nothing.
        mUrl = TcpConstant.HTTP_TYPE + "ddms.jd.com/log/json/api";
        mMethod = "POST";
        mFixUrl = true;
    }

    /**
     * Raw JSON body, sent as is by encodedBody. It must be set before the request is sent.
     */
    public String req;

    @Override
    public void onWillConnect(HttpURLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        // The Content-Encoding header is sent with an empty value.
        connection.setRequestProperty("Content-Encoding", "");
    }

    @Override
    public String encodedBody() {
        return req;
    }

    @Override
    public void parseData(String response) {
        result = BaseGson.instance().gson().fromJson(response, IeqSimple.class);
    }

    @Override
    protected void buildUrl() {
    }
}
