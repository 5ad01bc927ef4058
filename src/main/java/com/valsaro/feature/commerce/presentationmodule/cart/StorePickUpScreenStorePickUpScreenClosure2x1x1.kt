/*
 * Renders the bottom sheet title from an optional pick-up state as a composable function object
 * that holds only that state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.utils.StorePickUpState

// Centered bottom sheet title, marked as a heading for accessibility
internal class StorePickUpScreenStorePickUpScreenClosure2x1x1(
    private val storePickUpState: StorePickUpState?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null state or a null title falls back to an empty string through orEmpty, so the
        // full-width Text still lays out.
        Text(
            text = storePickUpState?.bottomSheetTitle.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .semantics { heading() },
            textAlign = TextAlign.Center,
            style = TMOTheme.types.headlineXsStrong,
        )
    }
}
