/*
 * Wraps a compat switch so each checked change passed to a registered listener may also send a
 * switch-click analytics event, using values taken from the view's attribute set.
 */
package com.valsaro.pr.mytmobile.analytics

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

class AnalyticsSwitch(context: Context, attrs: AttributeSet) : SwitchCompat(context, attrs) {

    val analyticAttrs = AnalyticAttrs(this, attrs)

    fun trackSwitchClick() {
        // Nothing is sent without both a control name and a page id.
        if (analyticAttrs == null || analyticAttrs.controlName == null || analyticAttrs.pageId == null) {
            return
        }

        val controlName = analyticAttrs.controlName!!
        val elementLocation = analyticAttrs.elementLocation
        val isSwitchEnabled = isChecked
        val pageId = analyticAttrs.pageId!!
        Analytics.switchClickEvent(
            controlName, elementLocation,
            isSwitchEnabled, pageId, null, AnalyticsSwitch::class.java
        )
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabled switches drop to 80% opacity.
        alpha = if (enabled) 1f else 0.8f
        super.setEnabled(enabled)
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // The analytics event follows the caller's listener and is skipped when the listener is
        // null.
        super.setOnCheckedChangeListener { button, b ->
            if (listener != null) {
                listener.onCheckedChanged(button, b)
                trackSwitchClick()
            }
        }
    }
}
