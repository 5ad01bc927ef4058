/*
 * Gives screen readers a spoken form of a credit card field. After the default node setup, it
 * replaces the field text with A11yUtils' card-type-aware reading, and it marks the node invalid
 * whenever the layout shows a non-blank error.
 */
package com.valsaro.payment.capture.utils

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.domain.PaymentInfoForm

class CreditCardEditTextAccessibilityDelegate(
    val form: PaymentInfoForm,
    val layout: TextInputLayout
) : TextInputLayout.AccessibilityDelegate(layout) {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val original = info.text
        if (original != null) {
            val context = host.context
            info.text = A11yUtils.getCreditCardEditTextA11yText(context, original, form.cardType)
        }
        val error = layout.error
        info.isContentInvalid = error != null && !error.isBlank()
    }
}
