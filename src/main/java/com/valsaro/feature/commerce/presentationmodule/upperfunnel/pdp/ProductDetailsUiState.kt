/*
 * Gathers the state of a product details view into one data class, whose defaults describe the
 * view before content arrives: display state Loading, default label, price and shipping objects,
 * an empty next-step text and no review, promo, line or trade-in data.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.text.AnnotatedString
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductDetailStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewStatistics
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ShippingBlockCopy
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.CustomerLineData
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState

/**
 * Every property has a default, so ProductDetailsUiState() alone is a valid starting value and
 * callers pass only what they know. Properties declared var, such as isContinueButtonEnabled, the
 * three promo dialog flags, outstandingBalance and customerLineData, can be reassigned on an
 * existing instance, while val properties change only through copy(). All of them take part in the
 * generated equals, hashCode and copy. isEipEligible is a nullable Boolean that starts as false
 * rather than null, while isUpgradeEligibility and isStandardPlan start as true.
 */
data class ProductDetailsUiState(
    val displayState: DisplayState = DisplayState.Loading,
    val staticLabelStrings: ProductDetailStrings = ProductDetailStrings(),
    val prices: PriceStrings = PriceStrings(),
    val shippingBlockCopy: ShippingBlockCopy = ShippingBlockCopy(),
    val tradeInInfo: SelectedTradeInUiState? = null,
    var isContinueButtonEnabled: Boolean = false,
    val productInformation: ProductInformation = ProductInformation(),
    val reviewStatistics: ReviewStatistics? = null,
    val promoUiState: PromotionUiState? = null,
    val cartErrorMessage: String? = null,
    val isCartLoading: Boolean = false,
    val lineInformation: LineInformation? = null,
    val tradeInLineName: String? = null,
    val tradeInDeviceInfo: String? = null,
    val nextStepText: AnnotatedString = AnnotatedString(""),
    val subscriber: Subscriber? = null,
    val isUpgradeEligibility: Boolean = true,
    val isStandardPlan: Boolean = true,
    val aalEligibilityErrorScreenAEM: AALEligibleError? = null,
    val productDetailViewContent: ProductDetailViewContent? = null,
    val promoPricingSku: PromoPricingSku? = null,
    var promoDialogPartialEligible: Boolean = false,
    var promoDialogNotEligible: Boolean = false,
    var promoBottomSheetEligible: Boolean = false,
    var outstandingBalance: Double = 0.00,
    var isEipEligible: Boolean? = false,
    var customerLineData: CustomerLineData? = null,
    var isReviewModelLoaded: Boolean = false,
    val selectedLineUpgrade: LineUpgradeList? = null,
)
