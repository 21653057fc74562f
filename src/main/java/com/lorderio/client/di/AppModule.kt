/*
 * Provides the single OkHttpClient, Retrofit and ClientApiService that the app shares. The client
 * adds headers to every request, and Retrofit sends that client to BuildConfig.BASE_URL with Gson
 * for JSON. The service is then created from that Retrofit.
 */
package com.lorderio.client.di

import com.lorderio.client.BuildConfig
import com.lorderio.client.data.api.ClientApiService
import com.lorderio.client.util.PreferencesManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Every request asks for JSON and carries the stored token, when there is one, as a Bearer
     * header.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(preferencesManager: PreferencesManager): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().header("Accept", "application/json")
                // The token is read on every request, so logging in or out changes the header
                // without rebuilding the client.
                preferencesManager.getAuthToken()?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so BASE_URL has to keep its
     * trailing slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    @Provides
    @Singleton
    fun provideClientApiService(retrofit: Retrofit): ClientApiService =
        retrofit.create(ClientApiService::class.java)
}
