/*
 * Registers a user and, on success, stores the returned token and user details before handing back
 * the auth response.
 */
package com.lorderio.client.data.repository

import com.lorderio.client.data.api.RegisterRequest
import com.lorderio.client.data.model.AuthResponse
import com.lorderio.client.util.Result

internal suspend fun ClientRepository.registerResult(
    name: String,
    phone: String,
    password: String
): Result<AuthResponse> {
    // The password is sent again as its confirmation, so the two always match.
    val request = RegisterRequest(
        name = name,
        phone = phone,
        password = password,
        passwordConfirmation = password
    )
    val response = apiService.register(request)
    val authResponse = response.body()

    return if (response.isSuccessful && authResponse != null) {
        // Saved before Success returns, so callers find the session stored; a failed request
        // stores nothing.
        preferencesManager.saveLoginData(
            token = authResponse.token,
            userId = authResponse.user.id,
            userName = authResponse.user.name,
            userPhone = authResponse.user.phone
        )
        Result.Success(authResponse)
    } else {
        Result.Error(parseError(response.errorBody()?.string()))
    }
}
