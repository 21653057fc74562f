/*
 * Lists the supported languages with codes and labels; fromCode falls back to French for unknown
 * codes.
 */
package com.lorderio.client.data.model

enum class Language(val code: String, val displayName: String) {
    FRENCH("fr", "Français"),
    ENGLISH("en", "English"),
    ARABIC("ar", "العربية");

    companion object {
        fun fromCode(code: String): Language {
            return entries.find { it.code == code } ?: FRENCH
        }
    }
}
