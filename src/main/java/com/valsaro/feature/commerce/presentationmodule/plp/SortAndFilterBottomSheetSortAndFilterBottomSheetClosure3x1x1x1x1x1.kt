/*
 * Singleton semantics block with no captured values; invoking it sets the heading flag on the
 * receiver Compose hands over, enabling heading navigation.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlin.jvm.internal.Lambda

/**
 * Marks the node as a heading.
 */
internal object SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x1x1x1 : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
