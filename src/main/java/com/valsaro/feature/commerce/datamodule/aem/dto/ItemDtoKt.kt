package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.datamodule.aem.dto.cart.toModel as toDeviceConnectionChargeModel
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.toModel as toEstimatedTaxSectionModel
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.toModel as toPurchaseSummaryModel
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.toModel as toReviewCartModel
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.toModel as toVerifyTradeInDeviceFlowModel
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.toModel as toWhatIsTradeInBalanceSheetContentModel
import com.valsaro.feature.commerce.datamodule.aem.dto.editShippingAddress.toModel as toEditShippingAddressContentModel
import com.valsaro.feature.commerce.datamodule.aem.dto.editShippingMethod.toModel as toEditShippingMethodContentModel
import com.valsaro.feature.commerce.datamodule.aem.dto.imei.toModel as toCheckESimCompatibilityContentModel
import com.valsaro.feature.commerce.datamodule.aem.dto.landing.toModel as toLandingAemContentModel
import com.valsaro.feature.commerce.datamodule.aem.dto.modelStorageBottomSheet.toModel as toModelStorageBottomSheetContentModel
import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.toModel as toOrderConfirmationModel
import com.valsaro.feature.commerce.datamodule.aem.dto.pdp.toModel as toPdpModel
import com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder.toModel as toPlaceYourOrderModel
import com.valsaro.feature.commerce.datamodule.aem.dto.plp.toModel as toProductListAemContentModel
import com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan.toModel as toAALEligibleErrorModel
import com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan.toModel as toAalRatePlanScreenModel
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.toModel as toEditTradeInModel
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.toModel as toHowTradeInWorksModel
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.toModel as toTradeInDeviceDetailScreenModel
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.toModel as toAddTradeInDeviceScreenModel
import com.valsaro.feature.commerce.datamodule.aem.dto.tradein.toModel as toTradeInQuestionModel
import com.valsaro.feature.commerce.datamodule.cart.dto.toModel as toProductDetailViewContentModel
import com.valsaro.feature.commerce.datamodule.cart.dto.policyTermsCondition.toModel as toAgreementViewContentModel
import com.valsaro.feature.commerce.datamodule.protectionplan.dto.toModel as toP360ContentModel
import com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional.toModel as toTradeInPromotionalModel
import com.valsaro.feature.commerce.domainmodule.aem.model.CommerceContent

/**
 * Map AEM content from datalayer to domain layer
 */
fun ItemDto.toModel() = CommerceContent(
    checkESimCompatibilityContent = checkESimCompatibilityContent.toCheckESimCompatibilityContentModel(),
    reviewCart = reviewCart.toReviewCartModel(),
    deviceConnectionChargeContent = deviceConnectionCharge.toDeviceConnectionChargeModel(),
    agreementViewContent = agreementViewContent.toAgreementViewContentModel(),
    placeYourOrder = placeYourOrder.toPlaceYourOrderModel(),
    productDetailViewContent = productDetailViewContent.toProductDetailViewContentModel(),
    pdpReviewContent = pdpReviewContent.toPdpModel(),
    specificationViewContent = specificationViewContent.toPdpModel(),
    estimatedTaxSection = estimatedTax.toEstimatedTaxSectionModel(),
    p360Content = p360Content.toP360ContentModel(),
    verifyTradeInDevice = verifyTradeInDevice.toVerifyTradeInDeviceFlowModel(),
    tradeInFullPromotionalViewContent = tradeInFullPromotionViewContent.toTradeInPromotionalModel(),
    tradeInFMVPromotionalViewContent = tradeInFMVPromotionViewContent.toTradeInPromotionalModel(),
    tradeInNOPromotionalViewContent = tradeInNoPromotionViewContent.toTradeInPromotionalModel(),
    aalRatePlanScreen = aalRatePlanScreen.toAalRatePlanScreenModel(),
    errorPage = errorPage?.map { it.toAALEligibleErrorModel() } ?: emptyList(),
    editShippingMethodContent = editShippingMethodContent.toEditShippingMethodContentModel(),
    editShippingAddressContent = editShippingAddressContent.toEditShippingAddressContentModel(),
    plpScreen = plpScreen.toProductListAemContentModel(),
    orderConfirmation = orderConfirmation.toOrderConfirmationModel(),
    purchaseSummary = purchaseSummary.toPurchaseSummaryModel(),
    addressesScreen = addressesScreen.toModel(),
    editTradeIn = editTradeIn.toEditTradeInModel(),
    tradeInDeviceDetailScreen = tradeInDeviceDetailScreen.toTradeInDeviceDetailScreenModel(),
    accessoryWallScreen = accessoryWallScreen.toModel(),
    whatIsTradeInBalanceSheetContent = whatIsTradeInBalanceSheetContent.toWhatIsTradeInBalanceSheetContentModel(),
    howTradeInWorks = howTradeInWorksContent.toHowTradeInWorksModel(),
    deviceConditionFAQContent = deviceConditionFAQContent.toModel(),
    shopLanding = shopLanding.toLandingAemContentModel(),
    addTradeInDeviceScreen = addTradeInDeviceScreen.toAddTradeInDeviceScreenModel(),
    tradeInModelAndStorage = tradeInModelAndStorage.toModelStorageBottomSheetContentModel(),
    tradeInQuestions = tradeInQuestions.map { it.toTradeInQuestionModel() }
)
