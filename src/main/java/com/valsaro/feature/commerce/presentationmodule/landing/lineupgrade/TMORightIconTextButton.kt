/*
 * Draws a tappable row with a centred text label followed by an icon, and calls onClick when any
 * part of the row is tapped.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.lineupgrade

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun TMORightIconTextButton(label: String, tmoIcon: TMOIcon, modifier: Modifier, onClick: () -> Unit) {
    // clickable is chained after the caller's modifier, so the whole row, text and icon alike, is
    // the tap target, and any size or padding the caller sets applies to it.
    Row(modifier = modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        // copy keeps every other attribute of the theme's bodyLgStrong style and only forces the
        // font size to 16sp.
        Text(
            text = label, style = TMOTheme.types.bodyLgStrong.copy(fontSize = 16.sp), color = TMOTheme.colors.text_primary, textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        // With a null contentDescription the icon is treated as decorative, so accessibility
        // services announce only the label.
        Icon(
            painter = rememberTMOIconPainter(icon = tmoIcon), contentDescription = null
        )
    }
}
