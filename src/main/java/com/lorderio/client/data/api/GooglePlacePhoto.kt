package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

/**
 * 写真情報
 */
data class GooglePlacePhoto(
    @SerializedName("photo_reference")
    val photoReference: String, // 写真参照ID
    val height: Int, // 画像の高さ
    val width: Int   // 画像の幅
)
