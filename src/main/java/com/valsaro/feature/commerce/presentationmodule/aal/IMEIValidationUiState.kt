/*
 * Holds the state of the IMEI validation screen: loading, fetched screen content and eligibility
 * errors, the IMEI and phone inputs, server and global errors, compatibility and port-in results,
 * cart and line identifiers, shipping dates and an amount. Every property has a default, so a new
 * instance starts not loading, with empty inputs, no errors and the initial view shown.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aal.model.DeviceCompatibility
import com.valsaro.feature.commerce.domainmodule.aem.model.imei.CheckESimCompatibilityContent
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AalRatePlanScreen
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.DccAmount
import com.valsaro.feature.commerce.presentationmodule.cart.NonEmptyFieldUiState
import com.valsaro.feature.commerce.presentationmodule.cart.ServerErrorMessage
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.ImeiUiState

/**
 * Most fields are val and change through copy(), but five flags are var and can also be set on an
 * existing instance. All constructor fields count in equals and copy. hasError sits in the body,
 * so equals ignores it and every copy computes it again: copying with an empty IMEI value gives
 * true.
 */
data class IMEIValidationUiState(
    val isLoading: Boolean = false,
    val imeiValidationScreenAemContent: CheckESimCompatibilityContent? = null,
    val ratePlanScreenContent: AalRatePlanScreen? = null,
    val aalEligibleErrorContentList: List<AALEligibleError>? = null,
    val filteredAalEligibleError: AALEligibleError? = null,
    val imeiNumber: ImeiUiState = ImeiUiState.withoutValidation(newValue = ""),
    val phoneNumber: NonEmptyFieldUiState = NonEmptyFieldUiState.withoutValidation(""),
    val serverResponseErrorMessage: ServerErrorMessage? = null,
    val error: ApplicationGlobalError? = null,
    val deviceCompatibility: DeviceCompatibility? = null,
    val isShowInitialView: Boolean = true,
    var isPhysicalSimSelected: Boolean = false,
    var isSwitchToESimSelected: Boolean = false,
    var isProductDetailsSuccess: Boolean = false,
    var isHandsetAalEligible: Boolean = false,
    var isSuccess: Boolean = false,
    val cartId: String = "",
    val lineId: String = "",
    val sku: String? = "",
    val estimatedShipFromDate: String? = "",
    val estimatedShipToDate: String? = "",
    val simType: String? = "",
    val isPortInValid: Boolean = false,
    val portInIneligibilityReason: String? = "",
    val checkCompatibilityEnable: Boolean = false,
    val isCheckCompatibilitySuccess: Boolean = false ,
    val isPortInCompatibilitySuccess: Boolean = false,
    val dccAmount: DccAmount? = null

    ) {
    // Computed once at construction from whether an IMEI value has been entered
    val hasError: Boolean = imeiNumber.value.isEmpty()
}
