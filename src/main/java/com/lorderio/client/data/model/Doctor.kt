/*
 * Holds one doctor record read from snake_case JSON keys, with every field but id optional, and
 * derives from it a language-specific display name, a five-star rating string and a usable image
 * URL.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

data class Doctor(
    val id: Int,
    val name: String? = null,
    @SerializedName("name_fr") val nameFr: String? = null,
    @SerializedName("name_ar") val nameAr: String? = null,
    @SerializedName("name_en") val nameEn: String? = null,
    val specialty: Specialty? = null,
    @SerializedName("clinic_name") val clinicName: String? = null,
    val address: String? = null,
    val wilaya: Wilaya? = null,
    val commune: Commune? = null,
    val location: Location? = null,
    @SerializedName("phone_public") val phonePublic: String? = null,
    @SerializedName("whatsapp_e164") val whatsappE164: String? = null,
    val rating: Rating? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("profile_image") val profileImageUrl: String? = null
) {
    // Falls back to the French name (or the plain name) when no translation is available
    fun displayName(language: Language): String {
        // The result is empty only when both nameFr and name are null; an empty nameFr is kept as
        // is, while empty translations fall back.
        val baseName = nameFr ?: name ?: ""
        return when (language) {
            Language.ARABIC -> nameAr?.takeIf { it.isNotEmpty() } ?: baseName
            Language.ENGLISH -> nameEn?.takeIf { it.isNotEmpty() } ?: baseName
            Language.FRENCH -> baseName
        }
    }

    fun getRatingStars(): String {
        // Truncates the average, so 3.7 becomes 3 and yields "★★★☆☆"; a missing rating or average
        // gives five empty stars.
        val rating = this.rating?.average?.toInt() ?: 0
        return "★".repeat(rating) + "☆".repeat(5 - rating)
    }

    fun getProfileImage(): String? {
        // Turns an empty URL into null, so callers only need a null check.
        return profileImageUrl?.takeIf { it.isNotEmpty() }
    }
}
