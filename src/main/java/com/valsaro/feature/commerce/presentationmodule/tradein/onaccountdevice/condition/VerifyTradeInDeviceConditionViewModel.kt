package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

/**
 * Compared as an exact string, so spelling and case must match.
 */
const val CARRIER_T_MOBILE = "T-Mobile"

const val TRANSACTION_TYPE_UPGRADE = "UPGRADE"

const val CONCEPT_TYPE_IMEI_OR_MAKE = "IMEI_OR_MAKE"
