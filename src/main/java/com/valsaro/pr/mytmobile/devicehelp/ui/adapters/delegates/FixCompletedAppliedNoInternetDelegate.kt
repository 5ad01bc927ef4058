package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpFixCompletedNoInternetBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.FixCompletedAppliedNoInternetViewModel

/**
 * The "network settings synced" row; its text shows only when the network was tested.
 */
class FixCompletedAppliedNoInternetDelegate(viewType: Int) :
    ListAdapterDelegate<FixCompletedAppliedNoInternetViewModel>(viewType) {

  override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) =
      data is FixCompletedAppliedNoInternetViewModel

  override fun onCreateViewHolder(
      parent: ViewGroup,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ): ListAdapterViewHolder<FixCompletedAppliedNoInternetViewModel> {
    val binding = FragmentDeviceHelpFixCompletedNoInternetBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
    return NoInternetViewHolder(binding, clickListener, adapter)
  }

  inner class NoInternetViewHolder(
      val binding: FragmentDeviceHelpFixCompletedNoInternetBinding,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ) : ListAdapterViewHolder<FixCompletedAppliedNoInternetViewModel>(binding, clickListener, adapter) {

    override fun bindData(data: FixCompletedAppliedNoInternetViewModel) {
      super.bindData(data)
      binding.textviewNetworkSettingsSynced.visibility = if (data.isNetworkTested) View.VISIBLE else View.GONE
    }
  }
}
