/*
 * Renders the next page of the icon catalogue preview. It takes the 20 enum entries that follow
 * the page in ComposableSingletonsExtrasPreviewsKtClosure18, skips any without a drawable, and
 * shows each remaining icon in a labelled row inside a full-width, top-aligned column. The
 * Function3 shape lets the object stand in for column content.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.jvm.functions.Function3

/**
 * Icons at indices 41..60 of [TMOIcon.values()].
 *
 * Each icon that has a drawable gets one [DemoPreviewRow] labelled with its
 * name, showing the icon via [rememberTMOIconPainter] + [Icon] at
 * `Modifier.size(TMOTheme.spacing.size32)`, tinted with the primary label color.
 */
internal object ComposableSingletonsExtrasPreviewsKtClosure19 : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // With 41..60 inclusive on both ends, this window starts right after the 21..40 window, so
        // the two pages share no icon; slice throws IndexOutOfBoundsException when the enum has
        // fewer than 61 constants.
        val icons = TMOIcon.values().slice(41..60)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Skipping icons whose drawableRes is 0 means the row count can be below 20.
            icons.forEach { icon ->
                if (icon.drawableRes != 0) {
                    DemoPreviewRow(label = icon.name) {
                       // Each icon is drawn at the theme's size32 spacing token and tinted with
                       // the primary label color.
                       Icon(painter = rememberTMOIconPainter(icon), contentDescription = icon.name, modifier = Modifier.size(TMOTheme.spacing.size32), tint = TMOTheme.colors.text.labelPrimary)
                   }
                }
            }
        }
    }
}
