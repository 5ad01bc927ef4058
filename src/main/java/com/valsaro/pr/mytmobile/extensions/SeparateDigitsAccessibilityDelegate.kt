package com.valsaro.pr.mytmobile.extensions

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class SeparateDigitsAccessibilityDelegate(private val layout: TextInputLayout) : TextInputLayout.AccessibilityDelegate(layout) {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        layout.editText?.let {
            // Rebuilt on every node info request, so spoken text follows the current input;
            // contentDescription is overwritten too.
            it.text.toString().separateDigits().let { separatedDigits ->
                info.text = separatedDigits
                it.contentDescription = separatedDigits
            }
        }
    }
}
