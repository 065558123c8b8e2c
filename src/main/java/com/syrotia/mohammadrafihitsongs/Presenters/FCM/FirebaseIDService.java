/*
 * Whenever Firebase issues a new instance-ID token, onTokenRefresh reads it, logs it and passes it
 * to sendRegistrationToServer. It then broadcasts the token inside the process under the action
 * "registrationComplete", with the extra "token". The upload to the backend is attempted only when
 * the device is connected. Its result callbacks are empty, so the outcome is not acted on here.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.FCM;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsResponse;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.SharedPrefUtils;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Presenters.Retrofit.APICalls;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.RetrofitResponseCallback;

import retrofit2.Response;

public class FirebaseIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Utils.printLog("FCM TOKEN", refreshedToken);

        // Send the token to the server
        sendRegistrationToServer(refreshedToken);

        // Notify that registration has completed
        Intent registrationComplete = new Intent("registrationComplete");
        // The broadcast goes through LocalBroadcastManager, so only receivers registered in this
        // process for "registrationComplete" see the token.
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(final String refreshedToken) {
        Utils.printLog(TAG, "sendRegistrationToServer: " + refreshedToken);
        // Without connectivity the token is not sent, and nothing here retries the upload.
        if (Utils.isNetworkConnected(FirebaseIDService.this)){
            // The token goes in as the id argument, and the stored "id" preference goes in as
            // application_id of APICalls.sendFCMToken.
            APICalls.sendFCMToken(FirebaseIDService.this, refreshedToken, SharedPrefUtils.getSharedPrefValue(FirebaseIDService.this,"id"), new RetrofitResponseCallback() {
                // Both callback methods are empty. APICalls.sendFCMToken never invokes its
                // callback anyway.
                @Override
                public void onCompleteRetrofitResponse(Response<BaseResponse> response) {

                }

                @Override
                public void onCompletePromotionRetrofitResponse(Response<PromotionsResponse> response) {

                }

            });
        }
    }
}
