/*
 * Groups per-edge border styles and an optional shape, with each edge falling back to the all
 * style unless set itself.
 */
package com.valsaro.core.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class BorderStyles(
    val all: BorderStyle = BorderStyle(),
    val shape: Shape? = null,
    val top: BorderStyle = all,
    val bottom: BorderStyle = all,
    val start: BorderStyle = all,
    val end: BorderStyle = all
) {
    companion object {
        /**
         * Applies one style to all four edges with RoundedCornerShape corners.
         */
        fun rounded(borderStyle: BorderStyle, cornerDp: Dp) =
            BorderStyles(borderStyle, RoundedCornerShape(cornerDp))
    }
}
