/*
 * Turns loading off whatever happened; the collector and throwable arguments are ignored, so
 * success and failure act alike.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import kotlinx.coroutines.flow.FlowCollector

internal class ESimDownloadLoadingReset(private val model: ESimDownloadViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable?) {
        model.onLoading(false)
    }
}
