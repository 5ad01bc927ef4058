/*
 * Handles each order status response from a flow and picks one of three outcomes for secondary
 * line setup. If the first order line is not in an activated state, it shows one full-screen
 * error. If the response status reports a failure, it shows a different full-screen error.
 * Otherwise it saves the request and navigates on with the response encoded as JSON. Error text
 * and actions come from the view model's content list, matched by error case, with fallbacks for
 * missing entries or fields. The activation check runs first, so a failed status on a
 * non-activated line shows the first error.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.util.ORDER_STATUS_LINE_ACTIVATED
import com.valsaro.giffen.util.extension.formatTel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import java.util.Locale

class OrderStatusCollector(
    private val viewModel: SecondaryLineSetupViewModel,
    private val request: OrderStatusRequest,
) : FlowCollector<OrderStatusResponse> {

    override suspend fun emit(orderStatusResponse: OrderStatusResponse) {
        // Only the first order line is checked. An empty list or a null status gives null here,
        // which matches no entry, so the status below ends up blank.
        val lineStatus = orderStatusResponse.orderLines.firstOrNull()?.lineStatus?.lowercase(Locale.ROOT)
        // Empty when the first line is not in one of the activated states
        val status = ORDER_STATUS_LINE_ACTIVATED.find {
            // Both sides are lowercased with Locale.ROOT, so the match ignores case and does not
            // vary with the device locale.
            it.lowercase(Locale.ROOT) == lineStatus
        }.orEmpty()
        when {
            // A blank result means no activated state matched the first line's status.
            status.isBlank() -> {
                val errorPage =
                    viewModel.secondaryLineViewState.errorPageAEMContent?.find {
                        it.errorCase == "ORDER_ACTIVATION_FAILED"
                    }
                viewModel.analyticsSwitchingUseCase.accountErrorScreens(
                    errorMsg = errorPage?.desc.orEmpty(),
                )
                viewModel.onFullScreenErrorPage(
                    throwable = APIException(
                        dabError = DabError(
                            code = "ORDER_ACTIVATION_FAILED",
                            subStatus = orderStatusResponse.subStatus,
                            message = errorPage?.message.orEmpty(),
                            desc = errorPage?.desc.orEmpty(),
                            cta = listOf(
                                ErrorCTA(
                                    title = errorPage?.cta?.firstOrNull()?.ctaTitle.orEmpty(),
                                    action = errorPage?.cta?.firstOrNull()?.ctaAction ?: "goback",
                                ),
                            ),
                        ),
                    ),
                )
            }
            // This branch is reached only for an activated line. Any status containing "fail" in
            // any letter case counts.
            orderStatusResponse.status.contains("fail", ignoreCase = true) -> {
                val errorPage =
                    viewModel.secondaryLineViewState.errorPageAEMContent?.find {
                        it.errorCase == "ORDER_ACTIVATION_STATUS_FAILED"
                    }
                viewModel.analyticsSwitchingUseCase.accountErrorScreens(errorPage?.desc.orEmpty())
                viewModel.onFullScreenErrorPage(
                    throwable = APIException(
                        dabError = DabError(
                            code = "ORDER_ACTIVATION_STATUS_FAILED",
                            subStatus = orderStatusResponse.subStatus,
                            message = errorPage?.message.orEmpty(),
                            desc = errorPage?.desc
                                ?: "Please contact our Team of Experts to get help.",
                            cta = listOf(
                                ErrorCTA(
                                    title = errorPage?.cta?.firstOrNull()?.ctaTitle
                                        ?: "Contact us",
                                    action = errorPage?.cta?.firstOrNull()?.ctaAction
                                        ?.formatTel ?: "dial:18005550100".formatTel,
                                ),
                                ErrorCTA(
                                    title = errorPage?.cta?.getOrNull(1)?.ctaTitle
                                        ?: "Back to app home",
                                    action = errorPage?.cta?.getOrNull(1)?.ctaAction?.formatTel
                                        ?: "home",
                                ),
                            ),
                        ),
                    ),
                )
            }
            else -> {
                // On success the request is stored first, and then the whole response is encoded
                // with the view model's json instance and handed to the navigation action.
                viewModel.lineInfoRepository.saveOrderStatusRequest(request)
                viewModel.navigateToSecondaryLineCompatibilityAction.invoke(
                    viewModel.json.encodeToString(
                        orderStatusResponse,
                    ),
                )
            }
        }
    }

}
