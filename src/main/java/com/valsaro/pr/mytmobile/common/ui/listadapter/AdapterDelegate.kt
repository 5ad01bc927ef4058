/*
 * Default binding hands the item straight to the view holder's bindData.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

interface AdapterDelegate {
    fun <T: ListAdapterItem> onBindViewHolder(viewHolder: ListAdapterViewHolder<T>, data: T) {
        viewHolder.bindData(data)
    }
}
