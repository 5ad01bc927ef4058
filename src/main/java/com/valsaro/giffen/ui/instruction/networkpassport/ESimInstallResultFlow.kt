package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffen.core.esim.ICCIDStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the eSIM install has completed; failed states show an error page.
 */
class ESimInstallResultFlow(
    private val upstream: Flow<Pair<ESimErrors, ICCIDStatus>>,
    private val model: ESimDownloadViewModel
) : Flow<Boolean> {
    /**
     * Each emitted status becomes one Boolean, and error states still emit false after showing the
     * page.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            ESimInstallResultCollector(collector, model)
        )
    }
}
