/*
 * Forwards a chosen sort option index, unchanged, to the view model's sort-selection handler.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

internal class ReviewsScreenReviewsRouteClosure2x2(
    private val viewModel: ReviewsViewModel
): (Int) -> Unit {
    override fun invoke(sortOptionIndex: Int) {
        viewModel.onSortOptionSelected(sortOptionIndex)
    }
}
