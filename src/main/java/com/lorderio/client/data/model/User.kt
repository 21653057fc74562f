package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

// ── User ──────────────────────────────────────────────────────────────────────

data class User(
    val id: Int,
    val role: String? = null,
    val name: String,
    val phone: String,
    val email: String? = null,
    val locale: String? = "fr",
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("is_verified") val isVerified: Boolean? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
