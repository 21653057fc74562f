/*
 * Body for registering a device token, with platform defaulting to android.
 */
package com.lorderio.client.data.api

data class DeviceRegisterRequest(
    val token: String,
    val platform: String = "android"
)
