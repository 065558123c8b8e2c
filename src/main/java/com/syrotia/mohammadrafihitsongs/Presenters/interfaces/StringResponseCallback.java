/*
 * Callback receiving a Retrofit response whose body is a plain string.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.interfaces;

import retrofit2.Response;

public interface StringResponseCallback {

    void onCompleteIPResponse(Response<String> response);

}
