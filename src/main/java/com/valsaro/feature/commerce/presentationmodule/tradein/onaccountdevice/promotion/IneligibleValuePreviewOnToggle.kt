/*
 * Takes a Boolean and ignores it; the ineligible preview passes it as navigateUp.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

internal val IneligibleValuePreviewOnToggle: (Boolean) -> Unit = {}
