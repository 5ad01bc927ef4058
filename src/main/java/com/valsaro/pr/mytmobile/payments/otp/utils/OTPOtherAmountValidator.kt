/*
 * Checks a typed payment amount against configured minimum and maximum limits and an optional
 * warning threshold, and shows the result in one shared text view and icon. validateAmount tests
 * the cases in a fixed order: below minimum, above maximum, then below the warning amount. The
 * first case that matches sets the text, styles the text and icon through showErrorState or
 * showWarningState, announces the message and shows both views. If no case matches, both views are
 * removed. The limits come from an injected OneTimePaymentConfig and are read once, when the
 * object is built.
 */
package com.valsaro.pr.mytmobile.payments.otp.utils

import android.widget.ImageView
import android.widget.TextView
import com.valsaro.pr.androidcommon.ui.R
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class OTPOtherAmountValidator(
    private val errorTextView: TextView,
    private val errorIcon: ImageView,
    private val warnAmount: Float?,
    private val warnMessage: String
) : KoinComponent {

    /**
     * The property is injected lazily, but the initializers below read it, so a
     * OneTimePaymentConfig must be registered with Koin before this class is constructed.
     */
    private val config by inject<OneTimePaymentConfig>()

    /**
     * Both limits are captured once; later changes in the config are not seen by an existing
     * validator.
     */
    private val minAmount = config.getMinAmount()
    private val maxAmount = config.getMaxAmount()

    /**
     * Error styling uses the error color and error icon, and announces the icon's description so
     * screen readers hear it before the message.
     */
    private fun showErrorState() {
        errorTextView.setTextColor(errorTextView.context.getColor(R.color.tmo_base_error))

        errorIcon.setImageResource(com.valsaro.pr.mytmobile.R.drawable.ic_error)
        errorIcon.contentDescription =
            errorTextView.context.getString(com.valsaro.pr.mytmobile.R.string.content_description_icon_error)
        errorIcon.announceForAccessibility(errorIcon.contentDescription)
        errorIcon.show()
    }

    /**
     * Warning styling uses the secondary text color instead of the error color, so a warning reads
     * as advisory.
     */
    private fun showWarningState() {
        errorTextView.setTextColor(errorTextView.context.getColor(R.color.tmo_text_secondary_enabled))

        errorIcon.setImageResource(com.valsaro.pr.mytmobile.R.drawable.ic_warning_small)
        errorIcon.contentDescription =
            errorTextView.context.getString(com.valsaro.pr.mytmobile.R.string.content_description_icon_warning)
        errorIcon.announceForAccessibility(errorIcon.contentDescription)
        errorIcon.show()
    }

    /**
     * Example with a minimum of 5, a maximum of 1000 and a warnAmount of 20: 3 gives the minimum
     * error, 1500 gives the maximum error, 10 gives the warning, and 50 hides both views.
     */
    fun validateAmount(amount: Float) {
        if (amount < minAmount) {
            // The minimum is formatted with parseDecimal, while the maximum below uses
            // formatNumberWithCommas.
            val errorMessage =
                errorTextView.context.getString(
                    com.valsaro.pr.mytmobile.R.string.otp_landing_amount_error_min,
                    TMOPaymentUtils.parseDecimal(minAmount)
                )
            errorTextView.text = errorMessage

            showErrorState()
            errorTextView.announceForAccessibility(errorMessage)
            errorTextView.show()
            return
        }
        if (amount > maxAmount) {
            val errorMessage =
                errorTextView.context.getString(
                    com.valsaro.pr.mytmobile.R.string.otp_landing_amount_error_max,
                    TMOPaymentUtils.formatNumberWithCommas(maxAmount)
                )
            errorTextView.text = errorMessage

            showErrorState()
            errorTextView.announceForAccessibility(errorMessage)
            errorTextView.show()
            return
        }
        // When warnAmount is null the threshold is 0f, so an amount at or above zero never
        // triggers the warning.
        if (amount < (warnAmount ?: 0f)) {
            val errorMessage = warnMessage
            errorTextView.text = errorMessage

            showWarningState()
            errorTextView.announceForAccessibility(errorMessage)
            errorTextView.show()
            return
        }
        // Both views are removed, not just hidden, so they stop taking layout space when the
        // amount is acceptable.
        errorTextView.remove()
        errorIcon.remove()
    }
}
