/*
 * Fetches workbench home data from two requests and turns each raw JSON string into a HomePage or
 * HomeStoreTask as Rx observables. The store-task stream falls back to a zeroed default task when
 * the request fails or replies empty.
 */
package com.jd.jm.workbench.mvp.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jd.jm.workbench.api.ShopIndexApi;
import com.jd.jm.workbench.api.ShopOverviewApi;
import com.jd.jm.workbench.mvp.contract.ThWorkbenchContract;
import com.jd.jm.workbench.view.data.HomePage;
import com.jd.jm.workbench.view.data.HomeStoreTask;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ThWorkbenchModel implements ThWorkbenchContract.View2 {

    ShopIndexApi mainPageRequest = new ShopIndexApi();

    ShopOverviewApi homeStoreTaskRequest = new ShopOverviewApi();

    public Observable<HomePage> getHomePage() {

        // Each emitted string is parsed with Gson, and a request or parse error reaches the
        // subscriber as onError.
        return mainPageRequest.fetchIndex().flatMap(json -> {
            HomePage result = new Gson().fromJson(json, HomePage.class);
            return Observable.just(result);
        });
    }

    public Observable<HomeStoreTask> getHomeStoreTask() {

        // onErrorReturn sits first, so a failed request becomes "", which parses as "{}" and ends
        // in the default task. Errors thrown by the later maps are not caught.
        return homeStoreTaskRequest.fetchOverview().onErrorReturn(errorToEmpty()).map(resStr ->
                JSON.parseObject(TextUtils.isEmpty(resStr) ? "{}" : resStr)
        ).map(res -> {
            if (res != null && !TextUtils.isEmpty(res.getString("shopTask"))) {
                return new Gson().fromJson(res.getString("shopTask"), HomeStoreTask.class);
            } else {
                return new HomeStoreTask(0,"","",0,0.0);
            }
        });
    }

    private Function<Throwable, String> errorToEmpty() {
        return new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) throws Exception {
                // 将任何的 error 转化成空字符串，下游按默认值渲染
                return "";
            }
        };
    }
}
