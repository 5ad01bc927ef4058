/*
 * Supplies the title row of the device help issue list. isAdapterDelegateForRequiredDataType
 * accepts only DeviceHelpTitleViewModel items, and onCreateViewHolder inflates
 * FragmentDeviceHelpTitleBinding without attaching it to parent. DeviceHelpTitleViewHolder writes
 * the model's title into a single text view. Unlike ContactUsDelegate, the holder sets no click
 * listener on its row, so clickListener is only passed on to the base class.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpTitleBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.DeviceHelpTitleViewModel

class DeviceHelpTitleDelegate(viewType: Int) : ListAdapterDelegate<DeviceHelpTitleViewModel>(viewType){

  override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
    return data is DeviceHelpTitleViewModel
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
    adapter: ListAdapter<*>
  ): ListAdapterViewHolder<DeviceHelpTitleViewModel> {
    val binding = FragmentDeviceHelpTitleBinding
      .inflate(LayoutInflater.from(parent.context), parent, false)

    return DeviceHelpTitleViewHolder(binding, clickListener, adapter)
  }

  inner class DeviceHelpTitleViewHolder(
    val binding: FragmentDeviceHelpTitleBinding,
    clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
    adapter: ListAdapter<*>
  ) :
    ListAdapterViewHolder<DeviceHelpTitleViewModel>(binding, clickListener, adapter) {

    /**
     * Only the title text is set; no other view in the binding is touched during binding.
     */
    override fun bindData(data: DeviceHelpTitleViewModel) {
      super.bindData(data)
      binding.textViewDeviceHelpTitle.text = data.title
    }
  }
}
