package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

data class Specialty(
    val id: Int,
    val slug: String,
    val name: String? = null,
    @SerializedName("name_fr") val nameFr: String? = null,
    @SerializedName("name_en") val nameEn: String? = null,
    @SerializedName("name_ar") val nameAr: String? = null
) {
    /** Returns the specialty name localised to the given language. */
    fun displayName(language: Language): String {
        val french = nameFr ?: name ?: ""
        return when (language) {
            Language.ARABIC -> nameAr?.takeIf { it.isNotEmpty() } ?: french
            Language.ENGLISH -> nameEn?.takeIf { it.isNotEmpty() } ?: french
            Language.FRENCH  -> french
        }
    }

    val icon: String get() = when (slug.lowercase().replace(" ", "-").replace("_", "-")) {
        "medecine-generale" -> "medical_services"
        "dentiste", "odontologie"     -> "dentistry"
        "dermatologie"                -> "face"
        "psychologie"                 -> "self_improvement"
        "kinesitherapie"              -> "fitness_center"
        "pediatrie"                   -> "child_care"
        "gynecologie"                 -> "pregnant_woman"
        "cardiologie"                 -> "favorite"
        "ophtalmologie"               -> "visibility"
        "neurologie"                  -> "psychology"
        "orl"                         -> "hearing"
        "orthopedie"                  -> "directions_walk"
        "endocrinologie"              -> "science"
        "pneumologie"                 -> "air"
        "psychiatrie"                 -> "psychology_alt"
        "nutrition"                   -> "restaurant"
        "urologie"                    -> "water_drop"
        "rhumatologie"                -> "accessibility"
        "medecine-interne"            -> "monitor_heart"
        "radiologie"                  -> "radiology"
        "neurochirurgie"              -> "neurology"
        "hematologie"                 -> "bloodtype"
        "gastrologie"                 -> "gastroenterology"
        "nephrologie"                 -> "bloodtype"
        "phlebologie"                 -> "water_drop"
        "allergologie"                -> "coronavirus"
        "orthophonie"                 -> "record_voice_over"
        "maxillo-faciale"             -> "masks"
        "beaute-bien-etre"            -> "spa"
        else                          -> "local_hospital"
    }
}
