/*
 * Static entry points that send cross-process requests and return them as RxJava types. Most calls
 * go to MainServiceProvider with a string key and an optional string argument, and return its
 * reply as a Single<String>. logout, language switch, share finish and init go to
 * WebServiceProvider. getLoginUser reads the local PinUserCache instead. Calls whose reply is not
 * needed are turned into a Completable with ignoreElement.
 */
package com.obdanor.process;

import com.alibaba.fastjson.JSON;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.process.provider.MainServiceProvider;
import com.obdanor.process.provider.WebServiceProvider;
import com.obdanor.process.bean.AuthInfo;
import com.obdanor.process.bean.ProcessRequest;
import com.obdanor.process.handler.FunctionValueHandler;
import com.obdanor.process.handler.ParamsHandler;

import io.reactivex.Single;

import java.util.List;

public class ProcessApi {
    /**
     * @param scheme scheme
     */
    public static io.reactivex.Completable handleJmScheme(String scheme) {
        // ignoreElement drops the reply string, so subscribers learn only whether the request
        // completed or failed.
        return MainServiceProvider.getInstance().request("handleJmScheme", scheme).ignoreElement();
    }

    public static Single<AuthInfo> getCookieAuthInfo(String scheme) {
        // requestObject is given AuthInfo.class as the type of the result.
        return MainServiceProvider.getInstance().requestObject("getCookieAuthInfo", scheme,AuthInfo.class);
    }


    public static Single<PinUserInfo> getLoginUser() {
        // Single.just reads the cache at the moment this method is called, not on subscribe, and
        // it throws if the cached user is null.
        return Single.just(PinUserCache.getInstance().getCurrentUser());
    }

    public static Single<String> getLoginInterceptUrls() {
        return MainServiceProvider.getInstance().request("loginInterceptUrls", null);
    }

    /**
     * 获取拦截url
     */
    public static Single<String> getVerticalDomainInterceptUrls() {
        return MainServiceProvider.getInstance().request("verticalDomainInterceptUrls", null);
    }

    /**
     * 保存key value
     *
     * @param key
     * @param value
     */
    public static void saveOption(String key, String value) {
        // The request is fire-and-forget: subscribe() starts it now, and no result reaches the
        // caller.
        MainServiceProvider.getInstance().saveOption(key, value).subscribe();
    }

    /**
     * 获取客服pin
     *
     * @param pin
     */
    public static Single<String> getCustomerPin(String pin) {
        return MainServiceProvider.getInstance().request("getCustomerPin",pin);
    }

    /**
     * 获取当前pin
     *
     * @param pin
     */
    public static Single<String> getCurrentPin(String pin) {
        return MainServiceProvider.getInstance().request("getCurrentPin", pin);
    }

    public static Single<String> openMutualSetting(String pin) {
        return MainServiceProvider.getInstance().request("openMutualSetting", pin);
    }


    /**
     * 退出登录
     */
    public static Single<String> logout(){
        return WebServiceProvider.getInstance().request("logout",null);
    }

    /**
     * 切换语言
     */
    public static Single<String> switchLanguage(){
        return WebServiceProvider.getInstance().request("FUNCTION_SWITCH_LANGUAGE",null);
    }

    public static Single<String> finishWxShare(String message){
        return WebServiceProvider.getInstance().request("FUNCTION_WXSHARE_FINISH",message);
    }


    /**
     * @param scheme scheme
     * @param param  参数
     */
    public static io.reactivex.Completable sendParams(String scheme, List<String> param) {
        // The scheme and the parameter list are wrapped in a ProcessRequest and serialized with
        // fastjson, so the handler under ParamsHandler.KEY receives one JSON string.
        return MainServiceProvider.getInstance().request(ParamsHandler.KEY, JSON.toJSONString(new ProcessRequest(scheme, param))).ignoreElement();
    }


    public static io.reactivex.Completable init() {
        return WebServiceProvider.getInstance().request("init", null).ignoreElement();
    }

    /**
     *  从主进程获取值
     * @param optionKey   要获取的值的key
     */
    public static Single<String> getFunctionValue(String optionKey) {
        return MainServiceProvider.getInstance().request(FunctionValueHandler.KEY, optionKey);
    }



}
