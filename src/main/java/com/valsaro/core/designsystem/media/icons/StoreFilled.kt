/*
 * Builds the solid storefront the first time storeFilled is read and returns that same ImageVector
 * on every later read, as one closed path in a 24 by 24 viewport.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Storefront: a solid body under a wider awning. Built once, then cached.
 */
private var cachedStoreFilled: ImageVector? = null

val storeFilled: ImageVector
    get() {
        // Returns the cached vector if there is one; the builder below runs only while the cache
        // is still null.
        cachedStoreFilled?.let { return it }
        return ImageVector.Builder(name = "StoreFilled", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.NonZero) {
                // The awning runs from (3, 3) to (21, 3) and flares out to x 2 and x 22 at y 9.
                // The body then spans x 4 to 20 down to y 21, so the awning overhangs it by 2 on
                // each side.
                moveTo(3f, 3f)
                lineTo(21f, 3f)
                lineTo(22f, 9f)
                lineTo(20f, 9f)
                lineTo(20f, 21f)
                lineTo(4f, 21f)
                lineTo(4f, 9f)
                lineTo(2f, 9f)
                close()
            }
        }.build().also { cachedStoreFilled = it }
    }
