/*
 * Renders three sample tidbits with no actions, stacked with the theme's size16 spacing. With no
 * click handler there is nothing to capture, so no Context is read.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.TMOTheme

internal object ComposableSingletonsTMOTidbitKtClosure3 : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(previewScope: ColumnScope) {
        Column(verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16)) {
            // Omits action, which depends on TMOTidbit giving that parameter a default.
            TMOTidbit(
                title = "Information",
                body = "It is impossible to stand backwards on stairs!"
            )

            TMOTidbit(
                title = "Information",
                body = "There are more people in California than Canada, despite the fact that Canada is more than" +
                        "2,000 percent larger in size than California."
            )

            // Omits both title and action, so only the body is passed.
            TMOTidbit(body = "Did you know that Polar bears have black skin. And actually, their fur isn’t white—its see-through, so it appears white as it reflects light.")
        }
    }
}
