/*
 * Gathers the content models for the commerce screens into one serializable object, so a single
 * decoded document supplies the text and settings for the cart, checkout, product, trade-in, rate
 * plan, shipping, order confirmation and landing views. The file holds one data class, and each of
 * its properties holds one screen's or section's model. The kotlinx.serialization plugin generates
 * the serializer for that class. The serializer reads each key from the input and hands its value
 * to that property type's own serializer. The class has no logic and no mutable state, so callers
 * decode it once and then read only the sections they need.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import com.valsaro.feature.commerce.datamodule.aem.dto.AddressesScreen
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.DeviceConnectionCharge
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.EstimatedTaxSection
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ReviewCart
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.WhatIsTradeInBalanceSheetContent
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.policyTermsCondition.AgreementViewContent
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.PurchaseSummary
import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingAddress.EditShippingAddressContent
import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingMethod.EditShippingMethodContent
import com.valsaro.feature.commerce.domainmodule.aem.model.imei.CheckESimCompatibilityContent
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LandingAemContent
import com.valsaro.feature.commerce.domainmodule.aem.model.modelStorageBottomSheet.ModelStorageBottomSheetContent
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.OrderConfirmation
import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.PdpReviewContent
import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.SpecificationViewContent
import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.PlaceYourOrder
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.aem.model.protectionplan.P360Content
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AalRatePlanScreen
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.EditTradeIn
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.HowTradeInWorks
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.TradeInDeviceDetailScreen
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFMVPromotionViewContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFullPromotionViewContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInNoPromotionViewContent
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion

import kotlinx.serialization.Serializable

@Serializable
data class CommerceContent(
    val checkESimCompatibilityContent: CheckESimCompatibilityContent,
    val reviewCart: ReviewCart,
    val deviceConnectionChargeContent: DeviceConnectionCharge,
    val agreementViewContent: AgreementViewContent,
    val placeYourOrder: PlaceYourOrder,
    val productDetailViewContent: ProductDetailViewContent,
    val specificationViewContent: SpecificationViewContent,
    val pdpReviewContent: PdpReviewContent,
    val estimatedTaxSection: EstimatedTaxSection,
    val p360Content: P360Content,
    val verifyTradeInDevice: VerifyTradeInDeviceFlow,
    val tradeInFullPromotionalViewContent: TradeInFullPromotionViewContent,
    val tradeInFMVPromotionalViewContent: TradeInFMVPromotionViewContent,
    val tradeInNOPromotionalViewContent: TradeInNoPromotionViewContent,
    val aalRatePlanScreen: AalRatePlanScreen,
    val errorPage: List<AALEligibleError>,
    val editShippingMethodContent: EditShippingMethodContent,
    val editShippingAddressContent: EditShippingAddressContent,
    val plpScreen: ProductListAemContent,
    val orderConfirmation: OrderConfirmation,
    val purchaseSummary: PurchaseSummary,
    val addressesScreen: AddressesScreen,
    val editTradeIn: EditTradeIn,
    val accessoryWallScreen: AccessoryWallScreen,
    val tradeInDeviceDetailScreen: TradeInDeviceDetailScreen,
    val whatIsTradeInBalanceSheetContent: WhatIsTradeInBalanceSheetContent,
    val howTradeInWorks: HowTradeInWorks,
    val deviceConditionFAQContent: DeviceConditionFAQContent,
    val shopLanding: LandingAemContent,
    val addTradeInDeviceScreen: AddTradeInDeviceScreenContent,
    val tradeInModelAndStorage: ModelStorageBottomSheetContent,
    val tradeInQuestions: List<TradeInQuestion>
)
