/*
 * Requests metadata for one URL and parses the reply into a TbUrlInfo. Both parse entry points log
 * the raw reply and parse it the same way. parse also sets code to 1 when parsing yields an
 * object.
 */
package jd.dd.network.http.protocol;

import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONException;

/**
 * 获取url信息
 */
public class TGetUrlInfo extends TBaseProtocol {

    public String url;
    public TbUrlInfo mUrlInfo;

    public TGetUrlInfo(String myPin) {
        super(myPin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.HTTP_URL_INFO;
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("url", url);
    }

    @Override
    public void parseData(String data) {
        LogUtils.d(TAG, "获取url，返回数据：" + data);
        mUrlInfo = BaseGson.instance().gson().fromJson(data, TbUrlInfo.class);
    }

    @Override
    public void parse(String data) throws JSONException {
        LogUtils.d(TAG, "获取url，返回数据：" + data);
        mUrlInfo = BaseGson.instance().gson().fromJson(data, TbUrlInfo.class);
        if (mUrlInfo != null) {
            // code stays unchanged when Gson returns null, as it does for an empty reply.
            code = 1;
        }
    }
}
