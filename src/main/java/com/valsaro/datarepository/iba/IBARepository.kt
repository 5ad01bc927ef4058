/*
 * Declares the contract for reading and updating IBA settings, each call returning a Flow of
 * RepositoryResult that carries either the mapped value or a CommonApiError.
 */
package com.valsaro.datarepository.iba

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.iba.model.GetIBASettingsRequest
import com.valsaro.coredata.iba.model.GetIBASettingsResponse
import com.valsaro.coredata.iba.model.UpdateIBASettingsRequest
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface IBARepository {
    fun getIBASettings(request: GetIBASettingsRequest, headers: Map<String, String>): Flow<RepositoryResult<GetIBASettingsResponse, CommonApiError>>

    /**
     * Success carries Unit, so callers learn only whether the update went through.
     */
    fun updateIBASettings(request: UpdateIBASettingsRequest, headers: Map<String, String>): Flow<RepositoryResult<Unit, CommonApiError>>

}
