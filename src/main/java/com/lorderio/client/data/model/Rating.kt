/*
 * Pairs an average score with the number of ratings behind it.
 */
package com.lorderio.client.data.model

data class Rating(
    val average: Double,
    val count: Int
)
