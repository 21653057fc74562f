/*
 * Request body pairing a phone number with its otp value for submission.
 */
package com.lorderio.client.data.api

data class OtpRequest(val phone: String, val otp: String)
