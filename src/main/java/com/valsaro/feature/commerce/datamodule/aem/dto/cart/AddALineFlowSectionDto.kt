/*
 * Decodes the add-a-line cart flow's content from JSON and converts it to the domain
 * AddALineFlowSection. The content is four nested section objects plus a set of label strings.
 * kotlinx.serialization fills the DTO tree, then toModel walks it, converting each nested section
 * through its own toModel and copying every string as is. Nothing is defaulted or rewritten, so
 * the model holds exactly what the JSON supplied.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.AddALineFlowSection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nested sections are converted while the constructor arguments are evaluated; the
 * connection-charge conversion is the one in ConnectionChargeSectionDto.kt.
 */
internal fun AddALineFlowSectionDto.toModel(): AddALineFlowSection = AddALineFlowSection(
    eSimDevice = eSimDevice.toModel(),
    pSimDevice = pSimDevice.toModel(),
    planSection = planSection.toModel(),
    connectionChargeSection = connectionChargeSection.toModel(),
    subTotalLabel = subTotalLabel,
    shippingLabel = shippingLabel,
    freeLabel = freeLabel,
    estimatedTaxLabel = estimatedTaxLabel,
    costBreakdownLabel = costBreakdownLabel,
    viewPurchaseSummaryLabel = viewPurchaseSummaryLabel,
    promotionSavingLabel = promotionSavingLabel,
    totalLabel = totalLabel,
    checkoutButtonLabel = checkoutButtonLabel,
    areYouSureDialogLabel = areYouSureDialogLabel,
    areYouSureRemoveItemDialogLabel = areYouSureRemoveItemDialogLabel,
    removeLineDialogDescription = removeLineDialogDescription,
    cancel = cancel,
    remove = remove,
)

@Serializable
data class AddALineFlowSectionDto(
    @SerialName("eSimDevice") val eSimDevice: ESimDeviceDto,
    @SerialName("pSimDevice") val pSimDevice: PSimDeviceDto,
    @SerialName("planSection") val planSection: PlanSectionDto,
    @SerialName("connectionChargeSection") val connectionChargeSection: ConnectionChargeSectionDto,
    @SerialName("subTotalLabel") val subTotalLabel: String,
    @SerialName("shippingLabel") val shippingLabel: String,
    @SerialName("freeLabel") val freeLabel: String,
    @SerialName("estimatedTaxLabel") val estimatedTaxLabel: String,
    @SerialName("costBreakdownLabel") val costBreakdownLabel: String,
    @SerialName("viewPurchaseSummaryLabel") val viewPurchaseSummaryLabel: String,
    @SerialName("promotionSavingLabel") val promotionSavingLabel: String,
    @SerialName("totalLabel") val totalLabel: String,
    @SerialName("checkoutButtonLabel") val checkoutButtonLabel: String,
    @SerialName("areYouSureDialogLabel") val areYouSureDialogLabel: String,
    @SerialName("areYouSureRemoveItemDialogLabel") val areYouSureRemoveItemDialogLabel: String,
    @SerialName("removeLineDialogDescription") val removeLineDialogDescription: String,
    @SerialName("cancel") val cancel: String,
    @SerialName("remove") val remove: String
)
