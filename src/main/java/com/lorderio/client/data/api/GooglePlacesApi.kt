/*
 * Declares the two Places searches the app uses, both returning GooglePlacesResponse: a nearby
 * search by location and radius, and a free-text search where location and radius may be null.
 */
package com.lorderio.client.data.api

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Places web service's pharmacy searches; a null query value is left out of the URL.
 */
interface GooglePlacesApi {
    /**
     * The type parameter defaults to pharmacy, so callers pass only location, radius, language and
     * key.
     */
    @GET("nearbysearch/json")
    suspend fun searchNearbyPharmacies(
        @Query("location") location: String,
        @Query("radius") radius: Int,
        @Query("language") language: String,
        @Query("key") apiKey: String,
        @Query("type") type: String = "pharmacy"
    ): GooglePlacesResponse

    @GET("textsearch/json")
    suspend fun searchPharmaciesByText(
        @Query("query") query: String,
        @Query("location") location: String?,
        @Query("radius") radius: Int?,
        @Query("language") language: String,
        @Query("key") apiKey: String,
        @Query("type") type: String = "pharmacy"
    ): GooglePlacesResponse
}
