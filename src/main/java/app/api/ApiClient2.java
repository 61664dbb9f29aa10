/*
 * Lazily created shared client that builds a Retrofit HiyoApi through RetrofitWrapper and forwards
 * form posts to any given URL.
 */
package app.api;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.library.http.RetrofitWrapper;

import io.reactivex.Observable;

import java.util.Map;

public class ApiClient2 {
    private HiyoApi api;
    private static ApiClient2 instance;

    public static String baseUrl = "";

    /**
     * The URL argument only matters on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static ApiClient2 getInstance(String newurl) {
        if (instance == null) {
            instance = new ApiClient2(newurl);
        }
        return instance;
    }

    public ApiClient2(String newurl) {
        api = RetrofitWrapper.getInstance("https://api.service.example:553/", newurl).create(HiyoApi.class);
    }

    public Observable<ResultResponse<Boolean>> postForm(String url, Map<String, String> params) {
        return api.postToUrl(url, params);
    }
}
