/*
 * Shows a help dialog with a check image, choosing a Spanish or default drawable from the device's
 * system locale. Tapping the cancel button and cancelling the dialog both dismiss it.
 */
package com.valsaro.payment.capture.authpay.bank.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat

import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.databinding.FragmentAccountNumberHelpBinding
import com.valsaro.payment.capture.utils.PaymentCaptureDialogFragment

class AccountNumberHelpFragment : PaymentCaptureDialogFragment() {

    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = FragmentAccountNumberHelpBinding.inflate(inflater)

        binding.buttonCancel.setOnClickListener(::onCancelClick)

        // Reads the device-wide system configuration rather than the app's, so an in-app locale
        // override does not change the image.
        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        // Only the first locale counts; an empty list or a null first entry gives the default
        // image, and a Spanish locale reports "spa" from isO3Language.
        val isSpanish = (!locales.isEmpty && locales[0]?.isO3Language  == "spa")
        binding.imageCheck.apply {
            setImageDrawable(ContextCompat.getDrawable(context,
                    if (isSpanish) R.drawable.ic_check_spanish else R.drawable.ic_check))
        }

        return binding.root
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    companion object {

        fun newInstance(): AccountNumberHelpFragment {
            return AccountNumberHelpFragment()
        }
    }
}
