package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
