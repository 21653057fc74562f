/*
 * An immutable snapshot of the review screen: the loaded appointment, the chosen rating and
 * comment, and the loading, submitting, success and error status.
 */
package com.lorderio.client.ui.screens.reviews

import com.lorderio.client.data.model.Appointment

data class ReviewUiState(
    val appointment: Appointment? = null,
    val rating: Int = 0,
    val comment: String = "",
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val submitSuccess: Boolean = false,
    val errorMessage: String? = null
)
