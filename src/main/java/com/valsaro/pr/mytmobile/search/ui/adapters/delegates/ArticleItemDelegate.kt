/*
 * Draws ArticleItem rows in a ListAdapter list. The delegate claims any ArticleItem and inflates
 * SearchArticleListItemBinding, and the nested holder binds image, category, title, description
 * and action button on each bind. Tapping the button sends the item's selectAction and current
 * position to the adapter's click listener.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchArticleListItemBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.search.uimodel.ArticleItem

class ArticleItemDelegate(
    viewType: Int
) : ListAdapterDelegate<ArticleItem>(viewType) {

    /**
     * Matching is by runtime type alone, so every ArticleItem, including one with a null title,
     * reaches this delegate.
     */
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is ArticleItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<ArticleItem> =
        ArticleItemViewHolder(
            SearchArticleListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), clickListener, adapter
        )

    class ArticleItemViewHolder(
        val binding: SearchArticleListItemBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<ArticleItem>(binding, clickListener, adapter) {

        init {
            // The holder itself handles taps on the whole row through ListAdapterViewHolder, apart
            // from the action button handler set in bindData.
            itemView.setOnClickListener(this)
        }

        override fun bindData(data: ArticleItem) {
            super.bindData(data)
            // An item with no title is left unbound; what a previous item set on this recycled
            // holder is cleared first.
            if (data.title == null) {
                // Clearing Glide stops a load started for an earlier item from landing in this
                // reused view.
                Glide.with(itemView.context).clear(binding.articleImage)
                binding.articleImage.remove()
                binding.categoryName.remove()
                binding.articleTitle.text = null
                binding.articleDescription.text = null
                binding.articleActionButton.text = null
                binding.articleActionButton.setOnClickListener(null)
                return
            }
            // Optional parts are shown or removed on every bind, because a recycled holder may
            // still show those of a prior item.
            data.image?.let {
                Glide.with(itemView.context).load(it).into(binding.articleImage)
                binding.articleImage.show()
            } ?: binding.articleImage.remove()

            data.category?.let {
                binding.categoryName.text = it
                binding.categoryName.show()
            } ?: binding.categoryName.remove()

            binding.articleTitle.text = data.title
            binding.articleDescription.text = data.description
            binding.articleActionButton.text = data.actionButtonLabel
            binding.articleActionButton.setOnClickListener { onItemClick(data) }
        }

        // bindingAdapterPosition is read at tap time, so it reflects moves since binding, and it
        // is RecyclerView.NO_POSITION (-1) if the row is no longer bound. With a null
        // clickListener a tap does nothing.
        private fun onItemClick(data: ArticleItem) {
            clickListener?.invoke(
                data.selectAction,
                bindingAdapterPosition
            )
        }
    }
}
