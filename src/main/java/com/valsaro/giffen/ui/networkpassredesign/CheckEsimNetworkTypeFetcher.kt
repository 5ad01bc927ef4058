/*
 * Second step of the eSIM check: it takes the compatibility flag and error content and records the
 * not-eligible error in a shared reference. It then either throws that error or starts the network
 * type request for this device.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.CommonErrorAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.NPESimError
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.NetworkTypeResponse
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffen.util.GiffenBuildConfig
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

internal class CheckEsimNetworkTypeFetcher(
    private val commonErrorAEMModel: Ref.ObjectRef<CommonErrorAEMModel?>,
    private val viewModel: EligibleCheckViewModel,
) {
    suspend operator fun invoke(pair: Pair<Boolean, NPESimError>): Flow<RepositoryResult<NetworkTypeResponse, DabApiError>> {
        val (isESimCompatible, commonError) = pair

        // Stored before the compatibility test so that later steps, such as the dual-eSIM check,
        // can throw this same error from the shared reference.
        commonErrorAEMModel.element = commonError.notEligibleError1

        if (!isESimCompatible){
            TmoLog.e("Giffen checkESIMEligibility() isESimCompatible: $isESimCompatible")
            // The !! relies on notEligibleError1 being non-null. Throwing here ends the flow with
            // this error, and no network type request is made.
            throw APIException(dabError = with(viewModel) { commonErrorAEMModel.element!!.toDabError() })
        }

        // The check runs against the actual device model.
        return viewModel.dabRepository.getNetworkType(
            make = GiffenBuildConfig.manufacturer,
            model = GiffenBuildConfig.model
        )
    }
}
