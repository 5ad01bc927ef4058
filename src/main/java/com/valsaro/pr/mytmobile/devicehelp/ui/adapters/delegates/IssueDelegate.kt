package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.DeviceHelpIssueBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.IssueViewModel
import com.valsaro.pr.mytmobile.extensions.getDrawable

/**
 * One issue row of the device help home list; a tap runs the issue's clickAction.
 */
class IssueDelegate(viewType: Int) : ListAdapterDelegate<IssueViewModel>(viewType) {

  override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) = data is IssueViewModel

  override fun onCreateViewHolder(
      parent: ViewGroup,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ): ListAdapterViewHolder<IssueViewModel> {
    val binding = DeviceHelpIssueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return IssueViewHolder(binding, clickListener, adapter)
  }

  inner class IssueViewHolder(
      val binding: DeviceHelpIssueBinding,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ) : ListAdapterViewHolder<IssueViewModel>(binding, clickListener, adapter) {

    init {
      itemView.setOnClickListener(this)
    }

    override fun bindData(data: IssueViewModel) {
      super.bindData(data)
      binding.textViewDeviceHelpIssueTitle.text = data.title
      data.iconResource?.let {
        binding.imageViewDeviceHelpIssue.setImageDrawable(itemView.context.getDrawable(it))
      }
    }
  }
}
