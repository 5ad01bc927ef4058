/*
 * Receives chrome repository results as a flow collector and routes each one to the ChromeManager.
 * A success passes its data, and an error passes its code, status and message. emit only delegates
 * to handleResult, so both entry points behave the same.
 */
package com.valsaro.pr.mytmobile.chrome

import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

class ChromeResponseCollector(private val manager: ChromeManager) :
    FlowCollector<RepositoryResult<Chrome, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<Chrome, CommonApiError>) = handleResult(value)

    suspend fun handleResult(result: RepositoryResult<Chrome, CommonApiError>) {
        when (result) {
            is RepositoryResult.Error -> {
                // Errors with code 0 are still forwarded but not logged here; the exception
                // handler reports with that same code and logs on its own.
                if (result.errorCode != 0) {
                    TmoLog.e("<Chrome> GetChromeUseCase got error -> errorMessage: ${result.errorBody?.message}, errorCode: ${result.errorCode}")
                }
                manager.onChromeResponseError(
                    result.errorCode,
                    result.errorBody?.status,
                    result.errorBody?.message
                )
            }
            is RepositoryResult.Success -> {
                TmoLog.d("<Chrome> GetChromeUseCase got data")
                manager.onChromeResponseSuccess(
                    result.data
                )
            }
        }
    }

}
