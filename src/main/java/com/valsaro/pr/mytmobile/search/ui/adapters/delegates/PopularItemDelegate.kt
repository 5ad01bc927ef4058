/*
 * Supplies the popular-suggestion rows of the search list. isAdapterDelegateForRequiredDataType
 * claims PopularItem entries, onCreateViewHolder inflates the suggestion layout, and
 * PopularItemViewHolder writes each item's label into suggestionLabel. The holder registers itself
 * as the row's click listener when it is constructed. A tap therefore reaches the onClick it
 * inherits from ListAdapterViewHolder, whose constructor received the clickListener and the
 * adapter.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchPopularSuggestionListItemBinding
import com.valsaro.pr.mytmobile.search.uimodel.PopularItem

class PopularItemDelegate(viewType: Int) : ListAdapterDelegate<PopularItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is PopularItem

    override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
            adapter: ListAdapter<*>
    ): ListAdapterViewHolder<PopularItem> {
        val binding = SearchPopularSuggestionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularItemViewHolder(binding, clickListener, adapter)
    }

    class PopularItemViewHolder(
            val binding: SearchPopularSuggestionListItemBinding,
            clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
            adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<PopularItem>(binding, clickListener,adapter) {

        init {
            // This is set once in init, not in bindData, so a recycled holder keeps a single
            // listener across rebinds. Passing this compiles only because the base holder is a
            // View.OnClickListener.
            itemView.setOnClickListener(this)
        }

        override fun bindData(data: PopularItem) {
            // The base binding runs before the label is written.
            super.bindData(data)
            binding.suggestionLabel.setText(data.label)
        }
    }
}
