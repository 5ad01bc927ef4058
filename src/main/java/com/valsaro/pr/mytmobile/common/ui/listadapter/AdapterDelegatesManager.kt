/*
 * Maps view types to list delegates in a SparseArrayCompat and routes the adapter's view type
 * lookup, holder creation and binding to the matching delegate. Delegates must be added before the
 * adapter asks for view types.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.collection.forEach

class AdapterDelegatesManager<T: ListAdapterItem> {
    private val viewTypeDelegates: SparseArrayCompat<ListAdapterDelegate<*>> = SparseArrayCompat()

    /**
     * A delegate that reuses an existing view type replaces the earlier one; apply returns this
     * manager so calls chain.
     */
    fun addDelegate(delegate: ListAdapterDelegate<*>) = apply {
        viewTypeDelegates.put(delegate.viewType, delegate)
    }

    fun getDelegate(position: Int, adapter: ListAdapter<*>): ListAdapterDelegate<*>? {
        return viewTypeDelegates[adapter.getItemViewType(position)]
    }

    /**
     * Keys are visited in ascending order, so when two delegates accept the same item the lowest
     * view type wins. For example, if types 0 and 1 both match, 0 is returned; if nothing matches,
     * it throws.
     */
    fun getViewType(data: T): Int {
        viewTypeDelegates.forEach { _, value ->
            if(value.isAdapterDelegateForRequiredDataType(data)) {
                return value.viewType
            }
        }

        throw IllegalArgumentException("No AdapterDelegate found for data: $data")
    }

    fun onBindViewHolder(viewHolder: ListAdapterViewHolder<T>, data: T) {
        // If no delegate is registered for the holder's view type, the holder is left unbound.
        val delegate = viewTypeDelegates[viewHolder.itemViewType]
        delegate?.onBindViewHolder(viewHolder, data)
    }

    @Suppress("UNCHECKED_CAST")
    fun onCreateViewHolder(parent: ViewGroup,
                           viewType: Int,
                           clickListener: ((action: ListAdapterItemAction, position: Int)->Unit)?,
                           adapter: ListAdapter<*>): ListAdapterViewHolder<T> {

        val delegate = viewTypeDelegates[viewType]
        // A view type with no delegate gives null here, which becomes a NullPointerException
        // naming the type.
        return delegate?.onCreateViewHolder(parent, clickListener, adapter) as ListAdapterViewHolder<T>?
            ?: throw NullPointerException("View holder not found for type $viewType")
    }
}
