/*
 * Holds the serializable cart upgrade flow content: the nested section models and the text labels
 * for totals, shipping, checkout and out-of-stock states.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Decoding needs every constructor property without a default, so only outstandingBalanceSection
 * may be null among the sections. The four remove-line dialog strings default to null, so input
 * may omit them, and as vars they can be assigned after decoding.
 */
@Serializable
@Immutable
data class UpgradeFlowSection(
    val deviceSection: DeviceSection,
    val tradeInSection: TradeInSection,
    val outstandingBalanceSection: OutstandingBalanceSection?,
    val connectionChargeSection: ConnectionChargeSection,
    val p360Section: P360Section,
    val accessorySection: AccessorySection,
    val promotionSection: PromotionSection,
    val deliveryOptionsSection: DeliveryOptionsSection,
    val outstandingBalanceHeaderLabel: String,
    val subTotalLabel: String,
    val shippingLabel: String,
    val shippingMethodLabel: String,
    val freeLabel: String,
    val estimatedTaxLabel: String,
    val costBreakdownLabel: String,
    val viewPurchaseSummaryLabel: String,
    val promotionSavingLabel: String,
    val totalLabel: String,
    val checkoutButtonLabel: String,
    val outOfStockLabel: String,
    val outOfStockDescriptionLabel: String,
    val outOfStockButtonTitleLabel: String,
    var removeLineDialogTitle: String? = null,
    var removeLineDialogDescription: String? = null,
    var removeLineDialogRemoveButtonLabel: String? = null,
    var removeLineDialogCancelButtonLabel: String? = null,
)
