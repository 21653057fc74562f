/*
 * Wraps a single user object as the profile update response payload.
 */
package com.lorderio.client.data.api

import com.lorderio.client.data.model.User

data class ProfileUpdateResponse(
    val user: User
)
