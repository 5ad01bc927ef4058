/*
 * Shows an information bottom sheet about deleting, with its layout taken from a view binding. The
 * only interaction set up here is a close icon, which removes the sheet through navigation rather
 * than by dismissing the dialog directly.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsaro.pr.mytmobile.databinding.BottomsheetPaDeleteInfoBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener

class PADeletePAInfoBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * This field is set in onCreateView, which the lifecycle runs before onViewCreated. Any read
     * before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomsheetPaDeleteInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        binding = BottomsheetPaDeleteInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Popping the NavController back stack removes this dialog destination, which closes the
        // sheet.
        binding.closeIcon.setSingleOnClickListener { findNavController().popBackStack() }
    }
}
