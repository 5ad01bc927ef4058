/*
 * Draws one labelled row per TMOIcon constant inside a full-width column, leaving out every
 * constant whose imageVector equals the vector imported as EmptyImageVector.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.icons.emptyImageVector as EmptyImageVector

// Lists every icon that has a real image, one preview row per icon.
internal val AllIconsPreviewContent: @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Rows appear in enum declaration order; values() returns a fresh array on each call, so
        // the whole walk repeats whenever this content recomposes.
        TMOIcon.values().forEach { icon ->
            if (icon.imageVector != EmptyImageVector) {
                DemoPreviewRow(icon.name) {
                    // The constant's name is reused as content description, and with no tint
                    // passed the icon takes the current content color.
                    Icon(
                        icon.imageVector,
                        contentDescription = icon.name,
                    )
                }
            }
        }
    }
}
