/*
 * Pairs a token string with a User object in one response.
 */
package com.lorderio.client.data.model

data class AuthResponse(
    val token: String,
    val user: User
)
