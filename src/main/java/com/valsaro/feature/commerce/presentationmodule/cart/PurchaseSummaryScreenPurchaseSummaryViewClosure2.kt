package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * The fixed text "Loading" is used as is here, with no string resource lookup, so it is announced
 * the same in every locale.
 */
internal object PurchaseSummaryScreenPurchaseSummaryViewClosure2 : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Sets the content description of the loading indicator for accessibility services.
     */
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics
            .contentDescription = "Loading"
    }
}
