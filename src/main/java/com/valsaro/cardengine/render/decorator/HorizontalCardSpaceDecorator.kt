package com.valsaro.cardengine.render.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the pages of a horizontal carousel: [marginDp] dp on each side of every page.
 */
internal class HorizontalCardSpaceDecorator(private val marginDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val margin = (marginDp * view.resources.displayMetrics.density).toInt()
        outRect.left = margin
        outRect.right = margin
    }
}
