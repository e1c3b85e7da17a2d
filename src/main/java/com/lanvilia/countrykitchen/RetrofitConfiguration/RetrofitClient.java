/*
 * Builds a new Retrofit instance on each call, with an OkHttp client and a lenient Gson converter
 * aimed at Globals.ServerURL. Callers create ApiInterface from the result.
 */
package com.lanvilia.countrykitchen.RetrofitConfiguration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvilia.countrykitchen.Globals;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit getRetrofit() {

        // No level is set, so OkHttp's default level of NONE applies and nothing is logged.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(logging)
                .connectTimeout(Globals.DURATION_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Globals.DURATION_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Globals.DURATION_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();

        // Lenient parsing accepts loosely formed JSON. serializeNulls sends unset fields as
        // explicit nulls; a Vehicle with no horn set sends "Horn": null.
        Gson gson = new GsonBuilder()
                .setLenient()
                .serializeNulls()
                .create();

        return new Retrofit.Builder().baseUrl(Globals.ServerURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
    }

}
