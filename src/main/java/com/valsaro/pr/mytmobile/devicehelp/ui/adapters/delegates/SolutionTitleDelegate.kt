/*
 * Renders SolutionTitleViewModel items as a header row that shows the item's title. The adapter
 * checks each item with isAdapterDelegateForRequiredDataType and asks this delegate to inflate a
 * holder for matching items. It later calls bindData to write the title into that row.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpSolutionsTitleBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.SolutionTitleViewModel

class SolutionTitleDelegate(viewType: Int) : ListAdapterDelegate<SolutionTitleViewModel>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is SolutionTitleViewModel
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<SolutionTitleViewModel> {
        // Inflates through the binding's static inflate method, found by reflection and called
        // with a null receiver; passing false leaves attaching the row to the RecyclerView.
        val binding = FragmentDeviceHelpSolutionsTitleBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as FragmentDeviceHelpSolutionsTitleBinding
        return SolutionTitleViewHolder(binding, clickListener, adapter)
    }

    /**
     * Declared inner, so each holder keeps a reference to the delegate instance that created it.
     */
    inner class SolutionTitleViewHolder(
        val binding: FragmentDeviceHelpSolutionsTitleBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<SolutionTitleViewModel>(binding, clickListener, adapter) {

        override fun bindData(data: SolutionTitleViewModel) {
            // Calls the base bindData before writing the title, the same order the other holders
            // here use.
            super.bindData(data)
            binding.textViewSolutionsTitle.text = data.title
        }
    }
}
