/*
 * Bridges repository CTA results to the public CTA flow. A success emits its CTA list, with a null
 * list sent as an empty list. An error is logged and rethrown as CeHttpException with the same
 * code.
 */
package com.valsaro.cardengine.page

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaData
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.cardengine.datarepository.network.error.exception.CeHttpException
import kotlinx.coroutines.flow.FlowCollector

internal class CtaCollector(private val collector: FlowCollector<List<CeCta>>) :
    FlowCollector<RepositoryResult<CeCtaData, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<CeCtaData, CommonApiError>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: RepositoryResult<CeCtaData, CommonApiError>) {
        when (result) {
            is RepositoryResult.Error -> {
                CeSdkLog.e("<Ce Pages> Error occurred while fetching Cta: ${result.errorBody?.message}")
                // Throwing inside emit stops collection and passes the exception to getCta's
                // collector, which ErrorHandlerImpl's Throwable overload can map by code.
                throw CeHttpException(result.errorCode, result.errorBody?.message)
            }
            is RepositoryResult.Success -> {
                collector.emit(result.data.ctas.orEmpty())
            }
        }
    }

}
