/*
 * Empty callback, passed as onVerifyTradeIn in the updated-value preview; tapping does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

internal val UpdatedValuePreviewOnDismiss: () -> Unit = {}
