/*
 * Builds a full-width preview column with one row per TMOPaymentIcon entry, in enum order, with
 * none skipped. Each row is labelled with the entry's name and holds two captioned columns: the
 * painter from rememberTMOPaymentIconPainter with true, captioned Active, then the painter with
 * false, captioned Disabled. The scope argument is unused, and the inner Column supplies its own
 * layout.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.rememberTMOPaymentIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

internal object ComposableSingletonsExtrasPreviewsKtClosure7 : @Composable ColumnScope.() -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: ColumnScope) {
        val icons = TMOPaymentIcon.values()
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            for (paymentIcon in icons) {
                // Both state columns below are passed to DemoPreviewRow as one content lambda, so
                // each entry's two states stay in the same labelled row.
                DemoPreviewRow(paymentIcon.name) {
                    Column {
                        Icon(
                            painter = rememberTMOPaymentIconPainter(paymentIcon, true),
                            contentDescription = "${paymentIcon.name} | active",
                            tint = Color.Unspecified,
                        )
                        Text(
                            text = "Active",
                            style = TMOTheme.types.bodySmNormal,
                            color = TMOTheme.colors.text.labelPrimary,
                        )
                    }
                    Column {
                        Icon(
                            painter = rememberTMOPaymentIconPainter(paymentIcon, false),
                            contentDescription = "${paymentIcon.name} | disabled",
                            tint = Color.Unspecified,
                        )
                        Text(
                            text = "Disabled",
                            style = TMOTheme.types.bodySmNormal,
                            color = TMOTheme.colors.text.labelPrimary,
                        )
                    }
                }
            }
        }
    }
}
