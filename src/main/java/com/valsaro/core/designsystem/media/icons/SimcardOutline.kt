/*
 * Builds the SIM card outline the first time simcardOutline is read and returns that same
 * ImageVector on every later read. The shape is a single path made of two contours drawn in one 24
 * by 24 viewport: an outer card with a cut corner and an inner card inset from it.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * SIM card outline: a card with a cut top-left corner, its inside cut out (even-odd fill). Built once, then cached.
 */
private var cachedSimcardOutline: ImageVector? = null

val simcardOutline: ImageVector
    get() {
        // Returns the cached vector if there is one; the builder below runs only while the cache
        // is still null.
        cachedSimcardOutline?.let { return it }
        return ImageVector.Builder(name = "SimcardOutline", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                // Outer contour, starting at the top end of the cut corner: right to x 19, down to
                // y 22, left to x 5, then up to y 7, and close() draws the diagonal cut back to
                // (10, 2).
                moveTo(10f, 2f)
                lineTo(19f, 2f)
                lineTo(19f, 22f)
                lineTo(5f, 22f)
                lineTo(5f, 7f)
                close()
                // Inner contour, 2 units in from every edge; its diagonal from (10.83, 4) to (7,
                // 7.83) is parallel to the outer cut and 2 units from it, so the painted band is
                // the same width all round.
                moveTo(10.83f, 4f)
                lineTo(7f, 7.83f)
                lineTo(7f, 20f)
                lineTo(17f, 20f)
                lineTo(17f, 4f)
                close()
            }
        }.build().also { cachedSimcardOutline = it }
    }
