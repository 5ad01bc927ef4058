/*
 * Supplies the load-more row of the search list. The delegate claims LoadMoreItem entries,
 * inflates search_list_item_load_more and wraps it in LoadMoreItemViewHolder. That holder neither
 * overrides bindData nor registers a click listener itself, so any behaviour of the row comes from
 * ListAdapterViewHolder and the layout.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchListItemLoadMoreBinding
import com.valsaro.pr.mytmobile.search.uimodel.LoadMoreItem

class LoadMoreItemDelegate(viewType: Int) : ListAdapterDelegate<LoadMoreItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is LoadMoreItem

    override fun onCreateViewHolder(parent: ViewGroup, clickListener: ((ListAdapterItemAction, Int) -> Unit)?, adapter: ListAdapter<*>): ListAdapterViewHolder<LoadMoreItem> {
        // Inflating by layout id and then calling bind() gives the same binding as the generated
        // inflate(). attachToRoot stays false because RecyclerView adds the view to the list.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.search_list_item_load_more, parent, false)
        val binding = SearchListItemLoadMoreBinding.bind(itemView)
        return LoadMoreItemViewHolder(binding, clickListener, adapter)
    }

    /**
     * Accepts any ViewBinding, and no typed view fields are ever read from it.
     */
    class LoadMoreItemViewHolder(viewBinding: ViewBinding, clickListener: ((ListAdapterItemAction, Int) -> Unit)?, adapter: ListAdapter<*>) : ListAdapterViewHolder<LoadMoreItem>(viewBinding, clickListener,adapter)
}
