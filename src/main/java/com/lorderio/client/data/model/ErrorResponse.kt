/*
 * Holds an error message and optional per-key error lists, returning null when no first error
 * exists.
 */
package com.lorderio.client.data.model

data class ErrorResponse(
    val message: String,
    val errors: Map<String, List<String>>? = null
) {
    fun getFirstError(): String? {
        return errors?.values?.firstOrNull()?.firstOrNull()
    }
}
