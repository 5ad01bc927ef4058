/*
 * Gets trade-in search and eligibility for one request, returning a cached copy from local storage
 * when one can be read and decoded, and calling the trade-in API otherwise. Both paths use one key
 * built from the repository's search-eligibility key and the serial number of the first
 * eligibility entry, so requests with that serial share an entry. A successful network response is
 * encoded and stored under the same key with the default lifetime, then converted to the domain
 * model.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.tradein.dto.toDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.toModel
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibility
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibilityRequest
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer
import java.util.Date
import kotlin.reflect.typeOf

class TradeInDevicesRepositoryImplGetTradeInSearchAndEligibilityClosure2(
    private val searchAndEligibilityRequest: TradeInSearchAndEligibilityRequest,
    private val repository: TradeInDevicesRepositoryImpl,
) : suspend (CoroutineScope) -> DataResult<TradeInSearchAndEligibility, CommonApiError> {

    override suspend fun invoke(
        scope: CoroutineScope
    ): DataResult<TradeInSearchAndEligibility, CommonApiError> {
        // first() throws NoSuchElementException when tradeInEligibility is empty; for a serial
        // number "123" the key ends in "_123", so other fields of the request do not change the
        // key.
        val key = repository.searchEligibilityKey + "_" +
                searchAndEligibilityRequest.tradeInEligibility.first()
                    .searchCriteria.serialNumber
        val storage = repository.localStorage
        // The current time in epoch milliseconds is passed with the key; a missing row or null
        // entityData skips decoding and goes to the network.
        val entityData = storage.dao.getEntityByNameAndTime(key, Date().time)?.entityData
        // A cached entry that fails to decode is treated as missing
        val eligibility = if (entityData != null) {
            try {
                val json = storage.json
                json.decodeFromString(
                    json.serializersModule.serializer(typeOf<TradeInSearchAndEligibility?>()),
                    entityData
                ) as TradeInSearchAndEligibility?
            } catch (e: Exception) {
                TmoLog.e("Local Storage: GetEntityByName $e")
                null
            }
        } else {
            null
        }
        // A stored JSON null decodes to null and fails this check, so it is fetched again like a
        // miss.
        if (eligibility is TradeInSearchAndEligibility) return DataResult.Success(eligibility)

        val response = repository.tradeInApiService.getSearchAndEligibility(searchAndEligibilityRequest.toDto())
        // The first lambda caches the model it receives under the same key, so a later call with
        // the same serial can return before the network call; the second lambda converts the
        // response to the domain model.
        return mapToDataResult(
            response,
            { model, _ ->
                val localStorage = repository.localStorage
                val json = localStorage.json
                val entity = DataStoreEntity(
                    key,
                    json.encodeToString(
                        json.serializersModule.serializer(typeOf<TradeInSearchAndEligibility>()),
                        model
                    ),
                    localStorage.calculateExpirationTime(LifeTime.default())
                )
                localStorage.dao.insertEntity(entity)
            },
            { it.toModel() }
        )
    }
}
