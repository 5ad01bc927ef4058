/*
 * Renders SectionHeader items in the shared list adapter. The type check accepts only
 * SectionHeader data. onCreateViewHolder inflates the section-header layout and wraps it in a
 * HeaderListItemViewHolder together with the click listener and adapter. That holder's bindData
 * then writes the item's label into the header text view each time a row is bound.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.InspectorOrangeListItemSectionHeaderBinding
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.SectionHeader

class HeaderListItemDelegate(viewType: Int) : ListAdapterDelegate<SectionHeader>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is SectionHeader
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<SectionHeader> {
        // attachToParent is false, so the view is not added to parent here; parent only supplies
        // the layout params the row view is inflated with.
        val binding = InspectorOrangeListItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderListItemViewHolder(binding, clickListener, adapter)
    }

    class HeaderListItemViewHolder(
        val binding: InspectorOrangeListItemSectionHeaderBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) :
        ListAdapterViewHolder<SectionHeader>(binding, clickListener, adapter) {
        override fun bindData(data: SectionHeader) {
            // The base bindData runs before the label is set, so the base holder's per-bind work
            // is kept for header rows too.
            super.bindData(data)
            binding.header.text = data.label
        }
    }
}
