/*
 * Supplies commerce AEM content by trying three sources in order: a cached entry in local storage,
 * the remote content endpoint, and then a JSON copy bundled as a raw resource. A cache hit returns
 * at once. Otherwise the network response goes through mapToDataResult with a callback that stores
 * the mapped AemData under cacheKey, with an expiry built from a time limit in seconds. If the
 * network result is anything other than Success, the bundled copy's result is returned instead.
 * All the work runs on Dispatchers.IO.
 */
package com.valsaro.feature.commerce.datamodule.aem.repository

import android.content.Context
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.datamodule.aem.dto.AemContentResponseDto
import com.valsaro.feature.commerce.datamodule.aem.dto.toModel
import com.valsaro.feature.commerce.datamodule.aem.remote.AemContentApiService
import com.valsaro.feature.commerce.domainmodule.aem.model.AemData
import com.valsaro.feature.commerce.domainmodule.aem.repository.AemContentRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Date
import java.util.concurrent.TimeUnit

class AemContentRepositoryImpl(
    private val apiService: AemContentApiService,
    private val json: Json,
    private val context: Context,
    private val localStorage: LocalStorage
) : AemContentRepository {

    /**
     * Used for both the cache lookup and the cache insert in getAEMContent.
     */
    private val cacheKey = "aemCommerceContent"

    // Reads the AEM content bundled with the app as a raw resource
    private suspend fun getLocalAemContent(): NetworkResponse<AemContentResponseDto, CommonApiError> =
        withContext(Dispatchers.IO) {
            try {
                val jsonString = readRawResource(R.raw.aemcontent)

                val data = json.decodeFromString<AemContentResponseDto>(jsonString)
                NetworkResponse.Success(data)
            } catch (e: Exception) {
                // A read or parse failure becomes UnknownError instead of throwing, and the caller
                // maps it.
                NetworkResponse.UnknownError(e)
            }
        }

    private fun readRawResource(resourceId: Int): String {
        // The use call closes the resource stream even if readText throws.
        return context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
    }

    override suspend fun getAEMContent(): DataResult<AemData, ApiError> =
        withContext(Dispatchers.IO) {

            // 1. Try reading cached local storage data first
            val cachedData = localStorage.dao.getEntityByNameAndTime(cacheKey, Date().time)?.entityData?.let {
                // A corrupt or mismatched cache entry is logged and treated as a miss, so the
                // network is tried next.
                try {
                    localStorage.json.decodeFromString<AemData?>(it)
                } catch (e: Exception) {
                    TmoLog.e("Local Storage: GetEntityByName " + e)
                    null
                }
            }

            if (cachedData != null) {
                return@withContext DataResult.Success(cachedData)
            }

            // 2. Fallback to API if no cached data
            val response = apiService.getAemContent()
            // The first lambda saves the mapped data with an expiry of timeLimit seconds, and the
            // second maps the DTO to AemData.
            val result = mapToDataResult(
                response,
                { data: AemData, timeLimit: Long ->
                    localStorage.dao.insertEntity(
                        DataStoreEntity(
                            entityName = cacheKey,
                            entityData = localStorage.json.encodeToString(data),
                            entityTime = localStorage.calculateExpirationTime(
                                LifeTime.set(
                                    timeLimit,
                                    TimeUnit.SECONDS
                                )
                            )
                        )
                    )
                },
                { it.toModel() }
            )

            // Only a Success result is returned as it is; any other result is logged and replaced
            // by the result from the bundled copy.
            result.takeIf { it is DataResult.Success } ?: run {
                com.valsaro.core.common.logger.TmoLog.w("aem Commerce Switching to local copy! error:$result")
                getLocalAemContent().toDataResult { it.toModel() }
            }
        }

}
