/*
 * Holds the IMEI length limit that updateImeiNumber truncates input to.
 */
@file:JvmName("AddTradeInDeviceViewModelKt")

package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

const val IMEI_NUMBER_LENGTH = 15
