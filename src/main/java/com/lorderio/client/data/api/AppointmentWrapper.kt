package com.lorderio.client.data.api

import com.lorderio.client.data.model.Appointment

// Wrapper for single appointment response
data class AppointmentWrapper(
    val data: Appointment? = null
)
