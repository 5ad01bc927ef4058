/*
 * Builds the outlined storefront the first time store is read and returns that same ImageVector on
 * every later read. Its outer contour uses the same points as storeFilled, and a second, inner
 * rectangle is added to the same path.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Storefront outline: the storeFilled outline with the window cut out (even-odd fill). Built once, then cached.
 */
private var cachedStore: ImageVector? = null

val store: ImageVector
    get() {
        // Returns the cached vector if there is one; the builder below runs only while the cache
        // is still null.
        cachedStore?.let { return it }
        return ImageVector.Builder(name = "Store", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                moveTo(3f, 3f)
                lineTo(21f, 3f)
                lineTo(22f, 9f)
                lineTo(20f, 9f)
                lineTo(20f, 21f)
                lineTo(4f, 21f)
                lineTo(4f, 9f)
                lineTo(2f, 9f)
                close()
                // The window rectangle, x 6 to 18 and y 11 to 19, leaves walls 2 units thick on
                // each side of the body (4 to 6, 18 to 20, 19 to 21, and 9 to 11 below the
                // awning). Even-odd fill makes it a hole whichever way it winds.
                moveTo(6f, 11f)
                lineTo(6f, 19f)
                lineTo(18f, 19f)
                lineTo(18f, 11f)
                close()
            }
        }.build().also { cachedStore = it }
    }
