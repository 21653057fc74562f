package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

/**
 * Google Places API のレスポンス（最上位）
 */
data class GooglePlacesResponse(
    val results: List<GooglePlace>, // 検索結果のリスト
    val status: String, // レスポンスステータス
    @SerializedName("error_message")
    val errorMessage: String? = null, // エラーメッセージ
    @SerializedName("next_page_token")
    val nextPageToken: String? = null // 次ページ検索のトークン（存在する場合のみ）
)
