/*
 * Callback with one method per response model, so one listener type serves both app data and
 * promotion requests; callers implement both methods, leaving the one they do not need empty.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.interfaces;

import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsResponse;

import retrofit2.Response;

public interface RetrofitResponseCallback {

    void onCompleteRetrofitResponse(Response<BaseResponse> response);

    void onCompletePromotionRetrofitResponse(Response<PromotionsResponse> response);

}
