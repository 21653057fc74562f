/*
 * Holds the doctor summary shown with an appointment and picks the name and image to display.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

/**
 * Simplified doctor for appointment display
 */
data class AppointmentDoctor(
    val id: Int,
    val name: String? = null,
    @SerializedName("name_fr")
    val nameFr: String? = null,
    @SerializedName("name_ar")
    val nameAr: String? = null,
    @SerializedName("name_en")
    val nameEn: String? = null,
    val specialty: Specialty? = null,
    @SerializedName("clinic_name")
    val clinicName: String? = null,
    val phone: String? = null,
    @SerializedName("profile_image")
    val profileImageUrl: String? = null
) {
    fun displayName(language: Language): String = when (language) {
        Language.FRENCH -> nameFr ?: name ?: ""
        // Arabic and English skip an empty localized name and fall back to nameFr, then name, then
        // an empty string. The French branch does not skip an empty nameFr.
        Language.ARABIC -> if (!nameAr.isNullOrEmpty()) nameAr else (nameFr ?: name ?: "")
        Language.ENGLISH -> if (!nameEn.isNullOrEmpty()) nameEn else (nameFr ?: name ?: "")
    }

    val profileImage: String? get() = profileImageUrl?.takeIf { it.isNotEmpty() }
}
