/*
 * Base view holder that keeps the last bound item and connects it to the owning adapter's
 * selection state and an optional click callback. Subclasses must call super.bindData so the
 * stored item is set. Until then isSelected returns false, isSwipeable is null, and clicks or
 * setSelected do nothing.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ListAdapterViewHolder<out T : ListAdapterItem>(
    val viewBinding: ViewBinding,
    val clickListener: ((ListAdapterItemAction, position: Int) -> Unit)?,
    val adapter: ListAdapter<*>
) : RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {

    /**
     * Kept untyped so the base class can read action and isSwipeable, and itemData casts it back
     * to T.
     */
    private var boundItem: ListAdapterItem? = null

    private val boundAction: ListAdapterItemAction?
        get() = boundItem?.action

    private var selectOnClick = false

    /**
     * Used to prepare view with the data. Initially, ViewHolder will create View with the dynamically inflated layout
     * that linked to the data type.
     *
     * @param data - The data for the specific item.
     */
    open fun bindData(data: @UnsafeVariance T) {
        boundItem = data
    }

    open val itemData: T?
        @Suppress("UNCHECKED_CAST")
        get() = boundItem as T?

    fun isSelected(): Boolean {
        val boundItem = boundItem ?: return false
        return adapter.isItemSelected(boundItem) || adapter.isPositionSelected(bindingAdapterPosition)
    }

    val isSwipeable: Boolean?
        get() {
            return boundItem?.isSwipeable()
        }

    override fun onClick(v: View) {
        if (selectOnClick) {
            setSelected()
        }
        // Selection happens before the callback, which gets the action and the position read at
        // click time.
        boundAction?.let { clickListener?.invoke(it, bindingAdapterPosition) }
    }

    fun setSelected() {
        val boundItem = boundItem ?: return
        adapter.setSelected(boundItem, bindingAdapterPosition)
    }

    fun setSelectedOnClick(selected: Boolean) {
        this.selectOnClick = selected
    }
}
