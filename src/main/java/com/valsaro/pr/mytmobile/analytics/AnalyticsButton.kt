/*
 * A button that reports an analytics click event after its own click listener runs, using
 * attributes read from XML. When it is created from code without an AttributeSet it has no
 * attributes, so clicks only log a warning.
 */
package com.valsaro.pr.mytmobile.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.valsaro.pr.androidcommon.log.TmoLog

class AnalyticsButton : AppCompatButton {

    var analyticAttrs: AnalyticAttrs? = null
        private set

    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        analyticAttrs = AnalyticAttrs(this, attrs)
    }

    private fun trackClick() {
        val attrs = analyticAttrs
        if (attrs == null)
            TmoLog.w("Analytics Attr is not set for Button $text")
        else
            Analytics.buttonClickEvent(attrs, javaClass)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The given listener is always wrapped, so even a null listener leaves the button
        // clickable and tracking clicks, and the caller's listener runs before tracking.
        super.setOnClickListener { view ->
            listener?.onClick(view)
            trackClick()
        }
    }
}
