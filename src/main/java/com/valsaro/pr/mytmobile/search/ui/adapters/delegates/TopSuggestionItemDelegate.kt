/*
 * Draws top search suggestions as rows with an image, a description and an optional header. The
 * delegate accepts only TopSuggestionItem, inflates the binding through reflection, and wraps it
 * in TopSuggestionItemViewHolder. The holder sets the row click listener once. On each bind it
 * loads the image with Glide and fills in the text.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.bumptech.glide.Glide
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchTopSuggestionListItemBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.search.uimodel.TopSuggestionItem

@StabilityInferred(parameters = 1)
class TopSuggestionItemDelegate(viewType: Int): ListAdapterDelegate<TopSuggestionItem>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is TopSuggestionItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<TopSuggestionItem> {
        // Any exception thrown inside inflate reaches the caller wrapped in
        // InvocationTargetException, because it is not unwrapped here.
        val binding: SearchTopSuggestionListItemBinding = SearchTopSuggestionListItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as SearchTopSuggestionListItemBinding

        return TopSuggestionItemViewHolder(binding, clickListener, adapter)
    }

    @StabilityInferred(parameters = 0)
    class TopSuggestionItemViewHolder(val binding: SearchTopSuggestionListItemBinding,
                                              clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
                                              adapter: ListAdapter<*>)
        : ListAdapterViewHolder<TopSuggestionItem>(binding, clickListener, adapter) {

        init {
            itemView.setOnClickListener(this)
        }

        override fun bindData(data: TopSuggestionItem) {
            super.bindData(data)
            // Loading into the same ImageView replaces that view's earlier Glide request. This way
            // a recycled row does not end up showing the previous item's image.
            Glide.with(itemView.context).load(data.suggestion.image).into(binding.itemImage)
            binding.itemDescription.text = data.suggestion.title
            // Both branches are needed because rows are reused. A row that showed a header must
            // remove it when bound to an item without one.
            data.suggestion.header?.let { header ->
                binding.itemTitle.text = header
                binding.itemTitle.show()
            } ?: run {
                binding.itemTitle.remove()
            }
        }
    }
}
