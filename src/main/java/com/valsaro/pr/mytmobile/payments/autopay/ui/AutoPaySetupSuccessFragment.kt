/*
 * Shows the confirmation screen after autopay setup and fills its views from the success-page data
 * given by iAutoPayActivity. Once the view exists, setupUI reads that data a single time. Each
 * message view either gets its text or is removed, and the data decides whether the survey tidbit
 * and which follow-up action are shown. Detail rows are added to a table. Back press and the OK
 * button both call iAutoPayActivity.done(), and tapping the details header toggles the table. The
 * binding is set in onCreateView and must exist before setupUI runs.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.AutoPaySetupSuccessFragmentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import org.koin.android.ext.android.inject

class AutoPaySetupSuccessFragment : BaseAutoPayFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AutoPaySetupSuccessFragmentBinding

    private val analytics: AutoPayAnalytics by inject()

    override fun getPageId(): String = getString(R.string.page_id_auto_pay_setup_success)

    companion object {
        fun newInstance(): AutoPaySetupSuccessFragment {
            TmoLog.d("<AutoPay> Initializing AutoPaySetupSuccessFragment.")
            return AutoPaySetupSuccessFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AutoPaySetupSuccessFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // When data is null, no view is filled or removed, but the back, details and OK listeners
        // below are still attached.
        val data = iAutoPayActivity.setupSuccessPageData()
        if (data != null) {
            binding.confirmationDiscount.setTextOrHide(data.messageDiscount)
            binding.confirmationFirstAutopay.setTextOrHide(data.messageFirstAutoPay)
            binding.confirmationDueDate.setTextOrHide(data.messageBillDue)
            binding.confirmationPayment.setTextOrHide(data.messagePaymentMethod)
            binding.confirmationRecurring.setTidbitTextOrHide(data.messageRecurringPayment)

            val surveyLinkUrl = data.surveyUrl
            var surveyLinkTidbit: TmoTidbitView? = null

            // The title and action text each fall back to their own string resource when the
            // response leaves them null.
            if (surveyLinkUrl != null) {
                surveyLinkTidbit = binding.surveyTidbit.paymentFeedbackSurvey.apply {
                    /**
                     * Set Message and Text from response if exist else use default from resource.
                     */
                    setMessage(data.surveyUrlTitle ?: getString(R.string.auto_pay_success_survey_feedback))
                    setAction(data.surveyUrlText ?: getString(R.string.auto_pay_success_survey_action_text))
                    // The listener captures the non-null surveyUrl, then reports the click under
                    // this page's id.
                    setActionOnClickListener {
                        iAutoPayActivity.showPririmexSurvey(surveyLinkUrl)
                        analytics.reportSurveyClick(requireContext(), getPageId())
                    }
                    show()
                }
            }

            // apply returns its non-null receiver, so surveyLinkTidbit is null exactly when
            // surveyUrl was null.
            if (surveyLinkTidbit == null) {
                binding.surveyTidbit.paymentFeedbackSurvey.remove()
            }

            // If one time payment message exist then show One Time Payment
            // else if manage Autopay flag is true then show manage Autopay CTA
            // else hide.

            if (data.messageOneTimePayment != null) {
                binding.confirmationAlert.apply {
                    setMessage(data.messageOneTimePayment.toString())
                    show()
                }

                binding.buttonMakeAPayment.apply {
                    setOnClickListener {
                        iAutoPayActivity.openOTP()
                    }

                    show()
                }

                // With a one-time payment message, the manage-autopay button is always removed, so
                // at most one of the two action buttons is shown.
                binding.buttonManageAutopay.remove()
            } else {
                binding.confirmationAlert.remove()
                binding.buttonMakeAPayment.remove()
                // Comparing with true treats a null flag the same as false, so the button is
                // removed.
                if (data.canShowManageAutoPayCta == true) {
                    binding.buttonManageAutopay.apply {
                        setOnClickListener {
                            iAutoPayActivity.onManageAutoPayClicked()
                        }
                        show()
                    }
                } else {
                    binding.buttonManageAutopay.remove()
                }

            }

            // Rows are only added here, once per setupUI call; calling it again would append
            // duplicate rows.
            populateDetails(data.details)
        }

        // The physical back button takes the same exit path as the OK button.
        setOnPhysicalBackPressedListener { onPhysicalBackPressed() }

        /**
         * Sets the OnClickListener for detailsShowHideLayout view to [toggleDetailsState].
         */
        binding.detailsShowHideLayout.setOnClickListener { toggleDetailsState() }

        /**
         *  Sets the OnClickListener for okButtonDone view to [onOkButtonClick].
         */
        binding.okButtonDone.setOnClickListener { onOkButtonClick() }
    }

    /**
     *  Finishes the AutoPay flow when back is pressed.
     */
    fun onPhysicalBackPressed() {
        iAutoPayActivity.done()
    }

    /**
     * It handles the click listener for the OK button.
     */
    private fun onOkButtonClick() {
        onPhysicalBackPressed()
    }

    /**
     * It toggles the state detailsShowHideLayout, which displays more or lesser details
     */
    private fun toggleDetailsState() {
        // Any visibility other than VISIBLE counts as hidden. For example, a visible table is
        // removed and gets the down chevron, and a hidden table is shown and gets the up chevron.
        val isVisible = binding.detailsTable.visibility == View.VISIBLE
        binding.detailsTable.showOrRemoveIf { !isVisible }
        binding.detailsShowHideLayout.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isVisible) {
                R.drawable.down_chevron
            } else {
                R.drawable.up_chevron
            },
            0
        )
    }

    /**
     * It is a helper function that sets the provided data (displayData) in
     * the confirmation detail row of the detail table.
     *
     * @param displayData detail labels mapped to their values
     */
    private fun populateDetails(displayData: Map<String, CharSequence>?) {
        // A null map adds no rows. Rows follow the map's key iteration order.
        displayData?.apply {
            keys.forEach { key ->
                binding.detailsTable.addView(
                    (layoutInflater.inflate(
                        R.layout.auto_pay_setup_success_detail_row,
                        binding.detailsTable,
                        false
                    ) as TableRow).apply {
                        // The row is inflated without attaching, so addView adds it with the
                        // table's layout params. The cast throws if the layout's root is not a
                        // TableRow. get(key) cannot miss because every key comes from keys.
                        findViewById<TextView>(R.id.key).text = key
                        findViewById<TextView>(R.id.value).text = get(key)
                    }
                )
            }
        }
    }

    /**
     * A null text removes the view instead of clearing it, while an empty string is still shown.
     */
    private fun TextView.setTextOrHide(text: CharSequence?) {
        if (text != null) {
            this.text = text
            show()
        } else {
            remove()
        }
    }

    /**
     * Same rule as setTextOrHide, but the message is passed to setMessage as a String.
     */
    private fun TmoTidbitView.setTidbitTextOrHide(text: CharSequence?) {
        if (text != null) {
            this.setMessage(text.toString())
            show()
        } else {
            remove()
        }
    }
}
