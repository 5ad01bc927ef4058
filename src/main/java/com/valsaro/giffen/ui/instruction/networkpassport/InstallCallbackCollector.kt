/*
 * Turns each install callback from the view model's install state into a result of the download
 * flow. Success emits a fixed success string downstream. A failure throws an APIException built
 * from the AEM error texts, and the view model's failure counter picks the retryable or the final
 * error. Null and any other callback value are ignored.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class InstallCallbackCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: ESimDownloadViewModel,
    private val errors: ESimErrors
) : FlowCollector<ESimDownloadViewModel.ESimInstallCallBack?> {
    override suspend fun emit(value: ESimDownloadViewModel.ESimInstallCallBack?) =
        handleInstallCallBack(value)

    private suspend fun handleInstallCallBack(eSimInstallCallBack: ESimDownloadViewModel.ESimInstallCallBack?) {
        // Every callback, including null, is logged before it is handled.
        TmoLog.i("Giffen downloadESIM() eSimInstallCallBack: $eSimInstallCallBack")
        when (eSimInstallCallBack) {
            is ESimDownloadViewModel.ESimInstallCallBack.Success ->
                collector.emit("installation successfully")
            is ESimDownloadViewModel.ESimInstallCallBack.Failure -> {
                // Below three failures the retryable error is shown, afterwards the final one
                if (viewModel.installESimFailTimes < 3) {
                    // The counter lives on the view model and is only incremented here, never
                    // reset. At 0, 1 and 2 the retryable error is thrown; from 3 onward the final
                    // one is thrown.
                    viewModel.installESimFailTimes++
                    throw APIException(
                        dabError = DabError(
                            "0",
                            "EngineerSDK ${eSimInstallCallBack.error}",
                            errors.eSimInstallFail.message,
                            desc = errors.eSimInstallFail.desc,
                            cta = errors.eSimInstallFail.cta.map { aemCta ->
                                ErrorCTA(aemCta.ctaTitle, aemCta.ctaAction)
                            }
                        )
                    )
                }
                // Reached only when the counter is already 3 or more, because the branch above
                // always throws.
                throw APIException(
                    dabError = DabError(
                        "0",
                        "EngineerSDK ${eSimInstallCallBack.error}",
                        errors.eSimInstallFailMaxTimes.message,
                        desc = errors.eSimInstallFailMaxTimes.desc,
                        cta = errors.eSimInstallFailMaxTimes.cta.map { aemCta ->
                            ErrorCTA(aemCta.ctaTitle, aemCta.ctaAction)
                        }
                    )
                )
            }
            else -> {
            }
        }
    }
}
