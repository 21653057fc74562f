package com.lorderio.client.data.api

/**
 * 位置座標
 */
data class GooglePlaceLocation(
    val lat: Double,
    val lng: Double
)
