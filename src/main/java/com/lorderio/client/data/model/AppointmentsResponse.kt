/*
 * Wraps a JSON list of appointments under a data field.
 */
package com.lorderio.client.data.model

data class AppointmentsResponse(
    val data: List<Appointment>
)
