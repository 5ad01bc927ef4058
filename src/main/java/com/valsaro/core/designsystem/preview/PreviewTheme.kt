/*
 * Wraps preview content in a themed, centered column. PreviewTheme checks for inspection mode,
 * then picks the Magenta or Metro theme by the style's subtype and passes its darkTheme flag.
 * Inside that theme, PreviewColumn reads colors and spacing from TMOTheme.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.theme.TMOThemeMetro
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun PreviewTheme(
    modifier: Modifier = Modifier,
    style: PreviewStyle = PreviewStyle.Magenta(darkTheme = false),
    content: @Composable ColumnScope.() -> Unit,
) {
    val isInspection = LocalInspectionMode.current
    if (isInspection) {
        // Only the Magenta and Metro subtypes match; a plain PreviewStyle or any other subclass
        // matches no branch, so nothing is composed.
        when (style) {
            is PreviewStyle.Magenta -> {
                TMOThemeMagenta(darkTheme = style.darkTheme) {
                    PreviewColumn(modifier, content)
                }
            }
            is PreviewStyle.Metro -> {
                TMOThemeMetro(darkTheme = style.darkTheme) {
                    PreviewColumn(modifier, content)
                }
            }
        }
    } else {
        // Outside inspection mode no theme is added and only content is passed, so the column uses
        // a default Modifier.
        PreviewColumn(content = content)
    }
}

/**
 * A basic preview column.
 */
@Composable
fun PreviewColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Background is appended after the caller's modifier, so padding the caller sets lies outside
    // the filled area.
    Column(
        modifier = modifier.background(
            color = TMOTheme.colors.fill.backgroundPrimary
        ),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}
