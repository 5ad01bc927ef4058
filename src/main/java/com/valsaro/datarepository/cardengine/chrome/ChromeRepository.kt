/*
 * Declares the chrome data contract: clearing stored data, a non-suspending legacy read, and
 * language-aware fetch and send operations that emit RepositoryResult values through flows.
 */
package com.valsaro.datarepository.cardengine.chrome

import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.cardengine.chrome.dto.ChromeRequestDTO
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface ChromeRepository {
    suspend fun clearChromeData()
    /**
     * Plain synchronous call returning nullable Chrome, so callers must handle the null case
     * themselves.
     */
    fun getLegacyChromeConfiguration(): Chrome?
    fun getChrome(language: String): Flow<RepositoryResult<Chrome, CommonApiError>>
    fun sendChromeRequest(language: String, chromeRequest: ChromeRequestDTO): Flow<RepositoryResult<Chrome, CommonApiError>>

}
