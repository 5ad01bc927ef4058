package com.valsaro.pr.mytmobile.cxsuppression

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valsaro.pr.mytmobile.databinding.SessionCaptureDialogBinding

/**
 * Asks the user for consent to session capture. Each button reports the choice to the hosting
 * activity, which must implement [SessionCaptureDialogListener], and then closes the dialog.
 */
class SessionCaptureDialog : DialogFragment() {

    /** The host's answer to the three choices the dialog offers. */
    interface SessionCaptureDialogListener {
        fun onCxConsentDialogAcceptClick(dialog: DialogFragment)
        fun onCxConsentDialogCloseClick(dialog: DialogFragment)
        fun onCxConsentDialogRejectClick(dialog: DialogFragment)
    }

    private var listener: SessionCaptureDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? SessionCaptureDialogListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SessionCaptureDialogBinding.inflate(inflater, container, false)
        binding.acceptButton.setOnClickListener {
            listener?.onCxConsentDialogAcceptClick(this)
            dismiss()
        }
        binding.rejectButton.setOnClickListener {
            listener?.onCxConsentDialogRejectClick(this)
            dismiss()
        }
        binding.closeButton.setOnClickListener {
            listener?.onCxConsentDialogCloseClick(this)
            dismiss()
        }
        return binding.root
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }
}
