package com.valsaro.pr.mytmobile.payments.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's rows: [topSpace] above the first row and [bottomSpace] below every row.
 */
class PaymentsTopBottomSpaceItemDecorator(
    private val topSpace: Int,
    private val bottomSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topSpace
        }
        outRect.bottom = bottomSpace
    }
}
