/*
 * Callback receiving an HTTP reply body and error text as strings.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.interfaces;

public interface HttpResponseCallback {

    void onCompleteHttpResponse(String response, String error_response);

}
