/*
 * Registration body whose role defaults to patient; Gson writes passwordConfirmation under the key
 * password_confirmation.
 */
package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    val role: String = "patient",
    val name: String,
    val phone: String,
    val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String,
)
