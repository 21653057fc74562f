/*
 * Holds one pharmacy plus an optional success flag, which defaults to null.
 */
package com.lorderio.client.data.api

import com.lorderio.client.data.model.Pharmacy

data class PharmacyWrapper(
    val success: Boolean? = null,
    val data: Pharmacy
)
