package com.valsaro.pr.mytmobile.toolbar

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Accessibility delegate of the toolbar's title text: screen readers announce the title as a
 * heading.
 */
internal class AppToolbarControllerDefineToolBarClosure1x2x1 : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isHeading = true
    }
}
