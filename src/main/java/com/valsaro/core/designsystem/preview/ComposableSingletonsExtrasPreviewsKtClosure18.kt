/*
 * Renders one page of an icon catalogue preview. It takes a fixed window of the TMOIcon enum,
 * drops the entries that have no drawable, and lays out one labelled row for each remaining icon
 * in a full-width, top-aligned column. Because the object is a Function3 over ColumnScope,
 * Composer and Int, it can be passed wherever column content is expected.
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
 * Icons at indices 21..40 of [TMOIcon.values()].
 *
 * Each icon that has a drawable gets one [DemoPreviewRow] labelled with its
 * name, showing the icon via [rememberTMOIconPainter] + [Icon] at
 * `Modifier.size(TMOTheme.spacing.size32)`, tinted with the primary label color.
 */
internal object ComposableSingletonsExtrasPreviewsKtClosure18 : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // slice takes an inclusive range, so 21..40 yields 20 entries (21 through 40); it throws
        // IndexOutOfBoundsException if the enum has fewer than 41 constants.
        val icons = TMOIcon.values().slice(21..40)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Icons whose drawableRes is 0 produce no row, so this page can show fewer than 20
            // rows.
            icons.forEach { icon ->
                if (icon.drawableRes != 0) {
                    DemoPreviewRow(label = icon.name) {
                       // The row label and the contentDescription both come from the enum
                       // constant's name, so the visible text matches what accessibility services
                       // read.
                       Icon(painter = rememberTMOIconPainter(icon), contentDescription = icon.name, modifier = Modifier.size(TMOTheme.spacing.size32), tint = TMOTheme.colors.text.labelPrimary)
                   }
                }
            }
        }
    }
}
