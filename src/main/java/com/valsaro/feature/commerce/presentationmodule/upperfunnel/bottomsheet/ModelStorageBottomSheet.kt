/*
 * Shows a modal bottom sheet with no drag handle while isSheetOpen is true, and renders the model
 * storage screen inside it. The same dismiss callback goes to both the sheet and the screen.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ModelStorageBottomSheetScreen

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModelStorageBottomSheet(isSheetOpen: Boolean, onDismissRequest: () -> Unit) {
    // When this is false, the sheet is left out of composition.
    if (isSheetOpen) {
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest()},
            dragHandle = null,
        ) {
            BottomSheetContent(onDismissRequest = onDismissRequest)
        }
    }
}

@Composable
fun BottomSheetContent(onDismissRequest: () -> Unit) {
    ModelStorageBottomSheetScreen(onDismissRequest = onDismissRequest)
}
