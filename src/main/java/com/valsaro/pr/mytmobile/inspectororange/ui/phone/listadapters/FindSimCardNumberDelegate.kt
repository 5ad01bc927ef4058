/*
 * Draws one SimCardNumberListItem: the option text, passed through toHtmlText, goes into the
 * message view, and the item's bullets fill a nested list. The delegate accepts only
 * SimCardNumberListItem and inflates the row binding. The view holder's bindData attaches the
 * nested adapter and then loads the items into it. Unlike the download option row, this row has no
 * toggle and sets no click handler.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.InspectorOrangeListItemSimCardNumberBinding
import com.valsaro.pr.mytmobile.extensions.toHtmlText
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.SimCardNumberListItem

class FindSimCardNumberDelegate(viewType: Int) : ListAdapterDelegate<SimCardNumberListItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) = data is SimCardNumberListItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<SimCardNumberListItem> =
        FindSimCardNumberViewHolder(
            InspectorOrangeListItemSimCardNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener,
            adapter
        )

    class FindSimCardNumberViewHolder(
        val binding: InspectorOrangeListItemSimCardNumberBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<SimCardNumberListItem>(binding, clickListener, adapter) {

        // One nested adapter per holder, reused on every bind; only its data changes, so a
        // recycled holder shows the new item's bullets.
        private val stepsAdapter = FindSimCardNumberStepsListAdapter()


        override fun bindData(data: SimCardNumberListItem) {
            super.bindData(data)
            with(binding) {
                message.text = data.option.toHtmlText()
                with(steps) {
                    layoutManager = LinearLayoutManager(itemView.context)
                    adapter = stepsAdapter
                }
                stepsAdapter.setData(data.items)
            }
        }

    }

}
