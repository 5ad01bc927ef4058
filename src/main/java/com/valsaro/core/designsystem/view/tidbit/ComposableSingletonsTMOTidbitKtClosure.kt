/*
 * Renders three sample tidbits stacked in a column, with the theme's size16 spacing between them.
 * Each tidbit has an action that shows a toast. The object is itself the composable function, so
 * it can be passed wherever a @Composable (ColumnScope) -> Unit is expected. Its invoke builds its
 * own Column inside that scope.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.showToast
import com.valsaro.core.designsystem.theme.TMOTheme

internal object ComposableSingletonsTMOTidbitKtClosure : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(previewScope: ColumnScope) {
        Column(verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16)) {
            // Read during composition because the onClick lambdas run later, outside composition,
            // where LocalContext cannot be read. Each lambda captures this value.
            val context = LocalContext.current

            TMOTidbit(
                title = "Information",
                body = "Did you know that Polar bears have black skin. And actually, their fur isn’t white—its see-through, so it appears white as it reflects light.",
                action = TMOTidbitAction(
                    label = "Learn more",
                    onClick = { showToast("action clicked", context) }
                )
            )

            // The title here is much longer than the first one, so the set covers both short and
            // long titles.
            TMOTidbit(
                title = "Here is a fun fact that you might not know but if you do, that's cool too",
                body = "There are more people in California than Canada, despite the fact that Canada is more than" +
                        "2,000 percent larger in size than California.",
                action = TMOTidbitAction(
                    label = "Learn more",
                    onClick = { showToast("action clicked", context) }
                )
            )

            // Omits the title and relies on the parameter's default, so this entry passes only a
            // body and an action.
            TMOTidbit(
                body = "It is impossible to stand backwards on stairs!",
                action = TMOTidbitAction(
                    label = "Learn more",
                    onClick = { showToast("action clicked", context) }
                )
            )
        }
    }
}
