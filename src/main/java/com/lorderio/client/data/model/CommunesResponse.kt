package com.lorderio.client.data.model

/**
 * Gson fills data from the JSON key of the same name.
 */
data class CommunesResponse(
    val data: List<Commune>
)
