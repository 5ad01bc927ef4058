/*
 * Defines a lazily built, cached 24 by 24 vector drawn as one opaque black path made of two closed
 * shapes: a flat bar along the bottom and a downward-pointing arrow above it. The first read of
 * download assembles the ImageVector with ImageVector.Builder and stores it in cachedDownload, and
 * later reads return that stored instance.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Stays null until download is first read; while it is null each read rebuilds the vector, and
 * assigning it changes what download returns.
 */
var cachedDownload: ImageVector? = null

val download: ImageVector
    get() {
        cachedDownload?.let { return it }
        return ImageVector
            .Builder(
                name = "Download",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                addPath(
                    pathData =
                        PathBuilder()
                            .apply {
                                // The first relative move starts from the origin, so it lands at
                                // absolute (19, 20); the bar then runs through (5, 20), (5, 18)
                                // and (19, 18), giving a strip 2 units tall.
                                moveToRelative(19f, 20f)
                                horizontalLineToRelative(-14f)
                                verticalLineToRelative(-2f)
                                horizontalLineToRelative(14f)
                                close()
                            }.apply {
                                // Arrow tip at (12, 16), head corners at (5, 9) and (19, 9), shaft
                                // from x 9 to x 15 rising to y 3.
                                moveTo(12f, 16f)
                                lineTo(5f, 9f)
                                horizontalLineToRelative(4f)
                                verticalLineToRelative(-6f)
                                horizontalLineToRelative(6f)
                                verticalLineToRelative(6f)
                                horizontalLineToRelative(4f)
                                close()
                            }.nodes,
                    fill = SolidColor(Color(0xFF000000)),
                )
            }.build()
            .also { cachedDownload = it }
    }
