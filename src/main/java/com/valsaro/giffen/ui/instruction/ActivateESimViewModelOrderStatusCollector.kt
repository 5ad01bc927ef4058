/*
 * Turns each order-status response from a flow into one of three outcomes: navigation to eSIM
 * download, a timed wait, or a full-screen error page on the view model. emit hands every response
 * to handleOrderStatus. An activated first order line stops loading, picks the Samsung or Pixel
 * download screen, and cancels the scope. Otherwise only attempt 2 classifies the response as
 * cancelled, failed or pending. The pending branch shares viewModel.onActivateESimCallTimes across
 * instances to decide which buttons to offer.
 */
package com.valsaro.giffen.ui.instruction

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.util.ORDER_STATUS_LINE_ACTIVATED
import com.valsaro.giffen.util.extension.formatTel
import com.valsaro.giffen.util.isSamsungDevice
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * The attempt value is fixed per instance: only 2 reaches the error branches, and any other value
 * just waits.
 */
class ActivateESimViewModelOrderStatusCollector(
    private val attempt: Int,
    private val viewModel: ActivateESimViewModel,
    private val scope: CoroutineScope
) : FlowCollector<OrderStatusResponse> {

    override suspend fun emit(value: OrderStatusResponse) {
        handleOrderStatus(value)
    }

    /**
     * Handles the order status response.
     *
     * @param response The order status response to handle.
     */
    private suspend fun handleOrderStatus(response: OrderStatusResponse) {
        TmoLog.d("Fetch orderStatusResponse success: $response")

        // Only the first order line counts. An empty orderLines or a null lineStatus gives null,
        // which never matches, so that response falls through to the waiting or error path.
        val currentOrderStatus = response.orderLines.firstOrNull()?.lineStatus?.lowercase(Locale.ROOT)

        // Both sides are lowercased with Locale.ROOT, so "ACTIVATED" and "activated" match the
        // same entry.
        val orderStatusFound = ORDER_STATUS_LINE_ACTIVATED.any { status ->
            status.lowercase(Locale.ROOT) == currentOrderStatus
        }

        if (currentOrderStatus?.isNotBlank() == true && orderStatusFound) {
            viewModel.onLoading(false)
            // Navigate to the appropriate ESIM installation flow
            if (isSamsungDevice()) {
                viewModel.navigateToSamsungDownload()
            } else {
                viewModel.navigateToPixelDownload()
            }
            // Cancelling the scope stops any further responses from being handled once navigation
            // has started. The return also keeps the error branches below from running.
            scope.cancel("Status completed, no more api calls")
            return
        }

        // On any attempt other than 2, the collector suspends 5000 ms and returns without showing
        // anything to the user.
        if (attempt != 2) {
            delay(5000)
            return
        }

        when {
            // Order matters here. An exact, case-insensitive "Cancelled" is checked before the
            // "fail" substring, so "FAILED" or "PaymentFailure" land in the second branch.
            response.status.equals("Cancelled", ignoreCase = true) -> {
                viewModel.prospectFactRepository.saveCartError("CALL_CARE")
                showEsimInstallFailed(response)
            }

            response.status.contains("fail", ignoreCase = true) -> {
                viewModel.prospectFactRepository.saveCartError("CALL_CARE")
                showOrderActivationFailed(response)
            }

            else -> {
                // Handle eSIM pending state
                viewModel.onActivateESimCallTimes++
                val errorCTA = mutableListOf(
                    ErrorCTA("Try again", "goback")
                )
                // The counter rises on each pending result at attempt 2. The first two times the
                // page offers only "Try again", and from the third onward (count 3, 4, …) a home
                // button is added.
                if (viewModel.onActivateESimCallTimes >= 3) {
                    errorCTA.add(ErrorCTA("Return to Example app home", "home"))
                }
                viewModel.onLoading(false)
                viewModel.onFullScreenErrorPage(
                    throwable = APIException(
                        dabError = DabError(
                            message = "Your eSIM is pending",
                            subStatus = response.subStatus,
                            desc = "Please wait a little longer, then try to install your eSIM again.  ",
                            cta = errorCTA,
                        )
                    )
                )
                viewModel.analyticsESIMInstructionUseCase.analyticsESIMError("eSIM Pending")
            }
        }
    }

    /**
     * Looks up the ESIM_INSTALL_UNAVAILABLE entry in the error-page content and falls back to
     * built-in text for each field on its own. An entry with only one CTA therefore keeps its
     * first button and uses the default "Back to app home"/"home" for the second.
     */
    private fun showEsimInstallFailed(response: OrderStatusResponse) {
        // Get AEM content for ESIM_INSTALL_UNAVAILABLE
        val esimInstallFailed = viewModel.viewState.errorPageAEMContent?.find {
            it.errorCase == "ESIM_INSTALL_UNAVAILABLE"
        }

        viewModel.onLoading(false)

        val title = esimInstallFailed?.message ?: "Your eSIM install failed"
        val description = esimInstallFailed?.desc ?: "Please contact our Team of Experts to get help installing your eSIM. "

        val primaryCTATitle = esimInstallFailed?.cta?.getOrNull(0)?.ctaTitle ?: "Contact us"
        // A supplied action goes through formatTel. Without one, the default dial string is
        // formatted the same way.
        val primaryCTA = esimInstallFailed?.cta?.getOrNull(0)?.ctaAction?.let { it.formatTel }
            ?: "dial:18005550100".formatTel

        val secondaryCTATitle = esimInstallFailed?.cta?.getOrNull(1)?.ctaTitle ?: "Back to app home"
        val secondaryCTA = esimInstallFailed?.cta?.getOrNull(1)?.ctaAction?.let { it.formatTel } ?: "home"

        viewModel.onFullScreenErrorPage(
            throwable = APIException(
                dabError = DabError(
                    code = "ESIM_INSTALL_UNAVAILABLE",
                    subStatus = response.subStatus,
                    message = title,
                    cta = listOf(
                        ErrorCTA(primaryCTATitle, primaryCTA),
                        ErrorCTA(secondaryCTATitle, secondaryCTA)
                    ),
                    desc = description
                )
            )
        )
        viewModel.analyticsESIMInstructionUseCase.analyticsActivateESimScreenError("eSIM Install Failed")
    }

    /**
     * Shows the order activation failed error page.
     */
    private fun showOrderActivationFailed(response: OrderStatusResponse) {
        // Get the AEM content for Order Activation Status Failed
        val orderActivationFailed = viewModel.viewState.errorPageAEMContent?.find {
            it.errorCase == "ORDER_ACTIVATION_STATUS_FAILED"
        }

        viewModel.onLoading(false)

        val title = orderActivationFailed?.message ?: ""
        val description = orderActivationFailed?.desc ?: ""

        val primaryCTATitle = orderActivationFailed?.cta?.getOrNull(0)?.ctaTitle ?: "Contact us"
        val primaryCTA = orderActivationFailed?.cta?.getOrNull(0)?.ctaAction?.let { it.formatTel }
            ?: "dial:18005550100".formatTel
        val primaryCTAAnalyticCallback =
            ActivateESimViewModelOnActivateLineActionClosure1x1x5x2(viewModel, orderActivationFailed)

        val secondaryCTATitle = orderActivationFailed?.cta?.getOrNull(1)?.ctaTitle ?: "Back to app home"
        val secondaryCTA = orderActivationFailed?.cta?.getOrNull(1)?.ctaAction?.let { it.formatTel } ?: "home"

        viewModel.onFullScreenErrorPage(
            throwable = APIException(
                dabError = DabError(
                    code = "ORDER_ACTIVATION_STATUS_FAILED",
                    subStatus = response.subStatus,
                    message = title,
                    cta = listOf(
                        ErrorCTA(primaryCTATitle, primaryCTA, primaryCTAAnalyticCallback),
                        ErrorCTA(secondaryCTATitle, secondaryCTA)
                    ),
                    desc = description
                )
            )
        )
        // Logging comes only after the error page has been requested, so it records the case that
        // was actually shown.
        viewModel.analyticsESIMInstructionUseCase.analyticsESIMError3x("eSIM Install Failed x3")
    }
}
