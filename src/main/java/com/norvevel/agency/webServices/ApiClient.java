package com.norvevel.agency.webServices;

import android.os.Handler;
import android.os.Looper;

import com.norvevel.agency.utils.AppPreferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the web service at the base URL setting. Callbacks run on the main
 * thread; the client is rebuilt when the setting has changed since the last call.
 */
public class ApiClient {

    private static ApiClient instance;

    private String baseUrl;
    private ApiService service;

    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public synchronized ApiService getService() {
        String url = AppPreferences.getBaseUrl();
        if (service == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                    .build();
            service = retrofit.create(ApiService.class);
            baseUrl = url;
        }
        return service;
    }
}
