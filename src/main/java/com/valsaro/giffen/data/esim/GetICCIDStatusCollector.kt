/*
 * Logs each SDK response with its ICCID, then forwards it to the wrapped collector as a repository
 * result. A success carries the response object as data, and a failure becomes an error holding
 * one entry with the SDK error code and description.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [Response] to [RepositoryResult].
 */
class GetICCIDStatusCollector(
    private val collector: FlowCollector<RepositoryResult<ICCIDStatusResponse, DabApiError>>,
    private val iccid: String
) : FlowCollector<Response<ICCIDStatusResponse>> {

    override suspend fun emit(value: Response<ICCIDStatusResponse>) {
        val gsdkResponse = value
        TmoLog.d("Giffen getICCIDStatus() iccid:$iccid gsdkResponse:$gsdkResponse")
        collector.emit(
            when (gsdkResponse.isSuccess) {
                // A success with no response object still becomes an error, with no API error and
                // code 0.
                true -> gsdkResponse.responseObject
                    ?.let { RepositoryResult.Success(data = it) }
                    ?: RepositoryResult.Error(null, 0)

                // A missing errorInfo makes the code read EngineerSDK:null and leaves the
                // description null.
                false -> RepositoryResult.Error(
                    DabApiError(
                        null,
                        listOf(
                            DabError(
                                "EngineerSDK:${gsdkResponse.errorInfo?.errorCode}",
                                gsdkResponse.errorInfo?.errorDescription,
                                null,
                                null,
                                null
                            )
                        )
                    ),
                    0
                )
            }
        )
    }
}
