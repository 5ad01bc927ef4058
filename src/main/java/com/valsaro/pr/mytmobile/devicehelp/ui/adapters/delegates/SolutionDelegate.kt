/*
 * Renders SolutionViewModel items as solution cards with "did it work" yes and no buttons, and a
 * body that can be tapped to open system settings. The holder styles the card from the item's
 * didSolutionWork flag. A tap on either button sets that flag on the item, asks the whole adapter
 * to redraw, tags the button's analytics attributes and runs the item's matching action. A no tap
 * also scans every solution item in the adapter and runs allFailedAction when none is marked as
 * working.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpSolutionBinding
import com.valsaro.pr.mytmobile.devicehelp.uimodel.SolutionViewModel
import com.valsaro.pr.mytmobile.extensions.openSystemSettings
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener

class SolutionDelegate(viewType: Int) : ListAdapterDelegate<SolutionViewModel>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is SolutionViewModel
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<SolutionViewModel> {
        val binding = FragmentDeviceHelpSolutionBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as FragmentDeviceHelpSolutionBinding
        return SolutionViewHolder(binding, clickListener, adapter)
    }

    class SolutionViewHolder(
        val binding: FragmentDeviceHelpSolutionBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<SolutionViewModel>(binding, clickListener, adapter) {
        /**
         * The page id and colors are resolved once per holder and reused on every bind.
         */
        private val pageId = itemView.context.getString(R.string.device_help_page_id_solution)
        private val solutionBackground: Drawable? = ResourcesCompat.getDrawable(itemView.resources, R.drawable.outline_gray, null)
        private val didNotWorkBackgroundColor: Int = ContextCompat.getColor(itemView.context, R.color.device_help_solution_did_not_work_background)
        private val selectedColor: Int = ContextCompat.getColor(itemView.context, R.color.magenta)
        private val didNotWorkTextColor: Int = ContextCompat.getColor(itemView.context, R.color.device_help_solution_did_not_work_text)
        private val defaultTextColor: Int = ContextCompat.getColor(itemView.context, R.color.black)

        override fun bindData(data: SolutionViewModel) {
            super.bindData(data)

            // A working solution gets the outlined background and both buttons in the selected
            // color; otherwise the card takes the did-not-work fill, Yes gets its muted text color
            // and No the default black.
            if (data.didSolutionWork) {
                binding.solutionLayout.background = solutionBackground
                binding.buttonDidItWorkYes.setTextColor(selectedColor)
                binding.buttonDidItWorkNo.setTextColor(selectedColor)
            } else {
                binding.solutionLayout.setBackgroundColor(didNotWorkBackgroundColor)
                binding.buttonDidItWorkYes.setTextColor(didNotWorkTextColor)
                binding.buttonDidItWorkNo.setTextColor(defaultTextColor)
            }

            binding.textViewSolutionName.text = data.name

            binding.textViewSolutionTitle.text = data.title

            binding.textViewSolutionDidItWork.text = data.didItWorkText

            binding.solutionDetailLayout.isClickable = data.isTextClickable
            // The highlight covers the first occurrence of linkText: body "Open Settings now" with
            // linkText "Settings" gives start 5 and spans over 5 to 13. If linkText is absent, the
            // body is shown without styling, yet a tap on the whole detail layout still opens
            // settings.
            if (data.isTextClickable) {
                val builder = SpannableStringBuilder(data.body)
                val magenta = ForegroundColorSpan(ContextCompat.getColor(viewBinding.root.context, R.color.magenta))
                val start = data.body.indexOf(data.linkText)
                if (start >= 0) {
                    builder.setSpan(UnderlineSpan(), start, start + data.linkText.length, 0)
                    builder.setSpan(magenta, start, start + data.linkText.length, 0)
                }
                binding.textViewSolutionBody.text = builder
                binding.solutionDetailLayout.setOnClickListener { viewBinding.root.context.openSystemSettings() }
            } else {
                binding.textViewSolutionBody.text = data.body
            }

            // Listeners are attached again on each bind so they capture the item currently shown;
            // notifyDataSetChanged rebinds every row, which repaints this card's colors from the
            // new flag.
            binding.buttonDidItWorkYes.setSingleOnClickListener {
                data.didSolutionWork = true
                adapter.notifyDataSetChanged()
                // The analytics control name is built from a string resource formatted with the
                // solution title and is set before the success action runs.
                binding.buttonDidItWorkYes.analyticAttrs?.controlName = itemView.context.getString(R.string.device_help_solution_yes_control_name_postfix, data.title)
                binding.buttonDidItWorkYes.analyticAttrs?.pageId = pageId
                data.successAction.execute()
            }
            binding.buttonDidItWorkNo.setSingleOnClickListener {
                data.didSolutionWork = false
                adapter.notifyDataSetChanged()
                binding.buttonDidItWorkNo.analyticAttrs?.controlName = itemView.context.getString(R.string.device_help_solution_no_control_name_postfix, data.title)
                binding.buttonDidItWorkNo.analyticAttrs?.pageId = pageId
                data.failedAction.execute()

                // Runs allFailedAction only when no solution item in the adapter has
                // didSolutionWork true. With three solutions all false after this tap it runs; if
                // one was marked yes earlier it does not.
                val allSolutions = adapter.getData().mapNotNull { it as? SolutionViewModel }
                val isAnySolutionDidntWork = allSolutions.any { it.didSolutionWork }
                if (!isAnySolutionDidntWork) {
                    data.allFailedAction.execute()
                }
            }
        }
    }
}
