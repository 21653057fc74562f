/*
 * Pharmacy record holding location, opening state, rating and place identifiers; isFromAPI stays
 * false unless the creator sets it.
 */
package com.lorderio.client.data.api

data class GooglePharmacy(
    val id: String,
    val name: String,
    val address: String,
    val lat: Double,
    val lng: Double,
    val isOpen: Boolean,
    val rating: Double,
    val ratingCount: Int,
    val placeId: String, // Google's place_id
    val photoReference: String? = null, // Google photo reference
    val isFromAPI: Boolean = false
)
