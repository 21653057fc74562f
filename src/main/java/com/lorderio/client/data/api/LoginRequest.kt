/*
 * Body of the login call; ClientRepository.login builds it from the phone and password.
 */
package com.lorderio.client.data.api

data class LoginRequest(
    val phone: String,
    val password: String
)
