package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect

/**
 * Drawing lambda that clips out the label rectangle from the container,
 * leaving a notch where the floating label sits above the border.
 */
internal class LabelClipDrawer(
    private val labelBounds: MutableState<Rect>
) : (ContentDrawScope) -> Unit {
    /**
     * The label state is read at draw time, so a bounds change redraws without recomposing the
     * container.
     */
    override fun invoke(drawWithContent: ContentDrawScope) {
        // Difference removes this rectangle from the drawable area. For bounds left 16, right 80,
        // height 20 and bottom 20, nothing is drawn from x 16 to 80 and y -10 to 10, so the top
        // border is hidden behind the label.
        drawWithContent.clipRect(
            left = labelBounds.value.left,
            top = -labelBounds.value.height / 2,
            right = labelBounds.value.right,
            bottom = labelBounds.value.bottom / 2,
            clipOp = ClipOp.Difference
        ) {
            // Content drawn outside the clipped rectangle is unaffected.
            drawWithContent.drawContent()
        }
    }
}
