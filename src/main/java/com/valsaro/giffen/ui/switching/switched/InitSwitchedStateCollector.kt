/*
 * Takes each pair of order status and switch content and turns it into screen state on the shared
 * SwitchedViewModel. It first stores the welcome page content and records whether the first plan
 * line chose to port in later. It then clears the cart, order ID, line and eSIM caches and logs
 * analytics events. Finally it checks the first order line and routes either to the view model's
 * success handler or to a full-screen error.
 */
package com.valsaro.giffen.ui.switching.switched

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.esim.ESimSetupFlow
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.data.meta.MetaGiffenEvent
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.util.ORDER_STATUS_LINE_ACTIVATED
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.meta.MetaEvent
import com.valsaro.pr.mytmobile.analytics.meta.MetaEventType

import kotlinx.coroutines.flow.FlowCollector

class InitSwitchedStateCollector(private val viewModel: SwitchedViewModel) :
    FlowCollector<Pair<OrderStatusResponse, SwitchAEMContent>> {
    override suspend fun emit(value: Pair<OrderStatusResponse, SwitchAEMContent>) {
        handleSwitchResult(value)
    }

    /**
     * All the steps run in order for each emitted pair; the line-info lookup runs before
     * lineInfoRepository.clearCache.
     */
    private suspend fun handleSwitchResult(data: Pair<OrderStatusResponse, SwitchAEMContent>) {
        val (orderStatusResponse, switchContent) = data
        viewModel.switchedViewState = viewModel.switchedViewState.copy(
            aemContent = switchContent.postSwitchWelcomePage
        )
        TmoLog.d("Giffen saveIsPortInLater and clear switching cache")
        // Only the first line's intent counts; missing plan info or an empty line list yields
        // null, so isPortInLater is false.
        val portInIntent = viewModel.lineInfoRepository.getPlanLinesInfo()?.lines?.firstOrNull()
            ?.portInIntent
        val isPortInLater = portInIntent == PortInIntent.PORT_IN_LATER
        viewModel.prospectFactRepository.saveIsPortInLater(isPortInLater)
        viewModel.prospectFactRepository.clearCartAndOrderId()
        viewModel.lineInfoRepository.clearCache()
        viewModel.esimRepository.clearCache(ESimSetupFlow.SWITCHING)

        // Success analytics are sent for every result, including one that later shows the error
        // page.
        viewModel.tmoMetaAnalyticsRepository.addMetaEvents(
            listOf(
                MetaEvent(
                    MetaEventType.CUSTOM,
                    MetaGiffenEvent.APP_SWITCH_SUCCESS.value
                ),
                MetaEvent(
                    MetaEventType.STANDARD,
                    "Donate"
                )
            ),
            false
        )

        // Lines that are not physical SIMs must report an activated status
        var isOrderError = false
        // A null simType or empty orderLines fails this equals check, so it is treated as
        // non-physical and must show an activated status; "PSIM" matches because case is ignored.
        if (!orderStatusResponse.orderLines.firstOrNull()?.simType.equals("pSIM", true)) {
            val orderStatus = orderStatusResponse.orderLines.firstOrNull()?.lineStatus?.lowercase()
            // Both sides are lowercased; a null lineStatus matches nothing, and a blank matching
            // entry also counts as an error.
            isOrderError =
                ORDER_STATUS_LINE_ACTIVATED.firstOrNull { it.lowercase() == orderStatus }.isNullOrBlank()
        }

        if (!isOrderError) {
            TmoLog.d("Giffen saveNewCustomer")
            viewModel.prospectFactRepository.saveNewCustomer()
            viewModel.onSuccessOrderStatusHandle(
                orderStatusResponse,
                switchContent.postSwitchWelcomePage
            )
        } else {
            // The error page carries the order's subStatus along with dial and home actions.
            viewModel.prospectFactRepository.saveCartError("CALL_CARE")
            val errorDetails = DabError(
                title = "Something went wrong",
                subStatus = orderStatusResponse.subStatus,
                desc = "We weren’t able to process your request at this time. Please try again later.",
                cta = listOf(
                    ErrorCTA("Contact us", "dial:18005550100"),
                    ErrorCTA("Return to Northwind app home", "home")
                )
            )
            viewModel.onFullScreenErrorPage(throwable = APIException(dabError = errorDetails))
        }
    }
}
