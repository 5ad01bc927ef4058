/*
 * Empty callback, passed as onVerifyTradeIn in the ineligible preview; tapping does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

internal val IneligibleValuePreviewOnDismiss: () -> Unit = {}
