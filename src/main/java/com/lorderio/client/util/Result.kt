/*
 * Callers branch on it with an exhaustive when. Loading carries no data, and the view models here
 * ignore it.
 */
package com.lorderio.client.util

/**
 * The outcome of a repository call: its data, or the message to show.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
    data object Loading : Result<Nothing>()
}
