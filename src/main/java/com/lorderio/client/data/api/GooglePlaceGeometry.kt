/*
 * Wraps the location object nested under geometry in a place result.
 */
package com.lorderio.client.data.api

data class GooglePlaceGeometry(
    val location: GooglePlaceLocation
)
