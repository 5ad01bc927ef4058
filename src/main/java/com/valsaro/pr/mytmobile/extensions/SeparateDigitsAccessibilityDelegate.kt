/*
 * Accessibility delegate for a TextInputLayout that, whenever node info is built, replaces the
 * spoken text with the edit text passed through A11yUtils.separateDigits.
 */
package com.valsaro.pr.mytmobile.extensions

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.valsaro.payment.capture.utils.A11yUtils

class SeparateDigitsAccessibilityDelegate(private val layout: TextInputLayout) : TextInputLayout.AccessibilityDelegate(layout) {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Runs after the default setup so its text wins, and is skipped when there is no edit
        // text.
        layout.editText?.let {
            A11yUtils.separateDigits(it.text.toString()).let { separatedDigits ->
                info.text = separatedDigits
                it.contentDescription = separatedDigits
            }
        }
    }
}
