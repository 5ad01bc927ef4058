/*
 * Draws one labelled row per entry of TMOImage.AllImages in a full-width column, with no
 * filtering, so every entry gets a row.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.AllImages
import com.valsaro.core.designsystem.media.TMOImage

// Lists every image, one preview row per image.
internal val AllImagesPreviewContent: @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the iteration order of AllImages.
        TMOImage.AllImages.forEach { image ->
            DemoPreviewRow(image.name) {
                // No modifier or content scale is given, so each image is laid out at its own
                // intrinsic size, and its name doubles as content description.
                Image(
                    image,
                    contentDescription = image.name,
                )
            }
        }
    }
}
