package com.jd.feedback;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IFeedbackApiService {

    /** The feedback service; read by ApiServiceFactory. Its address is the setting standin.feedback.url. */
    String baseUrl = System.getProperty("standin.feedback.url", "http://127.0.0.1:18607");

    @FormUrlEncoded
    @POST("/{functionId}")
    Observable<FeedbackResponse> postRequest(@Path("functionId") String functionId, @FieldMap(encoded = false) Map<String, String> params);
}
