/*
 * Defines which edges of a view must lie on screen and tests that against the view's bounds.
 * boundsCheck places the view's left and top from its visible bounds, shifting values of zero or
 * below by the given offset. It then extends them by the full actual width and height to get the
 * right and bottom edges. Each edge counts as on screen when it lies between 0 and the screen's
 * width or height, inclusive, and the receiver value picks which combination is returned.
 */
package com.valsaro.analytics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

enum class VisibilityCheck {
    COMPLETELY,
    START,
    TOP,
    END,
    BOTTOM;

    companion object {
        fun VisibilityCheck.boundsCheck(
            visibleViewBounds: Rect,
            actualViewBounds: Rect,
            screenBounds: android.graphics.Rect,
            offset: Offset
        ): Boolean {
            // A left of 0 or less is shifted by offset.x; e.g. left -20 with offset.x 50 gives 30,
            // while left 10 stays 10 whatever the offset.
            val viewLeftWithoutOffsetCorrection: Float = visibleViewBounds.left
                .let { if (it > 0) it else it + offset.x }
            // Right comes from the actual width, not the visible width, so a clipped view still
            // yields its full right edge; e.g. left 30 with width 200 gives 230.
            val objectRightWithoutOffsetCorrection = viewLeftWithoutOffsetCorrection + actualViewBounds.width
            val viewTopWithOffset = visibleViewBounds.top
                .let { if (it > 0) it else it + offset.y }
            val objectBottomWithOffset = viewTopWithOffset + actualViewBounds.height

            val objectLeftIsOnScreen = 0f <= viewLeftWithoutOffsetCorrection && viewLeftWithoutOffsetCorrection <= screenBounds.width()
            val objectTopIsOnScreen = 0f <= viewTopWithOffset && viewTopWithOffset <= screenBounds.height()
            val objectRightIsOnScreen = 0f <= objectRightWithoutOffsetCorrection && objectRightWithoutOffsetCorrection <= screenBounds.width()
            val objectBottomIsOnScreen = 0f <= objectBottomWithOffset && objectBottomWithOffset <= screenBounds.height()

            // An edge counts only if its own line is on screen and at least one of its two ends is
            // too; e.g. START needs left in range plus top or bottom in range.
            val startInVisibleRegion = objectLeftIsOnScreen && (objectTopIsOnScreen || objectBottomIsOnScreen)
            val topInVisibleRegion = objectTopIsOnScreen && (objectLeftIsOnScreen || objectRightIsOnScreen)
            val endInVisibleRegion = objectRightIsOnScreen && (objectTopIsOnScreen || objectBottomIsOnScreen)
            val bottomInVisibleRegion = objectBottomIsOnScreen && (objectLeftIsOnScreen || objectRightIsOnScreen)
            // Holds only when left, top, right and bottom are each within the screen.
            val completelyInVisibleRegion = startInVisibleRegion && topInVisibleRegion && endInVisibleRegion && bottomInVisibleRegion

            return when (this) {
                START -> startInVisibleRegion
                TOP -> topInVisibleRegion
                END -> endInVisibleRegion
                BOTTOM -> bottomInVisibleRegion
                COMPLETELY -> completelyInVisibleRegion
            }
        }
    }
}
