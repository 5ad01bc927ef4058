package com.valsaro.pr.mytmobile.cxsuppression

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.SessionCaptureErrorDialogBinding

/**
 * Tells the user that the session capture consent could not be loaded or sent
 * (SessionCaptureViewModel.State.Error). Its one button closes it.
 */
class SessionCaptureErrorDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SessionCaptureErrorDialogBinding.inflate(inflater, container, false)
        binding.errorHeader.setText(R.string.error_title)
        binding.errorMessage.setText(R.string.error_message)
        binding.errorPrimaryButton.setText(R.string.btn_ok)
        binding.errorPrimaryButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
