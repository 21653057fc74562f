/*
 * Declares the Retrofit HTTP endpoints the client calls, grouped into auth, doctors, appointments,
 * lookups, notifications, devices, pharmacies, favorites and reviews. Every method is a suspend
 * function returning Retrofit's Response wrapper, so callers check the status code and body
 * themselves instead of getting exceptions for non-2xx replies. Paths are relative and resolve
 * against whatever base URL the Retrofit builder is given.
 */
package com.lorderio.client.data.api

import com.lorderio.client.data.model.Appointment
import com.lorderio.client.data.model.AppointmentsResponse
import com.lorderio.client.data.model.AuthResponse
import com.lorderio.client.data.model.AvailabilityResponse
import com.lorderio.client.data.model.CommunesResponse
import com.lorderio.client.data.model.Doctor
import com.lorderio.client.data.model.DoctorsResponse
import com.lorderio.client.data.model.NotificationsResponse
import com.lorderio.client.data.model.PharmaciesResponse
import com.lorderio.client.data.model.SpecialtiesResponse
import com.lorderio.client.data.model.UnreadCountResponse
import com.lorderio.client.data.model.User
import com.lorderio.client.data.model.WilayasResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ClientApiService {

    // Auth
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<AuthResponse>

    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): Response<AuthResponse>

    /**
     * OTP verification sits under password/ rather than auth/, but it decodes the same
     * AuthResponse as login and register.
     */
    @POST("password/verify-otp")
    suspend fun verifyOtp(@Body request: OtpRequest): Response<AuthResponse>

    /**
     * No token parameter is declared here, so this call carries credentials only if the HTTP
     * client adds them.
     */
    @GET("auth/me")
    suspend fun getCurrentUser(): Response<User>

    @POST("auth/logout")
    suspend fun logout(): Response<Unit>

    @PATCH("auth/profile")
    suspend fun updateProfile(@Body request: ProfileUpdateRequest): Response<ProfileUpdateResponse>

    @Multipart
    @PATCH("auth/profile")
    suspend fun updateProfileWithAvatar(
        @Part("name") name: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part avatar: MultipartBody.Part
    ): Response<ProfileUpdateResponse>

    @DELETE("auth/avatar")
    suspend fun deleteAvatar(): Response<Unit>

    /**
     * Decodes the same response type as a profile update.
     */
    @PATCH("auth/language")
    suspend fun updateLanguage(@Body request: LanguageUpdateRequest): Response<ProfileUpdateResponse>

    // Doctors
    @GET("doctors")
    suspend fun getDoctors(
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("specialty") specialty: Int? = null,
        @Query("wilaya") wilaya: String? = null,
        @Query("q") search: String? = null,
        @Query("lang") lang: String? = null
    ): Response<DoctorsResponse>

    /**
     * Decodes the body as a bare Doctor, with no data wrapper around it.
     */
    @GET("doctors/{id}")
    suspend fun getDoctorDetails(@Path("id") id: Int): Response<Doctor>

    @GET("doctors/{id}/availability")
    suspend fun getAvailability(
        @Path("id") doctorId: Int,
        @Query("date") date: String
    ): Response<AvailabilityResponse>

    @GET("doctors/{id}/schedules")
    suspend fun getDoctorSchedules(
        @Path("id") doctorId: Int
    ): Response<SchedulesResponse>

    // Appointments
    @GET("appointments/my")
    suspend fun getMyAppointments(): Response<AppointmentsResponse>

    @GET("appointments/{id}")
    suspend fun getAppointment(@Path("id") id: Int): Response<Appointment>

    /**
     * Unlike getAppointment, which decodes a bare Appointment, booking and cancelling return it
     * nested under data. That field is null when the server sends none.
     */
    @POST("appointments")
    suspend fun bookAppointment(@Body request: BookAppointmentRequest): Response<AppointmentWrapper>

    @PATCH("appointments/{id}/cancel")
    suspend fun cancelAppointment(@Path("id") id: Int): Response<AppointmentWrapper>

    // Lookups
    @GET("lookups/specialties")
    suspend fun getSpecialties(): Response<SpecialtiesResponse>

    @GET("lookups/wilayas")
    suspend fun getWilayas(): Response<WilayasResponse>

    /**
     * With wilayaCode null the parameter is dropped, so communes are not filtered by wilaya.
     */
    @GET("lookups/communes")
    suspend fun getCommunes(
        @Query("wilaya_code") wilayaCode: String? = null
    ): Response<CommunesResponse>

    // Notifications
    @GET("notifications")
    suspend fun getNotifications(
        @Query("page") page: Int = 1
    ): Response<NotificationsResponse>

    @GET("notifications/unread-count")
    suspend fun getUnreadNotificationCount(): Response<UnreadCountResponse>

    /**
     * Notification ids are strings, while doctor, appointment and pharmacy ids are ints.
     */
    @PATCH("notifications/{id}/read")
    suspend fun markNotificationAsRead(
        @Path("id") notificationId: String
    ): Response<Unit>

    @PATCH("notifications/read-all")
    suspend fun markAllNotificationsAsRead(): Response<Unit>

    @DELETE("notifications/{id}")
    suspend fun deleteNotification(
        @Path("id") notificationId: String
    ): Response<Unit>

    // Devices
    @POST("devices/register")
    suspend fun registerDevice(@Body request: DeviceRegisterRequest): Response<Unit>

    // Pharmacies
    @GET("pharmacies")
    suspend fun getPharmacies(
        @Query("wilaya_code") wilayaCode: String? = null,
        @Query("is_on_duty") onDuty: Int? = null
    ): Response<PharmaciesResponse>

    /**
     * Kept apart from getPharmacies, whose is_on_duty filter is an Int query value. Both filter by
     * wilaya only when wilayaCode is non-null.
     */
    @GET("pharmacies/on-duty")
    suspend fun getOnDutyPharmacies(
        @Query("wilaya_code") wilayaCode: String? = null
    ): Response<PharmaciesResponse>

    @GET("pharmacies/{id}")
    suspend fun getPharmacyDetails(
        @Path("id") id: Int
    ): Response<PharmacyWrapper>

    // Favorites
    @GET("favorites")
    suspend fun getFavorites(): Response<DoctorsResponse>

    /**
     * Decodes a FavoriteCheckResponse, whereas adding and removing return no body.
     */
    @GET("favorites/{doctorId}/check")
    suspend fun checkFavorite(@Path("doctorId") doctorId: Int): Response<FavoriteCheckResponse>

    /**
     * Adding and removing share the favorites/{doctorId} path and differ only by HTTP method.
     */
    @POST("favorites/{doctorId}")
    suspend fun addFavorite(@Path("doctorId") doctorId: Int): Response<Unit>

    @DELETE("favorites/{doctorId}")
    suspend fun removeFavorite(@Path("doctorId") doctorId: Int): Response<Unit>

    // Reviews
    @POST("reviews")
    suspend fun submitReview(@Body request: ReviewRequest): Response<Unit>
}
