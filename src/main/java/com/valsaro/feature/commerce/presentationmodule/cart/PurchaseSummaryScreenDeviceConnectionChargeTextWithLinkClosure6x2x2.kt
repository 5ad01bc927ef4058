/*
 * Configures focus properties so that any element using this shared block can never receive focus.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.focus.FocusProperties

internal object PurchaseSummaryScreenDeviceConnectionChargeTextWithLinkClosure6x2x2 : Function1<FocusProperties, Unit> {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.canFocus = false
    }
}
