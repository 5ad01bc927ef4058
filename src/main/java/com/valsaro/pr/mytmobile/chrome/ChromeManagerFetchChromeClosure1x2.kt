/*
 * Logs a throwable raised while chrome is being fetched and hands it to the ChromeManager as an
 * error response, in the shape a flow catch handler takes.
 */
package com.valsaro.pr.mytmobile.chrome

import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

// Reports an exception thrown while fetching chrome to the manager as an error with code 0
internal class ChromeManagerFetchChromeClosure1x2(private val manager: ChromeManager) :
    suspend (FlowCollector<RepositoryResult<Chrome, CommonApiError>>, Throwable) -> Unit {
    /**
     * The collector is not used, so nothing is emitted downstream after the failure.
     */
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Chrome, CommonApiError>>,
        e: Throwable
    ) {
        TmoLog.e("<Chrome> GetChromeUseCase got exception: $e")
        // Passes code 0 and a null status, and falls back to the exception's simple class name
        // when its message is null.
        manager.onChromeResponseError(
            0,
            null,
            e.message ?: e.javaClass.simpleName
        )
    }
}
