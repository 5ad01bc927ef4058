/*
 * Turns each mapped install status into a Boolean for the downstream collector: true only for
 * INSTALLED, false for everything else. Statuses not listed in the when also show a full-screen
 * error built from the error content, record a cart error, and may advance the model's shared
 * retryCount.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffen.core.esim.ICCIDStatus
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ESimInstallResultCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: ESimDownloadViewModel
) : FlowCollector<Pair<ESimErrors, ICCIDStatus>> {
    override suspend fun emit(
        value: Pair<ESimErrors, ICCIDStatus>
    ) {
        // A Boolean is emitted for every status, so false is passed on too;
        // ESimDownloadCompleteCollector navigates only on true.
        val shouldLoop = when (value.second) {
            ICCIDStatus.INSTALLED -> {
                true
            }

            // These states emit false without an error page and leave retryCount untouched.
            ICCIDStatus.RELEASED,
            ICCIDStatus.AVAILABLE,
            ICCIDStatus.DOWNLOADED -> {
                false
            }

            else -> {
                // Retry messaging until the third failure, then the max-times messaging
                val downloadErrorCta =
                    if (model.retryCount < 3) {
                        // Starting from 0, the first three failures get eSimInstallFail and raise
                        // the count to 3; the fourth and later failures get
                        // eSimInstallFailMaxTimes.
                        model.retryCount++
                        value.first.eSimInstallFail
                    } else value.first.eSimInstallFailMaxTimes

                TmoLog.i(
                    "Giffen checkESIMDownloadStatus() npESimErrors.cta:${downloadErrorCta.cta}"
                )

                // Each CTA in the chosen content becomes an ErrorCTA with its title and action, in
                // the same order.
                model.onFullScreenErrorPage(
                    throwable = APIException(
                        dabError = DabError(
                            code = "ESIM_INSTALL_UNAVAILABLE",
                            title = downloadErrorCta.message,
                            desc = downloadErrorCta.desc,
                            cta = downloadErrorCta
                                .cta.map { ErrorCTA(it.ctaTitle, it.ctaAction) }
                        )
                    )
                )
                model.prospectFactRepository.saveCartError("ESIM_INSTALL_UNAVAILABLE")
                false
            }
        }

        collector.emit(shouldLoop)
    }
}
