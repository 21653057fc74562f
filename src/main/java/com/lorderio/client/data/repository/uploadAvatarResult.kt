/*
 * Reads the image at a content URI fully into memory, uploads it as the multipart avatar part and
 * returns the updated user.
 */
package com.lorderio.client.data.repository

import android.content.Context
import android.net.Uri
import com.lorderio.client.data.model.User
import com.lorderio.client.util.Result
import kotlin.io.readBytes
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal suspend fun ClientRepository.uploadAvatarResult(
    context: Context,
    imageUri: Uri
): Result<User> {
    return try {
        val inputStream = context.contentResolver.openInputStream(imageUri)
        // use closes the stream even when reading it throws.
        val bytes = inputStream?.use { it.readBytes() }
        // openInputStream can return null, which leaves bytes null and ends here without a
        // request.
        if (bytes == null) return Result.Error("Failed to read image")

        val requestBody = bytes.toRequestBody("image/*".toMediaTypeOrNull())
        // The part always carries the file name avatar.jpg, whatever the real image format.
        val part = MultipartBody.Part.createFormData("avatar", "avatar.jpg", requestBody)
        val response = apiService.updateProfileWithAvatar(null, null, part)
        val user = response.body()?.user

        if (response.isSuccessful && user != null) {
            Result.Success(user)
        } else {
            Result.Error(parseError(response.errorBody()?.string()))
        }
    } catch (e: Exception) {
        Result.Error(e.message ?: "Failed to upload avatar")
    }
}
