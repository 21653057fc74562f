/*
 * Profile update body where both name and email may be left null.
 */
package com.lorderio.client.data.api

data class ProfileUpdateRequest(
    val name:                   String? = null,
    val email:                  String? = null,
)
