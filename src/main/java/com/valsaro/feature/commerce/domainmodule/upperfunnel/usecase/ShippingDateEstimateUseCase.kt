/*
 * Builds the estimated ship date line for a product as a Paragraph: a bold prefix, then a plain "
 * from - to" date range. A range is shown only for in-stock, pre-order and back-order items, and
 * only when both dates are known. Every other case yields null, so callers can leave the line out.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.extension.formatToAbbreviatedMonthWithDay
import com.valsaro.core.common.extension.formatWithPattern
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement
import java.time.LocalDate

class ShippingDateEstimateUseCase {

    operator fun invoke(
        availabilityStatus: AvailabilityStatus?,
        estShipDateFrom: LocalDate?,
        estShipDateTo: LocalDate?,
        prefix: String
    ): Paragraph? {
        return when (availabilityStatus) {
            AvailabilityStatus.IN_STOCK,
            AvailabilityStatus.PRE_ORDER,
            AvailabilityStatus.BACK_ORDER ->
                if (estShipDateFrom != null && estShipDateTo != null) {
                    // Both ends are formatted separately, and the start always uses the "MMM d"
                    // pattern. For example, a start of March 3 becomes "Mar 3".
                    val dateFrom = estShipDateFrom.formatWithPattern("MMM d")
                    val dateTo = estShipDateTo.formatToAbbreviatedMonthWithDay()
                    Paragraph(
                        TextElement.Bold(text = prefix),
                        TextElement.Plain(text = " $dateFrom - $dateTo"),
                    )
                } else {
                    null
                }

            // The when covers every enum value plus null, so adding a new status forces a decision
            // here.
            AvailabilityStatus.OUT_OF_STOCK, null -> null
        }
    }
}
