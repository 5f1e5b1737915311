/*
 * Helpers that build a Retrofit instance from an OkHttpClient and base URL, using Gson for
 * conversion, and then create service interfaces from it.
 */
@file:JvmName("RemoteOkHttpClientKt")

package com.zenrifen.networks.base

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reified T lets callers write createWebService<Api>(retrofit) without passing a Class.
 */
inline fun <reified T> createWebService(retrofit: Retrofit): T {
    return retrofit.create(T::class.java)
}

fun provideRetrofit(okHttpClient: OkHttpClient, url: String): Retrofit {

    val mGson = Gson()
    return Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(mGson))
        .client(okHttpClient)
        .build()
}
