/*
 * Holds the list of doctor schedule entries carried by a schedules response.
 */
package com.lorderio.client.data.api

data class SchedulesResponse(
    val schedules: List<DoctorScheduleResponse>
)
