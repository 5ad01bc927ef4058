/*
 * Takes the pair flow's collector and a throwable that may be null. It switches loading off the
 * same way in both cases, so loading is cleared after success and after failure.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.line.model.BYODLinesResponse
import kotlinx.coroutines.flow.FlowCollector

// Hides the loading indicator once the flow completes.
internal class SecondaryLineInfoViewModelGetBYODLinesClosure2x3(private val viewModel: SecondaryLineInfoViewModel) :
    suspend (FlowCollector<Pair<BYODLinesResponse, SwitchAEMContent>>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<BYODLinesResponse, SwitchAEMContent>>, e: Throwable?) {
        // The collector and throwable are both ignored.
        viewModel.onLoading(false)
    }
}
