/*
 * getItemOffsets and onDraw work as a pair. The first opens a gap of the divider's intrinsic
 * height under a row, and the second paints the divider into that gap across the list's width
 * inside its horizontal padding.
 */
package com.valsaro.pr.mytmobile.payments.common.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] below every row of a payment methods list but the last; without a drawable
 * nothing is drawn.
 */
class PaymentsDividerItemDecorator(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed reports NO_POSITION and gets no gap. The last adapter item
        // also gets none; with 4 items, only rows 0 to 2 get a gap.
        if (divider != null && position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Walks the attached children in layout order, skipping the last one. Each divider starts
        // at the child's bottom plus its bottom margin.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
