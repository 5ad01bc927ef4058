package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Displays a modal bottom sheet containing detailed specifications.
 *
 * @param modifier Modifier handed on to the sheet content.
 * @param isSheetOpen Determines whether the bottom sheet is displayed.
 * @param uiStateCart Current UI state containing product details.
 * @param onNavigateBack Callback to navigate back.
 * @param onDismissRequest Callback when the sheet is dismissed.
 *
 * **Usage Example:**
 * ```
 * SpecificationBottomSheet(
 *     isSheetOpen = true,
 *     uiStateCart = uiState,
 *     onNavigateBack = { navController.popBackStack() },
 *     onDismissRequest = { dismiss() }
 * )
 * ```
 */

@Composable
fun SpecificationBottomSheet(
    onNavigateBack: () -> Unit,
    uiStateCart: ProductDetailsUiState,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    // The sheet is only composed while isSheetOpen is true, so closing it drops the sheet and its
    // remembered state; reopening starts from a fresh state.
    if (isSheetOpen) {
        // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
        // half-expanded stop in between.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier.padding(top = TMOTheme.spacing.size20),
            sheetState = sheetState
        ) {
            // The caller's modifier is handed on here, while the sheet itself gets only the top
            // padding; BottomSheetContent does not apply it either.
            BottomSheetContent(onNavigateBack, modifier, uiStateCart, onDismissRequest)
        }
    }
}

/**
 * Renders the content inside the bottom sheet.
 *
 * @param modifier Not applied to the layout.
 * @param uiProductState Current UI state containing product details.
 * @param onNavigateBack Callback to navigate back.
 * @param onDismissRequest Callback when the sheet is dismissed.
 */
@Composable
fun BottomSheetContent(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    uiProductState: ProductDetailsUiState,
    onDismissRequest: () -> Unit
) {
    // fillMaxSize lets the specification content take the whole sheet height below the top
    // padding, with items stacked from the top.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onNavigateBack is not handed to SpecificationScreen; only onDismissRequest reaches the
        // screen.
        SpecificationScreen(
            uiProductState = uiProductState,
            navigateUp = onDismissRequest,
        )
    }
}
