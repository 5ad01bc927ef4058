/*
 * Supplies a list-adapter delegate that renders RecentIssueViewModel items as rows with a title,
 * body, timestamp and bottom divider. The adapter asks the delegate whether an item matches, then
 * has it create a holder whose bindData fills the row. The holder reads the owning adapter's item
 * count to decide whether its row is the last one.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.RecentIssuesListItemBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.RecentIssueViewModel
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show

class RecentIssueDelegate(viewType: Int) : ListAdapterDelegate<RecentIssueViewModel>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is RecentIssueViewModel
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<RecentIssueViewModel> {
        // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
        // and calls it with a null receiver; passing false keeps the view detached so the
        // RecyclerView can attach it itself.
        val binding = RecentIssuesListItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as RecentIssuesListItemBinding
        return RecentIssueViewHolder(binding, clickListener, adapter)
    }

    class RecentIssueViewHolder(
        val binding: RecentIssuesListItemBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<RecentIssueViewModel>(binding, clickListener, adapter) {

        init {
            // Passing the holder itself as the listener compiles only because the base holder type
            // implements View.OnClickListener.
            itemView.setOnClickListener(this)
        }

        override fun bindData(data: RecentIssueViewModel) {
            super.bindData(data)
            binding.title.text = data.title
            binding.body.text = data.subTitle

            // Only the last row shows the bottom divider: with 4 items, position 3 shows it and
            // positions 0 to 2 hide it.
            if (bindingAdapterPosition == adapter.itemCount - 1) {
                binding.viewDividerBottom.show()
            } else {
                binding.viewDividerBottom.hide()
            }
            binding.timestamp.text = data.timeString

            // Rows whose timestamp is empty are left non-clickable.
            binding.recentIssueLayout.isClickable = (data.timeString.isNotEmpty())
        }

    }
}
