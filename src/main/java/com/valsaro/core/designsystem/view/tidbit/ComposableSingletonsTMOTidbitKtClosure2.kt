/*
 * Renders two sample tidbits in a column spaced by the theme's size16 step. Each has the same
 * title and an action that shows a toast. None of them drops its title.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.showToast
import com.valsaro.core.designsystem.theme.TMOTheme

internal object ComposableSingletonsTMOTidbitKtClosure2 : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(previewScope: ColumnScope) {
        Column(verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16)) {
            // Read here, inside composition, because the click lambdas below run outside it and
            // could not read LocalContext themselves.
            val context = LocalContext.current

            TMOTidbit(
                title = "Information",
                body = "It is impossible to stand backwards on stairs!",
                action = TMOTidbitAction(
                    label = "Learn more",
                    onClick = { showToast("action clicked", context) }
                )
            )

            // Uses the same title as the entry above with a longer, two-part body, so the pair
            // differs only in body length.
            TMOTidbit(
                title = "Information",
                body = "There are more people in California than Canada, despite the fact that Canada is more than" +
                        "2,000 percent larger in size than California.",
                action = TMOTidbitAction(
                    label = "Learn more",
                    onClick = { showToast("action clicked", context) }
                )
            )
        }
    }
}
