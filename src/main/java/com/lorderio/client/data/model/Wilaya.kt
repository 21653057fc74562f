package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

data class Wilaya(
    val code: String,
    val name: String? = null,
    @SerializedName("name_fr") val nameFr: String? = null,
    @SerializedName("name_en") val nameEn: String? = null,
    @SerializedName("name_ar") val nameAr: String? = null
) {
    val displayName: String get() = localizedName(Language.FRENCH)

    /** Returns the wilaya name localised to the given language. */
    fun localizedName(language: Language): String {
        val french = nameFr ?: name ?: ""
        return when (language) {
            Language.ARABIC -> nameAr?.takeIf { it.isNotEmpty() } ?: french
            Language.ENGLISH -> nameEn?.takeIf { it.isNotEmpty() } ?: french
            Language.FRENCH  -> french
        }
    }
}
