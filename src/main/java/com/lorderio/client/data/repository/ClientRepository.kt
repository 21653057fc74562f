/*
 * Wraps ClientApiService for the app's screens and turns each Retrofit Response into a Result.
 * toResult maps a successful body to the part the caller wants, while toUnitResult checks only the
 * status. Both turn failures into the server's message through parseError. login also stores the
 * token and user fields in PreferencesManager, and the HTTP client reads that token to sign later
 * requests.
 */
package com.lorderio.client.data.repository

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.lorderio.client.data.api.ClientApiService
import com.lorderio.client.data.api.DoctorScheduleResponse
import com.lorderio.client.data.api.LanguageUpdateRequest
import com.lorderio.client.data.api.LoginRequest
import com.lorderio.client.data.model.Appointment
import com.lorderio.client.data.model.AppointmentSlot
import com.lorderio.client.data.model.AuthResponse
import com.lorderio.client.data.model.Doctor
import com.lorderio.client.data.model.ErrorResponse
import com.lorderio.client.data.model.NotificationsResponse
import com.lorderio.client.data.model.Pharmacy
import com.lorderio.client.data.model.Specialty
import com.lorderio.client.data.model.User
import com.lorderio.client.data.model.Wilaya
import com.lorderio.client.util.PreferencesManager
import com.lorderio.client.util.Result
import javax.inject.Inject
import retrofit2.Response

/**
 * The app's one door to the backend: every call runs through safeApiCallResult, so a network
 * failure comes back as Result.Error instead of being thrown.
 */
class ClientRepository @Inject constructor(
    internal val apiService: ClientApiService,
    internal val preferencesManager: PreferencesManager
) {

    /**
     * The server's first field error, else its message, else a fallback.
     */
    internal fun parseError(errorBody: String?): String {
        // Every unusable input ends at this fallback: null or blank bodies, text that is not JSON,
        // or JSON with neither a field error nor a message.
        val fallback = "An error occurred"
        if (errorBody.isNullOrBlank()) return fallback
        return try {
            // Gson throws on text that is not JSON, such as an HTML error page, and the catch
            // below turns that into the fallback.
            val error = Gson().fromJson(errorBody, ErrorResponse::class.java)
            error?.getFirstError() ?: error?.message ?: fallback
        } catch (e: Exception) {
            fallback
        }
    }

    /** A 2xx with a body gives Success of what [map] takes from it; anything else the server's error. */
    private fun <B, T> Response<B>.toResult(map: (B) -> T?): Result<T> {
        // The body is mapped before the status is checked, and a mapper that yields null counts as
        // failure, so a 200 whose list field is missing gives Error.
        val data = body()?.let(map)
        // Example: a 200 with a null mapped value has no error body, so parseError(null) yields An
        // error occurred; a 422 whose body carries a field error yields that error's text.
        return if (isSuccessful && data != null) Result.Success(data)
        else Result.Error(parseError(errorBody()?.string()))
    }

    /**
     * Only the status code counts here; any body of a successful call is ignored.
     */
    private fun Response<Unit>.toUnitResult(): Result<Unit> =
        if (isSuccessful) Result.Success(Unit) else Result.Error(parseError(errorBody()?.string()))

    // Auth

    suspend fun login(phone: String, password: String): Result<AuthResponse> = safeApiCallResult {
        val result = apiService.login(LoginRequest(phone, password)).toResult { it }
        // Login data is saved only on success, so a failed attempt leaves whatever was stored
        // before.
        if (result is Result.Success) {
            val user = result.data.user
            // Once the token is stored here, the OkHttp interceptor, which reads it on every
            // request, attaches it to all later calls.
            preferencesManager.saveLoginData(result.data.token, user.id, user.name, user.phone)
        }
        result
    }

    suspend fun register(name: String, phone: String, password: String): Result<AuthResponse> =
        safeApiCallResult { registerResult(name, phone, password) }

    suspend fun getCurrentUser(): Result<User> = safeApiCallResult {
        apiService.getCurrentUser().toResult { it }
    }

    suspend fun logout(): Result<Unit> = safeApiCallResult { apiService.logout().toUnitResult() }

    suspend fun updateLanguage(code: String): Result<User> = safeApiCallResult {
        // The server wraps the updated user in a response object, so only its user is kept.
        apiService.updateLanguage(LanguageUpdateRequest(code)).toResult { it.user }
    }

    suspend fun uploadAvatar(context: Context, imageUri: Uri): Result<User> =
        safeApiCallResult { uploadAvatarResult(context, imageUri) }

    // Doctors

    suspend fun getDoctors(
        page: Int = 1,
        specialtyId: Int? = null,
        wilaya: String? = null,
        query: String? = null
    ): Result<List<Doctor>> = safeApiCallResult {
        // The names differ between the two layers: specialtyId goes out as specialty, and query
        // goes out as search.
        apiService.getDoctors(page = page, specialty = specialtyId, wilaya = wilaya, search = query)
            .toResult { it.data }
    }

    suspend fun getDoctorDetails(doctorId: Int): Result<Doctor> = safeApiCallResult {
        apiService.getDoctorDetails(doctorId).toResult { it }
    }

    suspend fun getAvailability(doctorId: Int, date: String): Result<List<AppointmentSlot>> =
        safeApiCallResult { apiService.getAvailability(doctorId, date).toResult { it.slots } }

    suspend fun getDoctorSchedules(doctorId: Int): Result<List<DoctorScheduleResponse>> =
        safeApiCallResult { apiService.getDoctorSchedules(doctorId).toResult { it.schedules } }

    // Appointments

    suspend fun getMyAppointments(): Result<List<Appointment>> = safeApiCallResult {
        apiService.getMyAppointments().toResult { it.data }
    }

    suspend fun getAppointment(id: Int): Result<Appointment> = safeApiCallResult {
        apiService.getAppointment(id).toResult { it }
    }

    suspend fun bookAppointment(doctorId: Int, date: String, time: String, reason: String?): Result<Appointment> =
        safeApiCallResult { bookAppointmentResult(doctorId, date, time, reason) }

    suspend fun cancelAppointment(id: Int): Result<Appointment> = safeApiCallResult {
        // Cancelling returns the updated appointment inside a data field, unlike getAppointment,
        // whose body is the appointment itself.
        apiService.cancelAppointment(id).toResult { it.data }
    }

    suspend fun submitReview(appointmentId: Int, stars: Int, comment: String): Result<Unit> =
        safeApiCallResult { submitReviewResult(appointmentId, stars, comment) }

    // Lookups

    suspend fun getSpecialties(): Result<List<Specialty>> = safeApiCallResult {
        apiService.getSpecialties().toResult { it.data }
    }

    suspend fun getWilayas(): Result<List<Wilaya>> = safeApiCallResult {
        apiService.getWilayas().toResult { it.data }
    }

    // Notifications

    suspend fun getNotifications(page: Int): Result<NotificationsResponse> = safeApiCallResult {
        apiService.getNotifications(page).toResult { it }
    }

    suspend fun markNotificationAsRead(notificationId: String): Result<Unit> =
        safeApiCallResult { apiService.markNotificationAsRead(notificationId).toUnitResult() }

    suspend fun markAllNotificationsAsRead(): Result<Unit> =
        safeApiCallResult { apiService.markAllNotificationsAsRead().toUnitResult() }

    suspend fun deleteNotification(notificationId: String): Result<Unit> =
        safeApiCallResult { apiService.deleteNotification(notificationId).toUnitResult() }

    // Pharmacies

    /** A blank wilaya code asks for every wilaya's pharmacies. */
    suspend fun getPharmacies(isOnDuty: Int? = null, wilayaCode: String = ""): Result<List<Pharmacy>> =
        safeApiCallResult { getPharmaciesResult(isOnDuty, wilayaCode) }

    // Favorites

    suspend fun getFavorites(): Result<List<Doctor>> = safeApiCallResult {
        // Favorites come back as doctors, the same type that getDoctors returns.
        apiService.getFavorites().toResult { it.data }
    }

    suspend fun removeFavorite(doctorId: Int): Result<Unit> =
        safeApiCallResult { apiService.removeFavorite(doctorId).toUnitResult() }
}
