/*
 * Handles focus changes by printing a message to standard output.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.focus.FocusState

/**
 * Logs the focus state it receives.
 */
internal object AddressesScreenAddressesScreenClosure1x1x3x1x9x1x1x1 : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // isFocused is tested first, so a node that is focused itself prints only the first
        // message. When neither flag is set, nothing is printed.
        if (focusState.isFocused) {
            println("I'm focused!")
        } else if (focusState.hasFocus) {
            println("A child of mine has focus!")
        }
    }
}
