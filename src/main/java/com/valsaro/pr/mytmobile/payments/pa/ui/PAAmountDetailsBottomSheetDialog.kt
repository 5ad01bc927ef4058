/*
 * Shows a bottom sheet with an amount breakdown: current balance, past due, restore charge, taxes
 * and total. onCreateView inflates the binding, and onViewCreated then wires up the close button
 * and the current-balance group, asks the shared view model for details based on the
 * isCurrentBalance argument, and starts observing. Each emitted value is written as text into the
 * views. A blank subtext removes its view instead of showing empty text.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsaro.pr.mytmobile.databinding.BottomSheetPaAmountDetailsBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PAAmountDetailsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Read from the navigation arguments; isCurrentBalance is false when the caller didn't supply
     * it.
     */
    private val args: PAAmountDetailsBottomSheetDialogArgs by navArgs()

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetPaAmountDetailsBinding
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity rather than to
     * this sheet.
     */
    private val sharedDataViewModel: PASharedDataViewModel by sharedViewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPaAmountDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // The same flag drives both which details are loaded and whether the current-balance group
        // is visible in setupUI.
        sharedDataViewModel.getAmountDetails(args.isCurrentBalance)
        observeData()
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // updates never reach a binding from a dead view.
        sharedDataViewModel.amountDetails.observe(viewLifecycleOwner) { amountDetailsInfo ->
            binding.currentBalanceValue.text = amountDetailsInfo.currentAmount
            binding.pastDueValue.text = amountDetailsInfo.pastDueAmount
            binding.restoreChargeValue.text = amountDetailsInfo.restoreCharge
            binding.taxesValue.text = amountDetailsInfo.taxes
            binding.totalValue.text = amountDetailsInfo.totalAmount
            binding.restoreChargeSubtext.setSubtextOrHide(amountDetailsInfo.restoreChargeSubtext)
            binding.taxesSubtext.setSubtextOrHide(amountDetailsInfo.taxesSubtext)
        }
    }

    // Shows the subtext when it has content, otherwise removes the view
    private fun TextView.setSubtextOrHide(value: String) {
        // isNotBlank treats whitespace-only text such as "  " as empty, so that view is removed
        // rather than shown blank.
        if (value.isNotBlank()) {
            text = value
            show()
        } else {
            remove()
        }
    }
    private fun setupUI() {
        binding.closeIcon.setSingleOnClickListener {
            // Popping the back stack dismisses this sheet and returns to the destination that
            // opened it.
            findNavController().popBackStack()
        }
        // With isCurrentBalance false the whole group is removed, not just its value.
        binding.currentBalanceGroup.showOrRemoveIf { args.isCurrentBalance }
    }
}
