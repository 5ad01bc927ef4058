/*
 * Builds a bar chart in which each value gets its own vertical column: an optional y label, a
 * colored bar, a thin grey base strip and an optional x label. The columns sit side by side in a
 * horizontal row aligned to the bottom. Each bar's height is scaled against the largest value,
 * within the element height minus the measured height of that column's labels. When the outer
 * columns have no labels, their base strips are widened after layout by addPaddingIfEmpty so the
 * base line reaches past the bars.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.R
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap
import com.valsaro.cardengine.render.utils.kotlin.extensions.Spannables
import com.valsaro.cardengine.render.views.kotlin.extensions.Views

internal class DynamicGraph : DynamicView<View>() {

    @MainThread
    override fun createView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap): View? {
        // Without graph properties nothing is built, and the caller receives null instead of an
        // empty row.
        val viewProperties = contentElement.viewProperties?.graphViewProperties ?: return null

        val sizeWrapper = contentElement.elementPosition?.size
        val margins = contentElement.elementPosition?.margins
        // The height is in dp and defaults to 100 when the size or heightNum is missing. It and
        // the fixed 16 dp bar width are converted to pixels with the system display metrics, not
        // the context's.
        val barLayoutHeight = sizeWrapper?.heightNum ?: 100
        val barLayoutHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, barLayoutHeight.toFloat(), Resources.getSystem().displayMetrics)
        val barLayoutWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)

        val graphLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Bottom gravity puts columns of different heights on a shared base line.
            gravity = Gravity.BOTTOM
        }

        // The fallback of 0.0 only applies to an empty list, and then the loop below adds no
        // columns.
        val maxValue = viewProperties.values.maxOrNull() ?: 0.0

        // Colors, labels and label fonts are read at the same index as the value, so they are
        // parallel to the values list.
        viewProperties.values.forEachIndexed { index, value ->
            val color = viewProperties.colors?.get(index)
            val yLabelTextView = viewProperties.y_labels?.get(index)?.let { createLabelView(context, viewProperties.y_label_font_size, it, viewProperties.y_label_fonts?.get(index), color) }
            val xLabelTextView = viewProperties.x_labels?.get(index)?.let { createLabelView(context, viewProperties.x_label_font_size, it, viewProperties.x_label_fonts?.get(index), color) }

            // Each label is measured before it is attached so its height is known while the bar is
            // sized; a missing label counts as 0.
            val yLabelHeight = yLabelTextView?.run {
                measure(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                measuredHeight
            } ?: 0
            val xLabelHeight = xLabelTextView?.run {
                measure(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                measuredHeight
            } ?: 0

            // The label heights are taken out of the bar area. For example, at density 2 a 100 dp
            // element is 200 px; with 40 px of labels and a max of 10, a value of 5 gives 5 / 10 *
            // 160 = 80 px, the max value gives 160 px, and zero, or an all-zero set, gives 5 px.
            val textViewHeight = xLabelHeight + yLabelHeight

            // this currently sets the "empty" bar height seen when layout is first loaded.
            val barSize = if (value == 0.0 || maxValue == 0.0) 5.0 else if (value == maxValue) barLayoutHeightPx - textViewHeight else value / maxValue * (barLayoutHeightPx - textViewHeight)

            // The 24 px side margins are raw pixels, not dp, and the bar size is truncated to an
            // int.
            val barParams = LinearLayout.LayoutParams(barLayoutWidthPx.toInt(), barSize.toInt(), 1.0f).apply {
                setMargins(24, 0, 24, 0)
            }

            val gradientDrawable = GradientDrawable().apply {
                // Each value needs a color string that Color.parseColor accepts, because the color
                // is force-unwrapped and parsed here.
                setColor(Color.parseColor(color!!))
            }

            val barView = View(context).apply {
                background = gradientDrawable
                layoutParams = barParams
            }

            // graphCount is used only to recognise the last column.
            val graphCount = viewProperties.values.size

            // This is the ghost view below the border view
            val ghostView = View(context).apply {
                // The strip is 5 px tall and as wide as its column.
                layoutParams = LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 5)
                setBackgroundColor(context.getColor(R.color.ce_grey_ninety))
            }

            // Only the first and last columns get the widening, and only when they have neither
            // label.
            if (yLabelTextView == null && xLabelTextView == null && (index == 0 || index == graphCount - 1)) {
                addPaddingIfEmpty(ghostView, index, barLayoutWidthPx)
            }

            // Children are stacked top to bottom in this order: y label, bar, base strip, x label,
            // so the y label sits above its bar.
            val barContainerLayout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, 1.0f)

                yLabelTextView?.let { yLabel -> addView(yLabel) }
                addView(barView)
                addView(ghostView)
                xLabelTextView?.let { xLabel -> addView(xLabel) }
            }

            graphLayout.addView(barContainerLayout, LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, 1.0f))
        }

        // Explicit size and margins are used only when both are present; otherwise the row wraps
        // its content.
        graphLayout.layoutParams =
                if (sizeWrapper != null && margins != null)
                    createSizeRelativeLayoutParams(sizeWrapper, margins)
                else
                    RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        return graphLayout
    }

    // Widens the base line of the outer bars once it has been measured
    private fun addPaddingIfEmpty(ghostView: View, index: Int, barLayoutWidthPx: Float) {
        with(Views) { ghostView.afterMeasured {
            // 48 px equals the two 24 px bar margins, and the first column also gets one bar
            // width. For example, with a 100 px measured strip and a 32 px bar, the first strip
            // becomes 180 px and the last 148 px. A single column has index 0, so it takes the
            // first branch.
            val paddingOffset = if (index == 0) barLayoutWidthPx + 48 else 48f
            val params = layoutParams
            params.width = (measuredWidth + paddingOffset).toInt()
            layoutParams = params
        } }
    }

    internal companion object {
        /**
         * Builds a single-line label whose text is styled as one span run: size 14 unless given,
         * plus the font and color spans only when they are provided.
         */
        private fun createLabelView(context: Context, fontSize: Int?, text: String, font: String?, color: String?): TextView {
            val labelTextView = TextView(context).apply {
                val styledText = SpannableStringBuilder(text)
                with(Spannables) { styledText.setSize((fontSize ?: 14).toFloat(), 0, styledText.length) }

                font?.let {
                    with(Spannables) { styledText.setFontAndWeight(context, it, null, 0, styledText.length) }
                }

                color?.let {
                    with(Spannables) { styledText.setColor(color, 0, styledText.length) }
                }

                // The text is set only after every span has been applied.
                setText(styledText)
                layoutParams = LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                maxLines = 1
            }

            return labelTextView
        }
    }

}
