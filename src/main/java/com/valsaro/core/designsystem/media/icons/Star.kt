/*
 * Builds the star icon the first time star is read and returns that same ImageVector on every
 * later read; the shape is one closed ten-point path in a 24 by 24 viewport.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Five-pointed star: one filled polygon of ten points around the centre. Built once, then cached.
 */
private var cachedStar: ImageVector? = null

val star: ImageVector
    get() {
        // Returns the cached vector if there is one; the builder below runs only while the cache
        // is still null.
        cachedStar?.let { return it }
        return ImageVector.Builder(name = "Star", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.NonZero) {
                // The points alternate between outer tips and inner notches, starting at the top
                // tip (12, 2.8). Each point mirrors its partner across x = 12 (14.47 and 9.53,
                // 21.51 and 2.49), so the star is symmetric. A simple polygon under NonZero fill
                // is painted solid.
                moveTo(12f, 2.8f)
                lineTo(14.47f, 9.4f)
                lineTo(21.51f, 9.71f)
                lineTo(15.99f, 14.1f)
                lineTo(17.88f, 20.89f)
                lineTo(12f, 17f)
                lineTo(6.12f, 20.89f)
                lineTo(8.01f, 14.1f)
                lineTo(2.49f, 9.71f)
                lineTo(9.53f, 9.4f)
                close()
            }
        }.build().also { cachedStar = it }
    }
