package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Row for the not-set label, rendered above the first actual dropdown
 * option. The list content only adds it when the label is non-null.
 */
internal class NotSetLabelItem(
    private val notSetLabel: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Passes false for both flags and a no-op click, so this row is never shown as selected
        // and choosing it changes nothing.
        CustomisedDropdownMenuItem(
            notSetLabel,
            false,
            false,
            EmptyDropdownClick,
        )
    }
}
