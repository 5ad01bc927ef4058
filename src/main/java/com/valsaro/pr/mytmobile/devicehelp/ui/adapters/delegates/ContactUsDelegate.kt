/*
 * Supplies the list row for a ContactUsViewModel item. isAdapterDelegateForRequiredDataType
 * accepts only that type, and onCreateViewHolder inflates the row layout and wraps it in a
 * ContactUsViewHolder. bindData then fills in the title and, when present, the icon. The click
 * listener and adapter given to onCreateViewHolder pass straight through to the base view holder.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpContactUsDelegateBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.ContactUsViewModel
import com.valsaro.pr.mytmobile.extensions.getDrawable

class ContactUsDelegate(viewType: Int) : ListAdapterDelegate<ContactUsViewModel>(viewType) {

  override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) = data is ContactUsViewModel

  override fun onCreateViewHolder(
      parent: ViewGroup,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ): ListAdapterViewHolder<ContactUsViewModel> {

    // Passing parent with attachToParent false lets the root's layout parameters resolve against
    // parent without adding the view to it.
    val binding =
        FragmentDeviceHelpContactUsDelegateBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
    return ContactUsViewHolder(binding, clickListener, adapter)
  }

  inner class ContactUsViewHolder(
      val binding: FragmentDeviceHelpContactUsDelegateBinding,
      clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
      adapter: ListAdapter<*>
  ) : ListAdapterViewHolder<ContactUsViewModel>(binding, clickListener, adapter) {

    init {
      // Registers the holder itself as the row's click listener, so a tap anywhere on the row goes
      // to the holder's inherited onClick.
      itemView.setOnClickListener(this)
    }

    override fun bindData(data: ContactUsViewModel) {
      super.bindData(data)
      binding.title.text = data.title
      // When iconResource is null the ImageView is left as it is and keeps whatever drawable it
      // already shows; otherwise the id is resolved through the context getDrawable extension.
      data.iconResource?.let {
        binding.icon.setImageDrawable(itemView.context.getDrawable(it))
      }
    }

  }
}
