/*
 * Describes one pharmacy as Gson reads it, with snake_case keys mapped through SerializedName, and
 * derives display text from its fields: a distance that switches units below one kilometre, and
 * opening hours.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

data class Pharmacy(
    val id: Int,
    val name: String,
    val phone: String? = null,
    @SerializedName("phone_public") val phonePublic: String? = null,
    val email: String? = null,
    val address: String? = null,
    @SerializedName("wilaya_code") val wilayaCode: String? = null,
    @SerializedName("commune_code") val communeCode: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    @SerializedName("is_on_duty") val isOnDuty: Boolean = false,
    @SerializedName("is_24h") val is24h: Boolean = false,
    @SerializedName("opens_at") val opensAt: String? = null,
    @SerializedName("closes_at") val closesAt: String? = null,
    val notes: String? = null,
    @SerializedName("rating_average") val ratingAverage: Double = 0.0,
    @SerializedName("rating_count") val ratingCount: Int = 0,
    @SerializedName("is_active") val isActive: Boolean = true,

    val wilaya: Wilaya? = null,
    val commune: Commune? = null,

    // Distance en km
    val distance: Double? = null
) {
    /** Distance formatée : "1.2 km" ou "350 m" */
    fun getFormattedDistance(): String? {
        // With no distance, callers get null rather than an empty string.
        val d = distance ?: return null
        // Below 1 km the value becomes whole metres, e.g. 0.35 gives "350 m", and 1.24 gives "1.2
        // km"; String.format uses the default locale.
        return if (d < 1.0) "${String.format("%.0f", d * 1000)} m"
        else "${String.format("%.1f", d)} km"
    }

    /** Affichage des horaires (5 premiers caractères de l'ouverture et de la fermeture) ou "24h" */
    fun getHoursText(): String = when {
        // The 24h flag wins over any stored times; if either time is missing, the text is empty.
        is24h -> "24h"
        opensAt != null && closesAt != null -> "${opensAt.take(5)} - ${closesAt.take(5)}"
        else -> ""
    }
}
