/*
 * Uploads one image file as a signed HTTP request. The constructor stores the credentials in
 * HttpRequest along with the vender id and file path. buidReqParams builds the signed query
 * parameters, and getData supplies the compressed image bytes as the body. parseResult reads the
 * returned url.
 */
package com.obdanor.web.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpRequest;
import com.meltatix.utils.FileUtil;
import com.meltatix.utils.AppUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UploadImagePacket extends HttpRequest {
    private String venderId;
    /**
     * 上传成功返回的url，在parseResult时从结果中解析
     */
    private String uploadedUrl;
    private String filePath;

    public UploadImagePacket(String key, String secret, String token, String venderId, String filePath){
        super(key,secret,token);
        this.venderId=venderId;
        this.filePath=filePath;
        this.cmd=128;
        this.name="UpLoadImagePacket";
    }

    @Override
    public Map<String, String> buidReqParams() {
        // The timestamp is read on every call, so each build produces a fresh timestamp and
        // therefore a different sign value.
        String date= AppUtils2.getCurrentTime();
        Map<String, String> pValues = new HashMap<String, String>();
        pValues.put("venderId",venderId);
        pValues.put("access_token", this.token);
        pValues.put("app_key",this.appKey);
        pValues.put("method",getMethod());
        pValues.put("platform", "android");
        pValues.put("timestamp",date);
        pValues.put("v", getApiVersion());

        Map<String, String> map = new TreeMap<String, String>();
        // The signature is computed over pValues before "sign" is added, so it never covers
        // itself; the TreeMap then returns all keys in alphabetical order.
        map.put("sign", this.getSign(pValues));
        map.putAll(pValues);

        return map;
    }
    @Override
    public  byte []getData(){
        // The file is compressed again on each call; nothing is cached.
        return FileUtil.compressImageFile(filePath);
    }

    @Override
    public String getUploadFilePath() {
        return filePath;
    }

    @Override
    public void parseResult(String resultStr) {
        super.parseResult(resultStr);
        JSONObject json= JSON.parseObject(resultStr);
        // fastjson's getString returns null when the key is absent, so uploadedUrl stays null when
        // the response has no url.
        uploadedUrl=json.getString("url");
    }

    @Override
    public String getApiVersion() {
        return "5.1";
    }

    @Override
    public String getMethod() {
        return "jd.pop.image.upload";
    }



}
