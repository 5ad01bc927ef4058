/*
 * Stateless singleton with the same body as the other heading callbacks; it only sets the heading
 * flag on whatever semantics receiver Compose supplies.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlin.jvm.internal.Lambda

/**
 * Marks the node as a heading.
 */
internal object SortAndFilterBottomSheetRadioButtonCheckSortByPriceClosure : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
