/*
 * Holds a commune code with optional names in each language and picks one name, falling back to
 * French.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

data class Commune(
    val code: String,
    @SerializedName("wilaya_code") val wilayaCode: String? = null,
    val name: String? = null,
    @SerializedName("name_fr") val nameFr: String? = null,
    @SerializedName("name_en") val nameEn: String? = null,
    @SerializedName("name_ar") val nameAr: String? = null
) {
    val displayName: String get() = localizedName(Language.FRENCH)

    fun localizedName(language: Language): String {
        // Only null falls through, so an empty nameFr still wins over name, and both null gives an
        // empty string.
        val fr = nameFr ?: name ?: ""
        return when (language) {
            // An empty English name also falls back to fr, the same as a null one.
            Language.ENGLISH -> nameEn?.takeIf { it.isNotEmpty() } ?: fr
            Language.ARABIC -> nameAr?.takeIf { it.isNotEmpty() } ?: fr
            Language.FRENCH -> fr
        }
    }
}
