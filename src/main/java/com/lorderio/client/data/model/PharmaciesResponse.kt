/*
 * Wraps a list of pharmacies with an optional success flag.
 */
package com.lorderio.client.data.model

data class PharmaciesResponse(
    val success: Boolean? = null,
    val data: List<Pharmacy>
)
