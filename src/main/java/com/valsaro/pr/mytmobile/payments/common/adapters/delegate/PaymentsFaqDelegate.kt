/*
 * Renders each PaymentsFaqModel as a question row whose answer can be shown or hidden.
 * onCreateViewHolder inflates the row layout and wraps it in FaqViewHolder, which sets text,
 * arrows and padding from the model on every bind. Expanded state lives on the model itself: a tap
 * flips isExpanded and asks the adapter to rebind that position, so the next bindData call draws
 * the new state. Position 0 is styled as a heading without arrows, and every other position gets a
 * left inset and a click listener.
 */
package com.valsaro.pr.mytmobile.payments.common.adapters.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.androidcommon.ui.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.ListItemPaymentFaqBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.extensions.suppressDoubleTapToActivate
import com.valsaro.pr.mytmobile.payments.common.model.PaymentsFaqModel

@StabilityInferred(parameters = 1)
class PaymentsFaqDelegate(viewType: Int) : ListAdapterDelegate<PaymentsFaqModel>(viewType) {
    class FaqViewHolder(
        val binding: ListItemPaymentFaqBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>,
    ) : ListAdapterViewHolder<PaymentsFaqModel>(binding, clickListener, adapter) {

        /**
         * Left inset for question and answer on non-heading rows. It is read from resources once
         * per holder and reused on every rebind.
         */
        private val contentPadding =
            binding.root.context.resources.getDimensionPixelSize(R.dimen.tmo_space_b_1)

        override fun bindData(data: PaymentsFaqModel) {
            super.bindData(data)

            binding.apply {
                tvQuestion.text = data.question
                tvAnswer.apply {
                    text = data.answer
                    convertTextToHTML()
                    suppressDoubleTapToActivate()
                }

                // Both branches set all three views explicitly, so a recycled holder does not keep
                // the visibility of the item it showed before.
                if (data.isExpanded) {
                    tvAnswer.show()
                    ivArrowExpanded.show()
                    ivArrowCollapsed.remove()
                } else {
                    tvAnswer.remove()
                    ivArrowExpanded.remove()
                    ivArrowCollapsed.show()
                }

                // The first item is styled as a heading and cannot be expanded or collapsed
                if (bindingAdapterPosition == 0) {
                    // Only the left padding changes; top, right and bottom are kept. Both branches
                    // rewrite it because a recycled view may still carry the other branch's value.
                    tvQuestion.setPadding(
                        0,
                        tvQuestion.paddingTop,
                        tvQuestion.paddingRight,
                        tvQuestion.paddingBottom
                    )
                    tvQuestion.setTextAppearance(R.style.TmoTextStyle_H5)
                    tvAnswer.setPadding(
                        0,
                        tvAnswer.paddingTop,
                        tvAnswer.paddingRight,
                        tvAnswer.paddingBottom
                    )
                    // This runs after the expand/collapse block and overrides it, so the heading
                    // shows no arrow even when its isExpanded is true.
                    ivArrowExpanded.remove()
                    ivArrowCollapsed.remove()
                } else {
                    tvQuestion.setPadding(
                        contentPadding,
                        tvQuestion.paddingTop,
                        tvQuestion.paddingRight,
                        tvQuestion.paddingBottom
                    )
                    tvQuestion.setTextAppearance(R.style.TmoTextStyle_Body_Bold)
                    tvAnswer.setPadding(
                        contentPadding,
                        tvAnswer.paddingTop,
                        tvAnswer.paddingRight,
                        tvAnswer.paddingBottom
                    )

                    // The listener captures this bind's model, so a tap toggles the item currently
                    // shown in this holder.
                    questionContainer.setOnClickListener { toggleExpanded(data) }
                    questionContainer.suppressDoubleTapToActivate()
                }
            }
        }

        /**
         * Mutates the model passed to bindData, then notifyItemChanged makes the adapter bind that
         * position again. For example, a collapsed item at position 3 is tapped, its isExpanded
         * becomes true, and position 3 is rebound with the answer and the expanded arrow shown.
         */
        private fun toggleExpanded(data: PaymentsFaqModel) {
            data.isExpanded = !data.isExpanded
            adapter.notifyItemChanged(bindingAdapterPosition)
        }
    }

    /**
     * Claims every list item that is a PaymentsFaqModel for this delegate.
     */
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) = data is PaymentsFaqModel

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<PaymentsFaqModel> {
        // Passing parent with attachToRoot false lets the layout's root params apply while leaving
        // RecyclerView to attach the view itself.
        val binding = ListItemPaymentFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqViewHolder(binding, clickListener, adapter)
    }
}
