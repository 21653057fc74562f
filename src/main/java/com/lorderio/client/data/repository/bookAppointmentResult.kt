/*
 * Sends a booking request for a doctor, date, time and optional reason and wraps the returned
 * appointment in a Result.
 */
package com.lorderio.client.data.repository

import com.lorderio.client.data.api.BookAppointmentRequest
import com.lorderio.client.data.model.Appointment
import com.lorderio.client.util.Result

internal suspend fun ClientRepository.bookAppointmentResult(
    doctorId: Int,
    date: String,
    time: String,
    reason: String?
): Result<Appointment> {
    val request = BookAppointmentRequest(doctorId, date, time, reason)
    val response = apiService.bookAppointment(request)
    val data = response.body()?.data
    // A successful status with no data payload still ends in the error branch.
    return if (response.isSuccessful && data != null) {
        Result.Success(data)
    } else {
        Result.Error(parseError(response.errorBody()?.string()))
    }
}
