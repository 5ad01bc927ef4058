/*
 * Decodes the cart's upgrade-flow content and converts it into the domain UpgradeFlowSection. The
 * toModel extension passes each nested section DTO through its matching toModel, then copies the
 * flat label strings across by name. Two fields are relaxed on the way: a null outstanding-balance
 * section stays null, and a null header label becomes an empty string. The four remove-line dialog
 * strings keep their nullability into the model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.UpgradeFlowSection
import kotlinx.serialization.Serializable

/**
 * Named arguments make this mapping independent of property order. For example,
 * outstandingBalanceHeaderLabel = null yields "" here, while removeLineDialogTitle = null is
 * passed through unchanged.
 */
internal fun UpgradeFlowSectionDto.toModel() = UpgradeFlowSection(
    deviceSection = deviceSection.toModel(),
    tradeInSection = tradeInSection.toModel(),
    outstandingBalanceSection = outstandingBalanceSection?.toModel(),
    connectionChargeSection = connectionChargeSection.toModel(),
    p360Section = p360Section.toModel(),
    accessorySection = accessorySection.toModel(),
    promotionSection = promotionSection.toModel(),
    deliveryOptionsSection = deliveryOptionsSection.toModel(),
    outstandingBalanceHeaderLabel = outstandingBalanceHeaderLabel ?: "",
    subTotalLabel = subTotalLabel,
    shippingLabel = shippingLabel,
    shippingMethodLabel = shippingMethodLabel,
    freeLabel = freeLabel,
    estimatedTaxLabel = estimatedTaxLabel,
    costBreakdownLabel = costBreakdownLabel,
    viewPurchaseSummaryLabel = viewPurchaseSummaryLabel,
    promotionSavingLabel = promotionSavingLabel,
    totalLabel = totalLabel,
    checkoutButtonLabel = checkoutButtonLabel,
    outOfStockLabel = outOfStockLabel,
    outOfStockDescriptionLabel = outOfStockDescriptionLabel,
    outOfStockButtonTitleLabel = outOfStockButtonTitleLabel,
    removeLineDialogTitle = removeLineDialogTitle,
    removeLineDialogDescription = removeLineDialogDescription,
    removeLineDialogRemoveButtonLabel = removeLineDialogRemoveButtonLabel,
    removeLineDialogCancelButtonLabel = removeLineDialogCancelButtonLabel
)

/**
 * Non-null Strings must appear in the JSON. The four mutable remove-line dialog properties default
 * to null, so the payload may leave them out. Because they are var, code holding the DTO can also
 * change them after decoding.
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
