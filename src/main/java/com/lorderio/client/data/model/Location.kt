/*
 * Holds a latitude and longitude pair, used as a doctor's position.
 */
package com.lorderio.client.data.model

data class Location(
    val lat: Double,
    val lng: Double
)
