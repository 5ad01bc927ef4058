/*
 * Base for one row kind: its viewType keys it in the manager, the type test picks it for items,
 * and it creates holders, while binding comes from AdapterDelegate.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

 abstract class ListAdapterDelegate<T: ListAdapterItem>(
    open val viewType: Int
    ) : AdapterDelegate {

    abstract fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup,
                                    clickListener: ((action: ListAdapterItemAction, position: Int)->Unit)?,
                                    adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<T>

    /**
     * Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
     * with attach set to false.
     */
    inline fun <reified T: ViewBinding> getViewBinding(parent: ViewGroup) : T {
        return T::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as T
    }
}
