/*
 * Image view that sends an icon click event to Analytics before any click listener set on it runs.
 * Attributes load only in the XML constructor, which also marks the view important for
 * accessibility; an icon built from code logs a warning on click instead of sending an event.
 */
package com.valsaro.pr.mytmobile.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * Wrap an ImageView and add Analytic attributes.  
 */
class AnalyticsIcon : AppCompatImageView {
    var analyticAttrs: AnalyticsIconAttrs? = null
        private set
    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        analyticAttrs = AnalyticsIconAttrs(this, attrs)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    fun sendIconClickEvent() {
        val attrs = analyticAttrs
        if (attrs != null) {
            Analytics.iconClickEvent(attrs, this::class.java)
        } else {
            TmoLog.w("Analytics Attr is not set for ImageView")
        }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // The wrapper is installed even for a null listener, so the icon is clickable.
        super.setOnClickListener { view ->
            sendIconClickEvent()
            onClickListener?.onClick(view)
        }
    }
}
