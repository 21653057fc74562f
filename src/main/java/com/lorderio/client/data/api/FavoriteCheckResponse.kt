/*
 * Gson-mapped reply reporting whether an item is currently favorited.
 */
package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

data class FavoriteCheckResponse(
    @SerializedName("is_favorited") val isFavorited: Boolean
)
