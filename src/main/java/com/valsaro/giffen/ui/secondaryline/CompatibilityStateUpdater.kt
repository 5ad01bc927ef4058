/*
 * Turns each pair of AEM content and order status into the secondary-line compatibility view
 * state. It reads the first order line for the active and port-in numbers and records on the view
 * model whether the line is a port-in. It reports that flag to analytics and picks the port-in or
 * no-port-in content block. The flag must be set before compatibilityData is chosen, because the
 * choice reads it back from the model.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.formatPhoneNumber
import kotlinx.coroutines.flow.FlowCollector

class CompatibilityStateUpdater(private val model: SecondaryLineCompatibilityViewModel) : FlowCollector<Pair<SwitchAEMContent, OrderStatusResponse>> {
    override suspend fun emit(value: Pair<SwitchAEMContent, OrderStatusResponse>) {
        with(value) {
            val page = first.secondaryLineActivationPage
            val faqPage = first.infoPage.transferFAQ
            val orderStatus = second
            val ownerName = "${orderStatus.firstName} ${orderStatus.lastName}"
            // Prefers the line's own phoneNumber and falls back to its port-in number. An empty
            // orderLines gives null. For example, a line with no phoneNumber but a port-in number
            // yields the same formatted value as portInNumber.
            val activeNumber =
                orderStatus.orderLines.firstOrNull()
                    .run { this?.phoneNumber ?: this?.portIn?.phoneNumber }
                    ?.let { formatPhoneNumber(it) }
            // The order status holds the invited line only (its lines carry no invitation code), so its first line decides whether it is a port-in
            val portInNumber =
                orderStatus.orderLines.firstOrNull()
                    ?.portIn
                    ?.phoneNumber
                    ?.let { formatPhoneNumber(it) }
            // Port-in is set only when that line has a port-in
            // number; no matching line means no port-in.
            model.isSecondaryLinePortIn = portInNumber != null
            // Runs after the flag is assigned so analytics receives the value just computed.
            model.analyticsSwitchingUseCase.checkCompatibility(model.isSecondaryLinePortIn)
            val compatibilityData =
                if (model.isSecondaryLinePortIn) page.compatiblePortIn else page.compatibleNoPortIn

            fun updateViewState() {
                with(compatibilityData) {
                    // Copying the current state keeps every field not listed below unchanged.
                    val state = model.secondaryLineCompatibilityViewState
                    model.setSecondaryLineCompatibilityViewState(state.copy(
                        pageTitle = title,
                        pageSubTitle = subTitle
                            .aemReplaceFirst(ownerName)
                            .aemReplaceFirst(activeNumber.orEmpty())
                            .aemReplaceFirst(portInNumber.orEmpty()),
                        linkText = linkText.orEmpty(),
                        buttonText = buttonText,
                        secondaryLineActivateAemContent = page,
                        transferFAQAemContent = faqPage
                    ))
                }
            }
            updateViewState()
        }
    }
}
