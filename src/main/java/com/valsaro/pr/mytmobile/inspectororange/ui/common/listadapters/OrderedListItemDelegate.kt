/*
 * Renders OrderedListItem rows as numbered steps. The type check accepts only OrderedListItem
 * data. onCreateViewHolder inflates the ordered-item layout and hands its circleBackground flag to
 * each holder it builds, so every row from one delegate uses the same style. On bind, the holder
 * shows the row's 1-based position, either inside a black circle with white text or followed by a
 * period. It then renders the item's value as HTML.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.InspectorOrangeListItemOrderedBinding
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.OrderedListItem

/**
 * circleBackground defaults to false, which gives the plain "1." numbering style.
 */
class OrderedListItemDelegate(viewType: Int, val circleBackground: Boolean = false) : ListAdapterDelegate<OrderedListItem>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is OrderedListItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<OrderedListItem> {
        val binding = InspectorOrangeListItemOrderedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderedListItemViewHolder(binding, clickListener, adapter, circleBackground)
    }

    class OrderedListItemViewHolder(
        val binding: InspectorOrangeListItemOrderedBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>,
        val circleBackground: Boolean
    ) :
        ListAdapterViewHolder<OrderedListItem>(binding, clickListener, adapter) {
        override fun bindData(data: OrderedListItem) {
            super.bindData(data)

            with(binding.stepId) {
                // The number comes from the row's adapter position, not from the item, so it
                // counts every row before it of any type; index 0 shows "1".
                text = (bindingAdapterPosition + 1).toString()

                // The flag is fixed for the life of the holder, so a recycled view keeps the same
                // branch and never mixes the two styles.
                if(circleBackground){
                    setBackgroundResource(R.drawable.black_circle)
                    setTextColor(Color.WHITE)
                }else{
                    // Appends a period to the number just set, so index 2 shows "3.".
                    text = "$text."
                }
            }
            // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, so markup such as bold tags in value is
            // rendered as styling rather than shown as literal text.
            binding.stepMessage.text = HtmlCompat.fromHtml(data.value, 0)
        }
    }
}
