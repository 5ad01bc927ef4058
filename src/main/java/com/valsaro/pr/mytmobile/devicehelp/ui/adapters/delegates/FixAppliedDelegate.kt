package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.TemplateLabelImageWithAccessoryBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.FixAppliedViewModel

/**
 * One applied fix, shown as its (possibly null) title; the row has no action.
 */
class FixAppliedDelegate(viewType: Int) : ListAdapterDelegate<FixAppliedViewModel>(viewType) {

  override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) = data is FixAppliedViewModel

  override fun onCreateViewHolder(
      parent: ViewGroup,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ): ListAdapterViewHolder<FixAppliedViewModel> {
    val binding =
        TemplateLabelImageWithAccessoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FixAppliedViewHolder(binding, clickListener, adapter)
  }

  inner class FixAppliedViewHolder(
      val binding: TemplateLabelImageWithAccessoryBinding,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ) : ListAdapterViewHolder<FixAppliedViewModel>(binding, clickListener, adapter) {

    override fun bindData(data: FixAppliedViewModel) {
      super.bindData(data)
      binding.title.text = data.title
    }
  }
}
