package com.qualeria.culturalPt.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client for every API host. The system property "culturalPt.api" (e.g.
 * "http://127.0.0.1:8080/") points every host at that server; unset, the hosts stay as given.
 */
public class NetWorkManager {

    private static NetWorkManager instance;
    private static OkHttpClient client = new OkHttpClient();

    public static synchronized NetWorkManager getInstance() {
        if (instance == null) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    public Retrofit getRetrofit(String baseUrl) {
        String api = System.getProperty("culturalPt.api");
        return new Retrofit.Builder()
                .baseUrl(api != null && api.length() > 0 ? api : baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Cancels every request under way.
     */
    public static void connectionStop() {
        client.dispatcher().cancelAll();
    }
}
