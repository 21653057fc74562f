package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

// Google Places API Response
data class GooglePlace(
    @SerializedName("place_id") val placeId: String,
    val name: String,
    val geometry: GooglePlaceGeometry,
    val vicinity: String? = null,
    @SerializedName("formatted_address") val formattedAddress: String? = null,
    @SerializedName("opening_hours") val openingHours: GooglePlaceOpeningHours? = null,
    val rating: Double? = null,
    @SerializedName("user_ratings_total") val userRatingsTotal: Int? = null,
    val photos: List<GooglePlacePhoto>? = null,
    val types: List<String>? = null,
    @SerializedName("business_status") val businessStatus: String? = null
)
