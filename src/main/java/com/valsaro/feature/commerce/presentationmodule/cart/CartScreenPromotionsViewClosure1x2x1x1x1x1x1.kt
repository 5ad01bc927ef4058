package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ReviewCart

/**
 * Holds the review cart and reads it only when invoked, so the label reflects the cart supplied at
 * construction.
 */
internal class CartScreenPromotionsViewClosure1x2x1x1x1x1x1(private val cart: ReviewCart) :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Each invocation reads the promotion label again from the cart rather than caching it.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // fetching label from AEM model
        val label = cart.upgradeFlow.promotionSection.promotionLabel

        // Using Semantics modifier "ContentDescription" key to set description of view
        semantics.contentDescription = label
    }
}
