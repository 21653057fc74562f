/*
 * Wraps a list of appointment slots under the slots field.
 */
package com.lorderio.client.data.model

data class AvailabilityResponse(
    val slots: List<AppointmentSlot>
)
