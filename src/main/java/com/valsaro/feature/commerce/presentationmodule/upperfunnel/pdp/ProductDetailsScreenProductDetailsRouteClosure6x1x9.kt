/*
 * A back action that calls navigateUp when canNavigateUp is true and otherwise finishes the given
 * activity.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.fragment.app.FragmentActivity

class ProductDetailsScreenProductDetailsRouteClosure6x1x9(
    private val canNavigateUp: Boolean,
    private val navigateUp: () -> Unit,
    private val fragmentActivity: FragmentActivity?
) : () -> Unit {
    override fun invoke() {
        // canNavigateUp is fixed when the callback is built and is not checked again on each tap.
        if (canNavigateUp) {
            navigateUp()
        } else {
            // When the activity is null, this branch does nothing.
            fragmentActivity?.finish()
        }
    }
}
