/*
 * Holds the web view URL for its destination, read from SavedStateHandle under the webLinkUrl key;
 * an absent key throws.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle

internal class OrderConfirmationWebLinkNavArgs(val webLinkUrl: String) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(checkNotNull(savedStateHandle[orderConfirmationWebLinkNavArgs]) as String)
}
