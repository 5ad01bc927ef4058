/*
 * Holds string constants for the trade-in device condition screen's concept type, transaction type
 * and carrier name.
 */
@file:JvmName("VerifyTradeInDeviceConditionViewModelKt")

package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

const val CONCEPT_TYPE_IMEI_OR_MAKE = "IMEI_OR_MAKE"

const val TRANSACTION_TYPE_UPGRADE = "UPGRADE"

const val CARRIER_T_MOBILE = "T-Mobile"
