/*
 * Displays a help dialog for the Save to Wallet section using view binding. It dismisses itself
 * from the bound cancel button or when the dialog is cancelled.
 */
package com.valsaro.payment.capture.authpay.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.payment.capture.databinding.FragmentSavetowalletHelpBinding
import com.valsaro.payment.capture.utils.PaymentCaptureDialogFragment

/**
 * Modal view for presenting the user more help/details about Save to Wallet section
 */
class SaveToWalletHelpFragment : PaymentCaptureDialogFragment() {
    companion object {
        fun newInstance() = SaveToWalletHelpFragment()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentSavetowalletHelpBinding.inflate(inflater).apply {
            buttonCancel.setOnClickListener { dismiss() }
        }.root

    override fun onCancel(dialog: DialogInterface) = dismiss()
}
