/*
 * Sets a fixed, non-localized content description so accessibility services read the node as
 * loading.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object PPUAddressScreenPPUAddressScreenClosure2 :
    (SemanticsPropertyReceiver) -> Unit {
        override fun invoke(semantics: SemanticsPropertyReceiver) {
            semantics.contentDescription = "Loading"
        }
    }
