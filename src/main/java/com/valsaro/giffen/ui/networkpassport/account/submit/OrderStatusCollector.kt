package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.util.ORDER_STATUS_LINE_ACTIVATED
import com.valsaro.giffen.util.extension.formatTel
import com.valsaro.giffen.util.isSamsungDevice
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for order status responses.
 *
 * Implements FlowCollector to handle order status updates. When the sub-status
 * matches an activated line status it navigates to the next step; otherwise,
 * on attempt 2, it shows a full screen error page.
 *
 * @property model The AccountSubmitViewModel for state updates and navigation
 * @property scope The coroutine scope for canceling flow collection
 * @property attempt The current retry attempt number
 */
class OrderStatusCollector(
    private val model: AccountSubmitViewModel,
    private val scope: CoroutineScope,
    private val attempt: Int
) : FlowCollector<OrderStatusResponse> {

    /**
     * Handles emitted order status responses by passing them to the internal handler.
     *
     * @param value The order status response from the server
     */
    override suspend fun emit(value: OrderStatusResponse) = handleStatus(value)

    private suspend fun handleStatus(response: OrderStatusResponse) {
        TmoLog.d("Order status: $response")

        // Lowercasing both sides makes the match case-insensitive. A null subStatus stays null and
        // never equals a lowercased entry, so it never counts as complete.
        val normalized = response.subStatus?.lowercase()
        val matchedStatus = ORDER_STATUS_LINE_ACTIVATED
        .firstOrNull { it.lowercase() == normalized }
        // A matching entry that is blank still counts as not complete.
        val isComplete = !matchedStatus.isNullOrBlank()

        // If the status is not complete and attempt is not 2, nothing happens. Loading stays
        // visible and the collector waits for the next emission.
        if (isComplete) {
            // Hide loading before navigation
            model.setAccountSubmitState(
                model.accountSubmitState.copy(isLoading = false)
            )

            // Only the next-step destination depends on the device check. The loading state is
            // already cleared for both paths.
            if (isSamsungDevice()) {
                model.navigateNextSamsung()
            } else {
                model.navigateNextPixel()
            }

            // Navigation and clearing the notification run before the scope is cancelled. Once the
            // scope is cancelled, later suspending work in it would not run.
            model.networkPassportNotifier.cancelNetworkPassportNotification()

            // Stop collecting further updates
            scope.cancel("Order Status complete")
        } else if (attempt == 2) {
            // Hide loading on error
            model.setAccountSubmitState(
                model.accountSubmitState.copy(isLoading = false)
            )

            // On attempt 2, show an error page depending on the sub-status
            if (response.subStatus?.contains("fail", true) == true) {
                // Show failure error page with contact support option
                val activationFailedError = model.errorPageAEMContent
                    ?.firstOrNull { it.errorCase == "ORDER_ACTIVATION_STATUS_FAILED" }

                // Each field falls back to built-in text when the error content has no
                // ORDER_ACTIVATION_STATUS_FAILED entry. The two CTAs come from the entry's first
                // and second CTA by position, so an entry with one CTA still gets the default
                // second button.
                val apiException = APIException(
                    dabError = DabError(
                        code = "ORDER_ACTIVATION_STATUS_FAILED",
                        message = activationFailedError?.message ?: "",
                        messageRaw = response.subStatus,
                        desc = activationFailedError?.desc ?: "",
                        cta = listOf(
                            ErrorCTA(
                                title = activationFailedError?.cta?.firstOrNull()?.ctaTitle ?: "Contact us",
                                action = activationFailedError?.cta?.firstOrNull()?.ctaAction?.formatTel ?: "dial:18005550199".formatTel
                            ),
                            ErrorCTA(
                                title = activationFailedError?.cta?.getOrNull(1)?.ctaTitle ?: "Back to app home",
                                action =  activationFailedError?.cta?.getOrNull(1)?.ctaAction?.formatTel ?:"home",
                            )
                        )
                    )
                )

                // Loading was hidden above, so the error page replaces the spinner.
                model.onFullScreenErrorPage(throwable = apiException)
            } else {
                // Show retry error page
                val retryError = model.errorPageAEMContent
                    ?.firstOrNull { it.errorCase == "ORDER_ACTIVATION_FAILED" }

                // This is the non-failure case, where the sub-status lacks "fail" in any case. It
                // offers a single retry CTA, and its default action is "goback".
                val apiException = APIException(
                    dabError = DabError(
                        code = "ORDER_ACTIVATION_FAILED",
                        message = retryError?.message ?: "Your eSIM is pending",
                        messageRaw = response.subStatus,
                        desc = retryError?.desc ?: "Please wait a little longer, then try to install your eSIM again.",
                        cta = listOf(
                            ErrorCTA(
                                title = retryError?.cta?.firstOrNull()?.ctaTitle ?: "Try again",
                                action = retryError?.cta?.firstOrNull()?.ctaAction ?: "goback"
                            )
                        )
                    )
                )

                model.onFullScreenErrorPage(throwable = apiException)
            }
        }
    }
}
