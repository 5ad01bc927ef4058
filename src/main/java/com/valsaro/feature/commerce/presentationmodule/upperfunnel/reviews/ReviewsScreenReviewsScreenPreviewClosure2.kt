/*
 * Accepts an Int index and ignores it, so invoking it has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

internal object ReviewsScreenReviewsScreenPreviewClosure2: (Int) -> Unit {
    override fun invoke(index: Int) {}

}
