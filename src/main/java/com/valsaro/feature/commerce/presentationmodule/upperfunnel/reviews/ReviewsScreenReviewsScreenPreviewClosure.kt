/*
 * A callback with no arguments that does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

internal object ReviewsScreenReviewsScreenPreviewClosure: () -> Unit {
    override fun invoke() {}

}
