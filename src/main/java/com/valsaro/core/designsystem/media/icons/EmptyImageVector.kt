/*
 * Defines a lazily built, cached 24 by 24 vector whose single path has no nodes, so it keeps the
 * standard default size while drawing nothing.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

var cachedEmptyImageVector: ImageVector? = null

val emptyImageVector: ImageVector
    get() {
        cachedEmptyImageVector?.let { return it }
        return ImageVector
            .Builder(
                name = "EmptyImageVector",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                // An empty PathBuilder yields an empty node list, and no fill is given.
                addPath(pathData = PathBuilder().nodes)
            }.build()
            .also { cachedEmptyImageVector = it }
    }
