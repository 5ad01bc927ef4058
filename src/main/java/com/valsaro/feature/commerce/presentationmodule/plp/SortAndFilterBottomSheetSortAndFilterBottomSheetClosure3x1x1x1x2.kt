/*
 * Composable content for the bottom sheet's close control that draws an outlined close icon and
 * takes its accessibility text from the captured product-list UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.jvm.internal.Lambda

/**
 * close icon for sort and filter, described by the close filter label
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x1x2(val uiState: ProductListViewModel.ProductListUIState) :
    Lambda<Unit>(2), (Composer?, Int) -> Unit {
    /**
     * Compose invokes this with the current composer and change bitmask, so the painter lookup
     * below runs as ordinary composable code.
     */
    @androidx.compose.runtime.Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // The painter comes from rememberTMOIconPainter, and theme spacing size20 is added as
        // padding after the icon.
        Icon(
            painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
            contentDescription = uiState.productListAemContent?.sortAndFilterScreen?.closeFilterLabel.toString(),
            modifier = Modifier.padding(
                end = TMOTheme.spacing.size20
            )
        )
    }
}
