/*
 * Declares the digit lengths for IMEI and phone number checks as top-level constants.
 */
@file:JvmName("IMEIValidationViewModelKt")

package com.valsaro.feature.commerce.presentationmodule.aal

// Constants for validation
const val IMEI_NUMBER_LENGTH = 15
const val PHONE_NUMBER_LENGTH = 10
