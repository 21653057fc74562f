package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

/**
 * 営業時間情報
 */
data class GooglePlaceOpeningHours(
    @SerializedName("open_now")
    val openNow: Boolean? = null // 現在営業中かどうか
)
