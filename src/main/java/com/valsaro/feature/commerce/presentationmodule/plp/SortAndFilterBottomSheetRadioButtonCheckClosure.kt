/*
 * Singleton semantics callback: Compose passes it a receiver, and calling heading() on it lets
 * screen readers reach the node through heading navigation.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlin.jvm.internal.Lambda

/**
 * Marks the node as a heading.
 */
internal object SortAndFilterBottomSheetRadioButtonCheckClosure : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
