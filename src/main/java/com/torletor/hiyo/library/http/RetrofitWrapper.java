/*
 * Builds a Retrofit instance on each call to getInstance and hands out service proxies from it
 * through create. getInstance picks the base URL: url is used over baseUrl, and the system
 * property is used over both. It then adds a trailing slash. The constructor wires an OkHttp
 * client whose interceptor copies the listener's common parameters onto every outgoing request as
 * headers. Nothing is cached, so each getInstance call builds a fresh OkHttpClient and Retrofit
 * pair.
 */
package com.torletor.hiyo.library.http;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services: OkHttp, Gson and the RxJava 2 call adapter. Every request carries
 * the app's common parameters (LibraryListenerProvider.OnParamsListener) as headers.
 * The system property "hiyo.api.base" replaces the base URL (a test or local server on loopback).
 */
public class RetrofitWrapper {

    public static final String BASE_URL_PROPERTY = "hiyo.api.base";

    private final Retrofit retrofit;

    private RetrofitWrapper(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The listener is looked up on every request, not when the client is built, so
                    // parameters set or changed later still reach later requests.
                    Request.Builder request = chain.request().newBuilder();
                    LibraryListenerProvider.OnParamsListener listener =
                            LibraryListenerProvider.getInstance().getOnParamsListener();
                    if (listener != null && listener.getCommentParams() != null) {
                        for (Map.Entry<String, String> entry : listener.getCommentParams().entrySet()) {
                            // Entries with a null key or value are skipped. header() replaces any
                            // header of the same name already on the request, so a common
                            // parameter overrides a per-call header with that name.
                            if (entry.getKey() != null && entry.getValue() != null) {
                                request.header(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    return chain.proceed(request.build());
                });
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitWrapper getInstance(String baseUrl) {
        return getInstance(baseUrl, null);
    }

    /**
     * url, when given, is used in place of baseUrl; the system property overrides both.
     */
    public static RetrofitWrapper getInstance(String baseUrl, String url) {
        String base = TextUtils.isEmpty(url) ? baseUrl : url;
        // baseUrl must be non-null unless url is non-empty or the property is set; otherwise base
        // is null and endsWith below throws NullPointerException.
        base = System.getProperty(BASE_URL_PROPERTY, base);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return new RetrofitWrapper(base);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
