/*
 * Carries optional shipping-block text and maps the stored availability status to the matching
 * message, also deciding purchasability from that same status.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph

data class ShippingBlockCopy(
    val shippingTitleCopy: String? = null,
    val shippingCopy: Paragraph? = null,
    val getItFasterCopy: Paragraph? = null,
    val outOfStockCopy: String? = null,
    val preOrderCopy: String? = null,
    val backOrderCopy: String? = null,
    val availabilityStatus: AvailabilityStatus? = null
) {
    /**
     * In-stock and missing status both yield null, so no availability message applies.
     */
    fun availabilityCopy(): String? {
        return when (availabilityStatus) {
            AvailabilityStatus.OUT_OF_STOCK -> outOfStockCopy
            AvailabilityStatus.PRE_ORDER -> preOrderCopy
            AvailabilityStatus.BACK_ORDER -> backOrderCopy
            AvailabilityStatus.IN_STOCK -> null
            null -> null
        }
    }

    fun canBePurchased(): Boolean {
        // A null status counts as purchasable; only OUT_OF_STOCK blocks purchase.
        return availabilityStatus != AvailabilityStatus.OUT_OF_STOCK
    }
}
