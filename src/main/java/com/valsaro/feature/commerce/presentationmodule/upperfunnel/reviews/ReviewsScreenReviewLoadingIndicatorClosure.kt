/*
 * Supplies an empty semantics block: invoking it sets no semantics properties on its receiver.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ReviewsScreenReviewLoadingIndicatorClosure: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {}

}
