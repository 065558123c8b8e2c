/*
 * Exercises the app's two network paths against the replacement server: HttpService calls that
 * hand raw reply strings to callbacks, and Retrofit calls through APICalls and the ApiInterface
 * that Utils builds. The last test sends nothing and only inspects the request URLs that Retrofit
 * would build.
 */
package com.syrotia.mohammadrafihitsongs;

import com.google.gson.Gson;
import com.syrotia.mohammadrafihitsongs.Models.BaseResponse;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsResponse;
import com.syrotia.mohammadrafihitsongs.Models.YoutubeVideosId;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.Presenters.Retrofit.APICalls;
import com.syrotia.mohammadrafihitsongs.Presenters.httputils.HttpService;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.ApiInterface;
import com.syrotia.mohammadrafihitsongs.Presenters.interfaces.RetrofitResponseCallback;

import org.junit.Test;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpServiceTest extends AppTest {

    @Test
    public void aVolleyCallHandsItsReplyToItsCallbackAndASearchKeywordIsRecorded() throws Exception {
        startServer();
        // Each callback fills its own slot, and await polls until both are filled because the
        // calls return asynchronously.
        String[] reply = new String[2];
        HttpService.getPackageNameResult(app(), PACKAGE, (response, url) -> reply[0] = response);
        HttpService.saveSearchKeyword(app(), "duets", "7", (response, url) -> reply[1] = response);
        await(() -> reply[0] != null && reply[1] != null);

        // The package-name lookup answers in BaseResponse's backend shape, so its data names this
        // app.
        BaseResponse settings = new Gson().fromJson(reply[0], BaseResponse.class);
        assertTrue(settings.isStatus());
        assertEquals(PACKAGE, settings.getData().getPackage_name());
        // The server keeps the form fields of each searched_keyword request; the first one holds
        // the keyword and package id that were sent.
        assertEquals("duets", server.recorded("searched_keyword").get(0).get("keyword"));
        assertEquals("7", server.recorded("searched_keyword").get(0).get("package_id"));
    }

    @Test
    public void retrofitDeliversAYoutubePlaylistCutToItsLimit() throws Exception {
        startServer();
        BaseResponse[] playlist = new BaseResponse[1];
        // The limit argument "1" is the page size, so the playlist must come back with a single
        // item.
        APICalls.getYoutubePlaylistData(app(), "PLrafi60s", "1", AppConstants.API_KEY, new RetrofitResponseCallback() {
            @Override
            public void onCompleteRetrofitResponse(Response<BaseResponse> response) {
                playlist[0] = response.body();
            }

            @Override
            public void onCompletePromotionRetrofitResponse(Response<PromotionsResponse> response) {
            }
        });
        await(() -> playlist[0] != null);
        assertEquals(1, playlist[0].getItems().size());
        YoutubeVideosId item = playlist[0].getItems().get(0);
        assertEquals("Baharon Phool Barsao", item.getSnippet().getTitle());
        // getVideoId resolves through VideosInfo's fallbacks, so this checks that the snippet
        // parsed into a usable id.
        assertEquals("yt60a", item.getSnippet().getVideoId());
    }

    @Test
    public void theRetrofitSearchAndDailymotionCallsPutTheirArgumentsInTheUrl() {
        // Call.request() builds the OkHttp request without sending it, so these checks need no
        // server.
        ApiInterface api = Utils.getAPIClient();
        assertEquals("duets", api.getYoutubeKeywordData("snippet", "duets", "video", "5", AppConstants.API_KEY, "json")
                .request().url().queryParameter("q"));
        // The playlist id goes into the path, and the limit and fields go into the query in that
        // order.
        assertEquals("https://api.dailymotion.com/playlist/x6rafiduets/videos?limit=5&fields=id",
                api.getDailymotionPlaylistData("x6rafiduets", "5", "id").request().url().toString());
        assertEquals("2", api.getDailymotionKeywordData("duets", "2", "5", "id").request().url().queryParameter("page"));
    }
}
