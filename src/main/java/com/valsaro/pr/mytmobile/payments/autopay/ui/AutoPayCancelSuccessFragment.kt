/*
 * Builds the page shown after auto pay is cancelled, using the data model that the hosting auto
 * pay activity returns from cancelDialogAndSuccessPageData(). onCreateView inflates the binding,
 * and onViewCreated then runs setupUI. setupUI shows or removes each message, the survey tidbit
 * and the two optional buttons, depending on whether the matching field or flag is set. It also
 * wires every tap to a call on iAutoPayActivity. The OK button and the physical back button both
 * go through onPhysicalBackPressed, so both leave the page the same way.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.AutoPayCancelSuccessFragmentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelDialogAndSuccessPageDataModel

/**
 * Success page shown after auto pay has been cancelled.
 */
class AutoPayCancelSuccessFragment : BaseAutoPayFragment() {
    companion object {
        fun newInstance() = AutoPayCancelSuccessFragment()
    }

    override fun getPageId(): String = getString(R.string.page_id_auto_pay_cancel_success)

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: AutoPayCancelSuccessFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AutoPayCancelSuccessFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    private fun setupUI() {
        // The data can be null; then every optional element below is removed and only the OK
        // button and back handling remain.
        val data = iAutoPayActivity.cancelDialogAndSuccessPageData()
        showOrHideText(data?.discountMessage, binding.confirmationDiscount)
        showOrHideTidbit(data?.currentBillMessage, binding.confirmationCurrentBill)
        showOrHideTidbit(data?.outstandingBillMessage, binding.confirmationOutstandingBill)
        // The survey is shown only when a URL exists; a missing title or action text falls back to
        // the string resources.
        if (data?.surveyUrl != null) {
            binding.surveyTidbit.paymentFeedbackSurvey.apply {
                setMessage(data.surveyUrlTitle ?: getString(R.string.auto_pay_success_survey_feedback))
                setAction(data.surveyUrlText ?: getString(R.string.auto_pay_success_survey_action_text))
                // Captures the data that passed the null check, so the click handler receives a
                // non-null model.
                setActionOnClickListener { onSurveyClicked(data, it) }
                show()
            }
        } else {
            binding.surveyTidbit.paymentFeedbackSurvey.remove()
        }

        // Comparing with true treats both null data and a null flag as false, so the button is
        // removed in either case.
        if (data?.canShowMakeAPaymentCta == true) {
            binding.buttonMakeAPayment.apply {
                setOnClickListener ( ::onMakeAPaymentClicked )
                show()
            }
        } else {
            binding.buttonMakeAPayment.remove()
        }

        if (data?.canShowReenrollCta == true) {
            binding.buttonReenrollAutoPay.apply {
                setOnClickListener ( ::onReenrollClicked )
                show()
            }
        } else {
            binding.buttonReenrollAutoPay.remove()
        }

        setOnPhysicalBackPressedListener {
            onPhysicalBackPressed()
        }

        // The OK button reuses the back-press path rather than having its own exit.
        binding.okButtonDone.setOnClickListener ( ::onOkButtonClicked )
    }

    fun onPhysicalBackPressed() {
        iAutoPayActivity.done()
    }

    private fun onMakeAPaymentClicked(view: View) {
        iAutoPayActivity.openOTP()
    }

    private fun onReenrollClicked(view: View) {
        iAutoPayActivity.onManageAutoPayClicked()
    }

    private fun onOkButtonClicked(view: View) {
        onPhysicalBackPressed()
    }

    private fun onSurveyClicked(data: AutoPayCancelDialogAndSuccessPageDataModel, view: View) {
        // This listener is attached only when surveyUrl was non-null in setupUI, and the non-null
        // assertion depends on that.
        iAutoPayActivity.showPririmexSurvey(data.surveyUrl!!)
    }

    /**
     * Only null hides the view; an empty string still shows an empty TextView.
     */
    private fun showOrHideText(text: CharSequence?, textView: TextView) {
        if (text != null) {
            textView.text = text
            textView.show()
        } else {
            textView.remove()
        }
    }

    private fun showOrHideTidbit(text: CharSequence?, tidbitView: TmoTidbitView) {
        if (text != null) {
            // toString() turns any styled CharSequence into plain text, so spans are dropped
            // before the message is set.
            tidbitView.setMessage(text.toString())
            tidbitView.show()
        } else {
            tidbitView.remove()
        }
    }
}
