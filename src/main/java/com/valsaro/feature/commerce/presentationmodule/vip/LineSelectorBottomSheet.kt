/*
 * Shows a modal bottom sheet whose content is a fixed-height, scrollable column holding a single
 * Continue button. Dismissing the sheet goes to onDismissRequest, and tapping the button goes to
 * onNavigateToPLP. Neither composable keeps any state of its own, so the caller decides what both
 * callbacks do.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.presentationmodule.aal.PADDING_35
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LineSelectorBottomSheet(
    onDismissRequest: () -> Unit,
    onNavigateToPLP: () -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height instead of stopping
    // at a half-height position.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The drag handle is removed, so users close the sheet by dragging it down or by tapping the
    // scrim.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = androidx.compose.ui.Modifier.padding(top = TMOTheme.spacing.size12),
        sheetState = state,
        containerColor = TMOTheme.colors.brand.grayscale100,
        dragHandle = null
    ) {
        LineSelectorScreen(onNavigateToPLP = onNavigateToPLP)
    }
}

@Composable
fun LineSelectorScreen(
    onNavigateToPLP: () -> Unit
) {

    // Because height comes after verticalScroll, it sizes the scrolled content to 400dp. The
    // column scrolls only when the sheet shows less than that.
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size4)
            .verticalScroll(rememberScrollState())
            .height(400.dp)
    ) {
        // The button is always enabled and leads only to onNavigateToPLP; it does not close the
        // sheet.
        TMOPrimaryButton(
            text = "Continue",
            onClick = { onNavigateToPLP() },
            modifier = Modifier
                .semantics {
                    contentDescription = ""
                }
                .fillMaxWidth()
                .padding(top = PADDING_35, bottom = TMO_SCREEN_PADDING),
            enabled = true
        )
    }

}
