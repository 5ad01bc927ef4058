/*
 * Takes a Boolean and ignores it; the updated-value preview passes it as navigateUp.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

internal val UpdatedValuePreviewOnToggle: (Boolean) -> Unit = {}
