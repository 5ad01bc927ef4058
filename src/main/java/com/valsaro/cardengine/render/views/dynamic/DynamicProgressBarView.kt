/*
 * Draws a horizontal progress track as a LinearLayout with a background color and a filled child
 * view in the foreground color, where value[0] is read as a percentage. Missing dimensions default
 * to 8 for height and 120 for width. The track is registered under the element id before the value
 * is checked. A view is returned only when the position, a non-empty id and a non-empty value are
 * all present.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.position.Size
import com.valsaro.cardengine.render.R
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap

internal class DynamicProgressBarView : DynamicView<ProgressBar>() {

    @MainThread
    override fun createView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap): LinearLayout? {
        val elementPosition = contentElement.elementPosition
        val sizeWrapper = elementPosition?.size
        if (elementPosition == null) return null
        val margins = elementPosition.margins
        // Only a height string of "MATCH_PARENT" is kept; any other height string is dropped, so
        // the numeric height applies.
        val initiallyMatchParent = if ("MATCH_PARENT" == sizeWrapper?.height) "MATCH_PARENT" else null
        val size = Size(
                initiallyMatchParent,
                sizeWrapper?.heightNum ?: 8,
                widthNum = sizeWrapper?.widthNum ?: 120,
                width = sizeWrapper?.width
        )
        val layoutParams = createSizeRelativeLayoutParams(size, margins)

        val id = contentElement.id
        if (!id.isNullOrEmpty()) {
            // Colors come from the first style entry; the background falls back to grey ten.
            val backgroundColor = contentElement.style?.get(0)?.backgroundColor?.let {
                Color.parseColor(it)
            } ?: context.getColor(R.color.ce_grey_ten)
            val progressLayout = LinearLayout(context).apply {
                setBackgroundColor(backgroundColor)
                orientation = LinearLayout.HORIZONTAL
                // A weightSum of 100 makes the weighted fill a percentage: 50 fills half the
                // track.
                weightSum = 100f
                this.layoutParams = layoutParams
            }
            // The reference is added before the value is checked, so it stays in the map even when
            // the method goes on to return null.
            fieldMap.addNewReference(id, progressLayout)

            contentElement.value?.let {
                if (it.isNotEmpty()) {
                    // value[0] is read as a percentage of the track width, so 50 on a 240 px track
                    // fills 120 px. When the width is a match-parent or wrap-content constant
                    // rather than pixels, this product is not a pixel width, so the fill is sized by weight.
                    val value = (it[0].toDouble() / 100) * layoutParams.width
                    // let is used without a safe call, so a null color reaches the block and falls
                    // back to magenta.
                    val color = contentElement.style?.get(0)?.color.let { textColor ->
                        if (textColor != null) {
                            Color.parseColor(textColor)
                        } else {
                            context.getColor(R.color.ce_magenta)
                        }
                    }
                    val progressView = View(context).apply {
                        setBackgroundColor(color)
                        // A negative width means one of the match-parent or wrap-content constants
                        // rather than pixels, so the weight branch is used.
                        this.layoutParams = if (layoutParams.width >= 0) {
                            LinearLayout.LayoutParams(value.toInt(), ConstraintLayout.LayoutParams.MATCH_PARENT)
                        } else {
                            LinearLayout.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT, it[0].toDouble().toFloat())
                        }
                    }
                    progressLayout.addView(progressView)
                    // This is the only path that returns the track.
                    return progressLayout
                }
            }
        }
        return null
    }
}
