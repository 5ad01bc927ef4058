/*
 * Holds one decoded content payload for the commerce screens as a single immutable value. The
 * payload has thirty-two properties, each a nested DTO or a list of them, and each covers one
 * area: cart review, trade-in flows, rate plan, shipping edits, product pages, order placement and
 * confirmation. Data moves one way: kotlinx.serialization builds the whole tree from the input in
 * one pass, and callers then read the section they need by property. The class has no logic, so a
 * format change means editing the property list and the matching nested types together.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.datamodule.aem.dto.cart.DeviceConnectionChargeDto
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.EstimatedTaxSectionDto
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.PurchaseSummaryDto
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.ReviewCartDto
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.VerifyTradeInDeviceFlowDto
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.WhatIsTradeInBalanceSheetContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.editShippingAddress.EditShippingAddressContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.editShippingMethod.EditShippingMethodContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.imei.CheckESimCompatibilityContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.landing.LandingAemContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.modelStorageBottomSheet.ModelStorageBottomSheetContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.OrderConfirmationDto
import com.valsaro.feature.commerce.datamodule.aem.dto.pdp.PdpReviewContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.pdp.SpecificationViewContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder.PlaceYourOrderDto
import com.valsaro.feature.commerce.datamodule.aem.dto.plp.ProductListAemContentDto
import com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan.AALEligibleErrorDto
import com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan.AalRatePlanScreenDto
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.AddTradeInDeviceScreenDto
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.EditTradeInDto
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.HowTradeInWorksDto
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.TradeInDeviceDetailScreenDto
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.TradeInQuestionDto
import com.valsaro.feature.commerce.datamodule.cart.dto.ProductDetailViewContentDto
import com.valsaro.feature.commerce.datamodule.cart.dto.policyTermsCondition.AgreementViewContentDto
import com.valsaro.feature.commerce.datamodule.protectionplan.dto.P360ContentDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional.TradeInFMVPromotionViewContentDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional.TradeInFullPromotionViewContentDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional.TradeInNoPromotionViewContentDto
import kotlinx.serialization.Serializable

@Serializable
data class ItemDto(
    val checkESimCompatibilityContent: CheckESimCompatibilityContentDto,
    val reviewCart: ReviewCartDto,
    val deviceConnectionCharge: DeviceConnectionChargeDto,
    val aalRatePlanScreen: AalRatePlanScreenDto,
    val errorPage: List<AALEligibleErrorDto>,
    val agreementViewContent: AgreementViewContentDto,
    val placeYourOrder: PlaceYourOrderDto,
    val productDetailViewContent: ProductDetailViewContentDto,
    val specificationViewContent: SpecificationViewContentDto,
    val pdpReviewContent: PdpReviewContentDto,
    val estimatedTax: EstimatedTaxSectionDto,
    val p360Content: P360ContentDto,
    val editShippingMethodContent: EditShippingMethodContentDto,
    val editShippingAddressContent: EditShippingAddressContentDto,
    val verifyTradeInDevice: VerifyTradeInDeviceFlowDto,
    val tradeInFullPromotionViewContent: TradeInFullPromotionViewContentDto,
    val tradeInFMVPromotionViewContent: TradeInFMVPromotionViewContentDto,
    val tradeInNoPromotionViewContent: TradeInNoPromotionViewContentDto,
    val plpScreen: ProductListAemContentDto,
    val orderConfirmation: OrderConfirmationDto,
    val purchaseSummary: PurchaseSummaryDto,
    val addressesScreen: AddressesScreenDto,
    val editTradeIn: EditTradeInDto,
    val accessoryWallScreen: AccessoryWallScreenDto,
    val tradeInDeviceDetailScreen: TradeInDeviceDetailScreenDto,
    val whatIsTradeInBalanceSheetContent: WhatIsTradeInBalanceSheetContentDto,
    val howTradeInWorksContent: HowTradeInWorksDto,
    val deviceConditionFAQContent: DeviceConditionFAQContentDto,
    val shopLanding: LandingAemContentDto,
    val addTradeInDeviceScreen: AddTradeInDeviceScreenDto,
    val tradeInModelAndStorage: ModelStorageBottomSheetContentDto,
    val tradeInQuestions: List<TradeInQuestionDto>
)
