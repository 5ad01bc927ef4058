/*
 * Draws a left-pointing arrow icon, 33 dp square and tinted with the theme's primary text color,
 * as a composable lambda object.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

/* Back arrow icon. */
internal object ComposableSingletonsIMEIValidationScreenKtClosure2 : @Composable () -> Unit {

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke() {
        // Positional Material3 Icon arguments: the image vector, then "Back" as the content
        // description that accessibility services announce, then the size modifier, then the tint
        // taken from TMOTheme.
        Icon(
            Icons.Filled.KeyboardArrowLeft,
            "Back",
            Modifier.size(33.dp),
            TMOTheme.colors.text_primary
        )
    }
}
