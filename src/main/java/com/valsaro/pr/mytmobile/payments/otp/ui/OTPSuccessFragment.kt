/*
 * Shows the confirmation screen after a one-time payment. When the view is created, it sends the
 * activity to its failure screen if the data manager isn't initialized. Otherwise it records the
 * confirmation page and builds the UI from the activity's success page data. initializeUI fills in
 * the texts and tidbits, a collapsible details table, an optional survey link and up to two
 * call-to-action buttons, and removes each part whose data is null. The closeWithSuccess flag read
 * there is later passed to the activity's close by both the back press and the CLOSE button.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.databinding.FragmentOtpSuccessBinding
import androidx.core.view.isVisible
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.extensions.toHtmlText
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPSuccessCTA

class OTPSuccessFragment : OTPBaseFragment() {

    private lateinit var binding: FragmentOtpSuccessBinding

    /**
     * Stays false unless initializeUI copies the value from the success page data.
     */
    private var closeWithSuccess = false

    override val pageId: String
        get() = getString(R.string.page_id_otp_success)

    /**
     * The whole view is unredacted for quarara, but the details table is redacted again so
     * payment details stay hidden. Nothing happens before the view exists.
     */
    override fun configureRedaction(enable: Boolean) {
        // view is null outside the view's lifetime, so the binding is only touched once
        // onCreateView has set it.
        view?.let {
            quararaRedaction.setViewUnredactionEnabled(it, enable)
            quararaRedaction.setViewRedactionEnabled(binding.detailsTable, enable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtpSuccessBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the data manager there is no success data to read, so the failure screen takes
        // the place of both tracking and UI setup.
        if (!iotpActivity.isOTPDataManagerInitialized()) {
            iotpActivity.showFailureScreen()
        } else {
            iotpActivity.trackConfirmationPage()
            initializeUI()
        }
    }

    /**
     * Flips the details table based on its current visibility. A visible table is removed and gets
     * a down chevron with the "show" description. A hidden one is shown and gets an up chevron
     * with the "hide" description. The button text is reset to the same string either way.
     */
    fun changeDetailsState() {
        val currentVisibility = binding.detailsTable.isVisible
        binding.detailsTable.showOrRemoveIf { currentVisibility.not() }
        binding.detailsShowHideLayout.setText(R.string.otp_success_details_button)

        binding.detailsShowHideLayout.setIconResource(if (currentVisibility) {
            R.drawable.down_chevron
        } else {
            R.drawable.up_chevron
        })
        binding.detailsShowHideLayout.contentDescription = getString(
            if (currentVisibility) {
                R.string.otp_success_details_button_accessibility_show
            } else {
                R.string.otp_success_details_button_accessibility_hide
            }
        )
    }

    /**
     * Appends one row per map entry to whatever the table already holds, in the map's key
     * iteration order. An empty map adds nothing.
     */
    fun populateDetails(details: Map<String, String>) {
        for (key in details.keys) {
            // The row is inflated against the table without being attached, and addView attaches
            // it once its texts are set.
            val newRow = layoutInflater.inflate(
                R.layout.fragment_otp_success_detail_row,
                binding.detailsTable,
                false
            ) as TableRow

            val keyTextView = newRow.findViewById<TextView>(R.id.key)
            keyTextView.text = key
            val value = details[key]
            val valueTextView = newRow.findViewById<TextView>(R.id.value)
            valueTextView.text = value
            // Account, reference and zip values get a content description built by separateDigits
            // instead of the raw text. value!! cannot fail here, because the key comes from the
            // map's own keys and its values are non-null.
            if (key == getString(R.string.otp_success_details_header_account) ||
                key == getString(R.string.otp_success_details_header_reference) ||
                key == getString(R.string.otp_success_details_header_zip)
            ) {
                valueTextView.contentDescription = TMOPaymentUtils.separateDigits(value!!)
            }
            binding.detailsTable.addView(newRow)
        }
    }

    /**
     * Reads the success data once, and must run before any back press or CLOSE tap so that
     * closeWithSuccess holds the right value.
     */
    fun initializeUI() {
        val successPageData = iotpActivity.getSuccessPageData()

        closeWithSuccess = successPageData.closeWithSuccess

        setTextOrHide(successPageData.title, binding.title)
        setTextOrHide(successPageData.subTitle, binding.subtitle)
        setTextOrHide(successPageData.emailInfo, binding.emailInfo)
        setTidbitOrHide(successPageData.infoFirst, binding.tidbitFirst)
        setTidbitOrHide(successPageData.infoSecond, binding.tidbitSecond)

        populateDetails(successPageData.details)

        // Starts with the down chevron and the "show" description, the same labels
        // changeDetailsState gives a hidden table.
        binding.detailsShowHideLayout.apply {
            contentDescription = getString(R.string.otp_success_details_button_accessibility_show)
            setIconResource(R.drawable.down_chevron)
            setOnClickListener { changeDetailsState() }
        }
        // A non-null surveyUrl makes the survey button visible and opens that URL in Browser on a
        // single click; otherwise the button is removed.
        successPageData.surveyUrl?.let {
            val feedbackSurvey = binding.paymentFeedbackSurvey
            feedbackSurvey.setSingleOnClickListener { _ -> Browser.open(it) }
            feedbackSurvey.show()
        } ?: binding.paymentFeedbackSurvey.remove()

        validateAndSetCTA(successPageData.ctaPrimary, binding.buttonFirst)
        validateAndSetCTA(successPageData.ctaSecondary, binding.buttonSecond)

        // The physical back press ends in the same close call as the CLOSE button.
        setOnPhysicalBackPressedListener {
            onPhysicalBackPressed()
        }
    }

    /**
     * A null cta removes the button. CLOSE closes the flow, OTP reopens it and PA opens the web
     * flow. Any other value gets its text but no click handler.
     */
    fun validateAndSetCTA(cta: OTPSuccessCTA?, button: AppCompatButton) {
        cta?.let {
            button.setText(cta.ctaText)
            when (cta) {
                OTPSuccessCTA.CLOSE -> {
                    button.setSingleOnClickListener {
                        onPhysicalBackPressed()
                    }
                }
                OTPSuccessCTA.OTP -> {
                    button.setSingleOnClickListener {
                        iotpActivity.reopen()
                    }
                }
                OTPSuccessCTA.PA -> {
                    button.setSingleOnClickListener {
                        iotpActivity.openWebPa()
                    }
                }
                else -> { /* Do nothing */ }
            }
        } ?: button.remove()
    }

    /**
     * Null text removes the view; otherwise the text is converted from HTML and shown.
     */
    fun setTextOrHide(text: String?, textView: TextView) {
        text?.let {
            textView.text = it.toHtmlText()
            textView.show()
        } ?: textView.remove()
    }

    /**
     * Unlike setTextOrHide, the message is passed as-is without HTML conversion.
     */
    fun setTidbitOrHide(text: String?, tidbit: TmoTidbitView) {
        text?.let {
            tidbit.setMessage(text)
            tidbit.show()
        } ?: tidbit.remove()
    }

    /**
     * Tells the activity whether to close as a success, using the flag set in initializeUI.
     */
    fun onPhysicalBackPressed() {
        iotpActivity.close(closeWithSuccess)
    }
}
