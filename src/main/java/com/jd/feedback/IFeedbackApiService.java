package com.jd.feedback;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IFeedbackApiService {

    @FormUrlEncoded
    @POST("/{functionId}")
    Observable<FeedbackResponse> postRequest(@Path("functionId") String functionId, @FieldMap(encoded = false) Map<String, String> params);
}
