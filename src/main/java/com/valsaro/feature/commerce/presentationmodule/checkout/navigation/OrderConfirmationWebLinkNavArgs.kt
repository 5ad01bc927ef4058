/*
 * Reads the "webLinkUrl" entry from a SavedStateHandle and throws IllegalStateException if it is
 * missing.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.navigation

import androidx.lifecycle.SavedStateHandle

internal class OrderConfirmationWebLinkNavArgs(val webLinkUrl: String) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(webLinkUrl = checkNotNull(savedStateHandle["webLinkUrl"]))
}
