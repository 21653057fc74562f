/*
 * Fetches pharmacies for a wilaya code as a Result, picking the endpoint by the on-duty flag.
 */
package com.lorderio.client.data.repository

import com.lorderio.client.data.model.Pharmacy
import com.lorderio.client.util.Result

internal suspend fun ClientRepository.getPharmaciesResult(
    onDuty: Int?,
    wilayaCode: String
): Result<List<Pharmacy>> {
    // Only 1 selects the on-duty endpoint; null or 0 goes to the general one, with the flag passed
    // through.
    val response = if (onDuty == 1) {
        apiService.getOnDutyPharmacies(wilayaCode)
    } else {
        apiService.getPharmacies(wilayaCode, onDuty)
    }

    return if (response.isSuccessful && response.body() != null) {
        Result.Success(response.body()!!.data)
    } else {
        Result.Error(parseError(response.errorBody()?.string()))
    }
}
