/*
 * Defines the do-not-sell contract: a Flow-based fetch of the setting, synchronous reads of stored
 * values, a StateFlow for the enabled state, and calls to save a local value or check whether to
 * sync.
 */
package com.valsaro.datarepository.ccpa

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.ccpa.model.GetDoNotSellRequest
import com.valsaro.coredata.ccpa.model.GetDoNotSellResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CcpaRepository {
    fun getDNS(request: GetDoNotSellRequest): Flow<RepositoryResult<GetDoNotSellResponse, CommonApiError>>
    val dntHttpHeader: String
    val finalDoNotSellPreference: String
    /**
     * Nullable, unlike the header and the final preference, so callers must handle an absent
     * value.
     */
    val globalDoNotSellSetting: String?
    val localDoNotSellSetting: String?
    val isDnsEnabledFlow: StateFlow<Boolean>
    val isLocalSettingDoNotSell: Boolean
    fun saveLocalDoNotSellResponse(localDoNotSellValue: String?)
    fun shouldSyncDnsSettings(thresholdMillis: Long): Boolean
}
