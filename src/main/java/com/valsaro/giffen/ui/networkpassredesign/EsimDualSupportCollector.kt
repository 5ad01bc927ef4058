/*
 * Checks each network type response for dual eSIM support. A supported response goes downstream as
 * Unit. An unsupported one throws the not-eligible error that the fetcher stored earlier.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.CommonErrorAEMModel
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.NetworkTypeResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class EsimDualSupportCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: EligibleCheckViewModel,
    private val commonErrorAEMModel: Ref.ObjectRef<CommonErrorAEMModel?>,
) : FlowCollector<NetworkTypeResponse?> {
    override suspend fun emit(response: NetworkTypeResponse?) {
        // A null response fails here with a NullPointerException, not with the eSIM error.
        if (!response!!.dualESIMSupport) {
            TmoLog.e("Giffen checkESIMEligibility() dualESIMSupport: ${response.dualESIMSupport}")
            // Reads the error from the shared reference, so the fetcher must have set it before
            // any response arrives.
            with(viewModel) { commonErrorAEMModel.element!!.toDabError() }.let {
                throw APIException(dabError = it)
            }
        }
        collector.emit(Unit)
    }
}
