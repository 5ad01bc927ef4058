/*
 * Places the caller's sample and its label side by side in a row that fills the width, with
 * spacing.size16 between them and both centred vertically.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * One row of a gallery preview: the sample, then its name, on one line.
 */
@Composable
internal fun DemoPreviewRow(label: String, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The sample is placed first, so when samples differ in width their labels start at
        // different x positions from one row to the next.
        content()
        Text(text = label, style = TMOTheme.types.bodyMdNormal, color = TMOTheme.colors.text.highContrastPrimary)
    }
}
