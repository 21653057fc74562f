/*
 * Wraps the list of doctors returned under the data key.
 */
package com.lorderio.client.data.model

data class DoctorsResponse(
    val data: List<Doctor>
)
