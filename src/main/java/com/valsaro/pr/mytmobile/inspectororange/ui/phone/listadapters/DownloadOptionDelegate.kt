/*
 * Draws one download option row: the header becomes the section name, and the option's steps fill
 * a nested list that the user opens and closes by tapping the row. The delegate claims only
 * DownloadOptionListItem data and inflates the row binding. The view holder does the work in
 * bindData, in this order: it attaches the nested list, loads the steps, applies the holder's
 * current open or closed state, and then wires the row click that toggles that state.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.InspectorOrangeListItemDownloadOptionBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.DownloadOptionListItem

class DownloadOptionDelegate(viewType: Int) : ListAdapterDelegate<DownloadOptionListItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) = data is DownloadOptionListItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<DownloadOptionListItem> =
        DownloadOptionViewHolder(
            InspectorOrangeListItemDownloadOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener,
            adapter
        )

    class DownloadOptionViewHolder(
        val binding: InspectorOrangeListItemDownloadOptionBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<DownloadOptionListItem>(binding, clickListener, adapter) {

        // One nested adapter per holder, kept across binds; each bind only replaces its data, so a
        // recycled holder shows the new item's steps.
        private val stepsAdapter = DownloadOptionStepsListAdapter()

        // Despite its name, this flag is true while the steps list has had remove() called and
        // false after show(): collapse() sets it to true and expand() sets it to false. It starts
        // true, so a fresh row opens closed. It belongs to the view holder, not the item, so a
        // recycled holder carries its state to whatever item it binds next.
        private var expanded = true


        override fun bindData(data: DownloadOptionListItem) {
            super.bindData(data)
            with(binding) {
                sectionName.text = data.header
                with(steps) {
                    layoutManager = LinearLayoutManager(itemView.context)
                    adapter = stepsAdapter
                }
                stepsAdapter.setData(data.steps)
                // Reapplies the current state rather than flipping it: true leads to collapse()
                // and false to expand(), and each of those leaves the flag at the value it already
                // had.
                if (expanded) {
                    collapse(binding)
                } else {
                    expand(binding)
                }

                // Trace from a fresh holder: bind sees true and closes the row; the first tap sees
                // true and calls expand(), setting false; a second tap sees false and calls
                // collapse(), setting true again.
                itemView.setOnClickListener {
                    onRowClick(binding, it)
                }
            }
        }

        private fun onRowClick(
            binding: InspectorOrangeListItemDownloadOptionBinding,
            view: View
        ) = with(binding) {
            if (expanded) {
                expand(this)
            } else {
                collapse(this)
            }
        }

        private fun collapse(viewBinding: InspectorOrangeListItemDownloadOptionBinding) = with(viewBinding) {
            expanded = true
            arrow.setImageResource(R.drawable.ic_arrow_down)
            steps.remove()
        }

        // Mirror of collapse(): flips the arrow to point up and calls show() on the steps list.
        private fun expand(viewBinding: InspectorOrangeListItemDownloadOptionBinding) = with(viewBinding) {
            expanded = false
            arrow.setImageResource(R.drawable.ic_arrow_up)
            steps.show()
        }
    }

}
