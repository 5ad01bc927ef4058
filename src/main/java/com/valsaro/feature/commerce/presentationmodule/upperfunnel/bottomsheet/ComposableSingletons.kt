package com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Singleton composable lambda holding the model storage bottom sheet content.
 */
internal object `ComposableSingletons$ModelStorageBottomSheetKt` {
    /**
     * Shared lambda instance, so the sheet content is not reallocated on each recomposition.
     */
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        ModelStorageBottomSheetContent()
    }

}
