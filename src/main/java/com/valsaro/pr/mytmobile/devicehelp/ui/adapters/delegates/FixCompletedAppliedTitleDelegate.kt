package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpFixCompletedAppliedTitleBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.FixCompletedAppliedTitleViewModel

/**
 * Title row above the fixes that were applied.
 */
class FixCompletedAppliedTitleDelegate(viewType: Int) :
    ListAdapterDelegate<FixCompletedAppliedTitleViewModel>(viewType) {

  override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) =
      data is FixCompletedAppliedTitleViewModel

  override fun onCreateViewHolder(
      parent: ViewGroup,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ): ListAdapterViewHolder<FixCompletedAppliedTitleViewModel> {
    val binding = FragmentDeviceHelpFixCompletedAppliedTitleBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
    return TitleViewHolder(binding, clickListener, adapter)
  }

  inner class TitleViewHolder(
      val binding: FragmentDeviceHelpFixCompletedAppliedTitleBinding,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ) : ListAdapterViewHolder<FixCompletedAppliedTitleViewModel>(binding, clickListener, adapter) {

    override fun bindData(data: FixCompletedAppliedTitleViewModel) {
      super.bindData(data)
      binding.textViewFailedTitle.text = data.title
    }
  }
}
