package com.valsaro.cardengine.render.views.dynamic

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import util.LifeCycleEventBuilder

/**
 * Sets a view's layout width from its measured width and the given offset,
 * and aligns it to either the end or the start of its parent container.
 *
 * @param alignEnd Determines the alignment of the view. If 0, the view is aligned to the end (right). Otherwise, it is aligned to the start (left).
 * @param offset Extra width, half of which is added to half of the view's measured width.
 */

class GravityLayoutSetter(private val alignEnd: Int, private val offset: Float) : (View) -> Unit {

    /**
     * Applies layout changes to the view based on the specified gravity and offset.
     *
     * @param view The view instance to apply the layout changes to.
     */
    override fun invoke(view: View) {
        // Integer division drops the odd pixel before the float conversion, so a measured width of
        // 101 gives 50.0, not 50.5.
        val centerOffset = (view.measuredWidth / 2).toFloat()
        // Example: measured width 100 and offset 30 give 50 + 15 = 65 px wide; the height is
        // always fixed at 5 px.
        val newLayoutParams = LinearLayout.LayoutParams(LifeCycleEventBuilder.roundToInt(centerOffset + (offset / 2)), 5).apply {
            // An alignEnd of 0 means end alignment, the reverse of what the name suggests; any
            // other value aligns to the start.
            gravity = if (alignEnd == 0) Gravity.END else Gravity.START
        }
        view.layoutParams = newLayoutParams
    }
}
