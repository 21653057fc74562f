/*
 * Runs a Result-producing call on the IO dispatcher and turns any thrown exception into
 * Result.Error, using its message or a fallback text.
 */
package com.lorderio.client.data.repository

import com.lorderio.client.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> safeApiCallResult(call: suspend () -> Result<T>): Result<T> =
    withContext(Dispatchers.IO) {
        try {
            call()
        } catch (e: Exception) {
            Result.Error(e.message ?: "An error occurred")
        }
    }
