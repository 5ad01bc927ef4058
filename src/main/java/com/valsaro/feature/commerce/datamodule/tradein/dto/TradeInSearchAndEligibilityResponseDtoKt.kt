/*
 * Converts the deserialized trade-in eligibility response into domain models. It walks down from
 * the top-level list through each entry's devices, their eligibility statuses and their error
 * lists. Optional values that arrive null become empty strings, 0.0 or empty lists, so the domain
 * layer gets non-null values for those fields.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.DeviceInfoError
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.EligibilityStatus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.IneligibleReason
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDeviceInfo
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInEligibility
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibility
import com.valsaro.feature.commerce.extensions.roundTo

fun TradeInSearchAndEligibilityResponseDto.toModel(): TradeInSearchAndEligibility =
    TradeInSearchAndEligibility(
        tradeInEligibility = tradeInEligibility.map { it.toModel() }
    )

/**
 * The lowercase DTO names (accountnumber, accounteligibility) map to camel-case domain fields, and
 * the device list is mapped without a null fallback.
 */
fun TradeInEligibilityDto.toModel(): TradeInEligibility =
    TradeInEligibility(
        accountNumber = accountnumber,
        accountEligibility = accounteligibility,
        tradeInDeviceInfo = deviceInfo.map { it.toModel() }
    )

/**
 * imei is copied as is, while each other optional string defaults to empty. For example, a null
 * maxTradeInValue gives 0.0, and a present one passes through roundTo(2) first.
 */
fun TradeInDeviceInfoDto.toModel(): TradeInDeviceInfo =
    TradeInDeviceInfo(
        imei = imei,
        primaryImei = primaryImei ?: "",
        make = make ?: "",
        model = model ?: "",
        carrier = carrier ?: "",
        memory = memory ?: "",
        marketName = marketName ?: "",
        color = color ?: "",
        tradeInDeviceId = tradeinDeviceId ?: "",
        deviceType = deviceType ?: "",
        eligibilityStatus = eligibilityStatus.map { it.toModel() },
        maxTradeInValue = maxTradeInValue?.roundTo(2) ?: 0.0,
        deviceInfoErrorList = deviceInfoErrorList?.map { it.toModel() } ?: emptyList()
    )

/**
 * A null ineligibleReasons list becomes an empty list, while the indicator and type are copied
 * unchanged.
 */
fun EligibilityStatusDto.toModel(): EligibilityStatus =
    EligibilityStatus(
        eligibilityIndicator = eligibilityIndicator,
        eligibilityType = eligibilityType,
        ineligibleReasons = ineligibleReasons?.map { it.toModel() } ?: emptyList()
    )

/**
 * All three fields are copied directly, with no defaults applied.
 */
fun IneligibleReasonDto.toModel(): IneligibleReason =
    IneligibleReason(
        code = code,
        description = description,
        systemDescription = systemDescription
    )

/**
 * The error code and both messages are copied directly, with no defaults applied.
 */
fun DeviceInfoErrorDto.toModel(): DeviceInfoError =
    DeviceInfoError(
        code = code,
        userMessage = userMessage,
        systemMessage = systemMessage
    )
