package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

/**
 * Deserialized as-is by kotlinx.serialization: every non-null property without a default must be
 * present in the payload or decoding fails. Only outstandingBalanceSection and
 * outstandingBalanceHeaderLabel may be null but must still appear; the four remove-line dialog
 * labels may be absent and stay null.
 */
@Serializable
data class UpgradeFlowSectionDto(
    val deviceSection: DeviceSectionDto,
    val tradeInSection: TradeInSectionDto,
    val outstandingBalanceSection: OutstandingBalanceSectionDto?,
    val connectionChargeSection: ConnectionChargeSectionDto,
    val p360Section: P360SectionDto,
    val accessorySection: AccessorySectionDto,
    val promotionSection: PromotionSectionDto,
    val deliveryOptionsSection: DeliveryOptionsSectionDto,
    val outstandingBalanceHeaderLabel: String?,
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
