/*
 * A checkbox that sends a switch-click analytics event each time a registered check-change
 * listener fires. Attributes are read once from XML into AnalyticAttrs. setOnCheckedChangeListener
 * wraps the caller's listener so the callback runs first. reportClick then reports the new checked
 * state with the control name, page id and element location.
 */
package com.valsaro.pr.mytmobile.analytics

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox

class AnalyticsCheckbox(context: Context, attr: AttributeSet?) : AppCompatCheckBox(context, attr) {

    /**
     * The attr!! means building this view without an AttributeSet throws.
     */
    private val analyticAttrs: AnalyticAttrs = AnalyticAttrs(this, attr!!)

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.let {
                listener.onCheckedChanged(buttonView, isChecked)
                reportClick()
            }
        }
    }

    private fun reportClick() {
        val name = analyticAttrs.controlName
        val value = analyticAttrs.pageId
        // Both the control name and the page id are required; if either is missing, the event is
        // skipped without logging.
        if (name != null && value != null) {
            val elementLocation = analyticAttrs.elementLocation

            Analytics.switchClickEvent(
                name,
                elementLocation,
                isChecked,
                value,
                null,
                AnalyticsCheckbox::class.java
            )

        }
    }
}
