package com.jm.message.entity;

import com.meltatix.protocol.http.HttpRequest;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpResponse2;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The store-order alert sound switch on the API gateway: geter reads it ({"status":"1"} when
 * on), seter sets it; both take the JSON parameters ({"shopType":..., "status":...}) and give the
 * response body.
 */
public class JMo2oMessageSoundSwitch {

    public final Loader geter = new Loader("jm.o2o.getMessageSoundSwitch");

    public final Loader seter = new Loader("jm.o2o.setMessageSoundSwitch");

    /**
     * One gateway method.
     */
    public static class Loader {

        private final String method;

        Loader(String method) {
            this.method = method;
        }

        public Observable<String> loadData(final String params) {
            HttpRequest request = new HttpRequest() {
                @Override
                public String getMethod() {
                    return method;
                }

                @Override
                public String createRequestParams() {
                    return params;
                }
            };
            return HttpRequests.requestObservable(request).map(new Function<HttpResponse2, String>() {
                @Override
                public String apply(HttpResponse2 response) {
                    return response.body;
                }
            });
        }
    }
}
