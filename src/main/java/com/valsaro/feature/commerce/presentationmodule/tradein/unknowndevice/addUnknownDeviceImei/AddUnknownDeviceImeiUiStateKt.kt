/*
 * Declares the IMEI length constant, 15, for this package's code.
 */
@file:JvmName("AddUnknownDeviceImeiUiStateKt")

package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

const val IMEI_NUMBER_LENGTH = 15
