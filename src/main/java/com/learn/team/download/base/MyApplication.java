package com.learn.team.download.base;

import android.app.Application;
import android.content.Context;

import com.learn.team.download.R;
import com.learn.team.download.api.TaylorAction;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's start: keeps the application context and the backend client for the other parts.
 */
public class MyApplication extends Application {
    public static Context context;
    public static TaylorAction taylorAction;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        initApi(getString(R.string.api_url));
    }

    /**
     * Builds the backend client against baseUrl.
     */
    public static void initApi(String baseUrl) {
        taylorAction = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TaylorAction.class);
    }
}
