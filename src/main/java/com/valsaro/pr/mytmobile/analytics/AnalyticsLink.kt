/*
 * Text link that sends a link click event to Analytics after its own click listener runs, using
 * the control name, page id and destination from XML attributes. Only the attribute-set
 * constructor loads them, so a link built from code only logs a warning on click.
 */
package com.valsaro.pr.mytmobile.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.valsaro.pr.androidcommon.log.TmoLog

class AnalyticsLink : AppCompatTextView {
    var analyticAttrs: AnalyticAttrs? = null
        private set
    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        analyticAttrs = AnalyticAttrs(this, attrs)
    }

    private fun trackLinkClick() {
        val attrs = analyticAttrs
        if (attrs != null) {
            val controlName = attrs.controlName
            val pageId = attrs.pageId
            val destination = attrs.pageDestination
            // All three values must be present; otherwise an error is logged and no event is sent.
            if (controlName != null && pageId != null && destination != null) {
                Analytics.linkClickEvent(controlName, attrs.elementLocation, pageId, destination, this::class.java)
            } else {
                TmoLog.e("elementLocation not available - ignoring!")
            }
        } else {
            TmoLog.w("Analytics Attr is not set for TextView $text")
        }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener { view ->
            onClickListener?.onClick(view)
            trackLinkClick()
        }
    }
}
