/*
 * Builds an AccessibilityConfiguration on each call from the enabled accessibility services and
 * the font scale of the stored Configuration.
 */
package com.valsaro.pr.mytmobile.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.extensions.isTalkBackAccessibilityEnabled

class GetAccessibilityConfigurationUseCase(
    private val accessibilityManager: AccessibilityManager,
    private val androidConfiguration: Configuration
) {
    operator fun invoke(): AccessibilityConfiguration {
        // FEEDBACK_ALL_MASK asks for services of every feedback type, so none are filtered out
        // before the menu check.
        val enabledServices =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        // A null list gives false through the == true comparison; a match is any service id
        // containing the substring.
        val isAccessibilityMenuEnabled = enabledServices?.any {
            it.id.contains("AccessibilityMenuService")
        } == true
        TmoLog.d("<Pririmex>  isAccessibilityMenuEnabled: $isAccessibilityMenuEnabled")
        return AccessibilityConfiguration(
            fontScale = androidConfiguration.fontScale,
            isAccessibilityMenuEnabled = isAccessibilityMenuEnabled,
            isTalkBackAccessibilityEnabled = accessibilityManager.isTalkBackAccessibilityEnabled()
        )
    }
}
