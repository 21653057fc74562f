/*
 * Submits a star rating and comment for an appointment; only the HTTP status decides the outcome,
 * since the response body is never read on success.
 */
package com.lorderio.client.data.repository

import com.lorderio.client.data.api.ReviewRequest
import com.lorderio.client.util.Result

internal suspend fun ClientRepository.submitReviewResult(
    appointmentId: Int,
    stars: Int,
    comment: String
): Result<Unit> {
    val request = ReviewRequest(appointmentId, stars, comment)
    val response = apiService.submitReview(request)
    return if (response.isSuccessful) {
        Result.Success(Unit)
    } else {
        Result.Error(parseError(response.errorBody()?.string()))
    }
}
