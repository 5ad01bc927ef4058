/*
 * Takes a Boolean and ignores it; the full-value preview passes it as navigateUp.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

internal val FullValuePreviewOnToggle: (Boolean) -> Unit = {}
