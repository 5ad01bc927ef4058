/*
 * Builds and stores the encrypted NP reservation list for one reservation, then returns the
 * preferences from the last edit. The new entry is appended after any cached ones. If the cache
 * already holds an entry for the same order or eligibility id, the cached list is stored as it is,
 * re-encrypted with a fresh vector.
 */
package com.valsaro.giffen.data.esim

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.serialization.encodeToString

internal suspend fun EsimRepositoryImpl.saveNpReserveEsimInfoBody(
    cachedEsims: List<ReserveEsimInfo>?,
    isReservationByOrderId: Boolean,
    orderIdOrEligibleOrderId: String,
    reserveeSimResponse: ReserveeSimResponse
): Preferences {
    val newEsims = mutableListOf<ReserveEsimInfo>()
    if (cachedEsims != null) newEsims.addAll(cachedEsims)

    var newEligibleOrderId: String? = null
    var newOrderId: String? = null

    if (isReservationByOrderId) {
        newOrderId = orderIdOrEligibleOrderId
    } else {
        newEligibleOrderId = orderIdOrEligibleOrderId
    }

    newEsims.add(
        ReserveEsimInfo(
            newOrderId,
            newEligibleOrderId,
            reserveeSimResponse.iccid,
            reserveeSimResponse.matchingId,
            reserveeSimResponse.smdpAddress,
            reserveeSimResponse.imsi
        )
    )

    // Example: with cache [X with orderId 1], reserving by order 1 finds X, so [X] is stored.
    // Reserving by order 2 finds nothing, so [X, new] is stored.
    val existingEsim = cachedEsims?.find {
        if (isReservationByOrderId) {
            it.orderId == orderIdOrEligibleOrderId
        } else {
            it.eligibleId == orderIdOrEligibleOrderId
        }
    }

    // An eSIM already cached for this id keeps the cached list as it is
    val stringToEncrypt = if (cachedEsims != null && existingEsim != null) {
        json.encodeToString(cachedEsims)
    } else {
        json.encodeToString(newEsims)
    }

    val encryptionResult = aesTool.encryptStringByAES(stringToEncrypt)
    // Two separate edits run in order, and only the second one's Preferences is returned.
    dataStore.edit(EncryptedNpWriter(encryptionResult))
    val prefs = dataStore.edit(EncryptedNpIvWriter(this, encryptionResult))
    return prefs
}
