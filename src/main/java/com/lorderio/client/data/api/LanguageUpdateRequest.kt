/*
 * Request body carrying the locale string for a language update.
 */
package com.lorderio.client.data.api

data class LanguageUpdateRequest(val locale: String)
