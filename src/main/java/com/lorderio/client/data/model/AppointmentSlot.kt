package com.lorderio.client.data.model

/**
 * Appointment slot
 */
data class AppointmentSlot(
    val time: String,
    val datetime: String
)
