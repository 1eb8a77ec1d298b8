package com.teltalix.bedtimestoriesand.RetrofitApiCall;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds RequestAPI on Services.SERVER_URL, reading and writing JSON with Gson.
 */
public class RetrofitClient {

    public static RequestAPI getRequestAPI() {
        return new Retrofit.Builder()
                .baseUrl(Services.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestAPI.class);
    }
}
