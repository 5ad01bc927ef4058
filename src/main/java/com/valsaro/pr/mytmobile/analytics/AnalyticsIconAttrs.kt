/*
 * Reads five optional string attributes of the AnalyticsIcon styleable once, at construction, into
 * public mutable fields; any attribute missing from the XML leaves its field null.
 */
package com.valsaro.pr.mytmobile.analytics

import android.util.AttributeSet
import android.view.View

import com.valsaro.pr.mytmobile.R

/**
 * Analytics attributes read from the XML attributes of an AnalyticsIcon.
 */
class AnalyticsIconAttrs(private val view: View, attrs: AttributeSet) {
    var controlName: String? = null
    var pageId: String? = null
    var elementLocationAttr: String? = null
    var iconId: String? = null
    var action: String? = null
    init {
        loadAttributes(attrs)
    }
    private fun loadAttributes(attrs: AttributeSet) {
        val styledAttrs = view.context.obtainStyledAttributes(attrs, R.styleable.AnalyticsIcon)
        try {
            controlName = styledAttrs.getString(R.styleable.AnalyticsIcon_control_name)
            pageId = styledAttrs.getString(R.styleable.AnalyticsIcon_page_id)
            elementLocationAttr = styledAttrs.getString(R.styleable.AnalyticsIcon_element_location)
            iconId = styledAttrs.getString(R.styleable.AnalyticsIcon_icon_id)
            action = styledAttrs.getString(R.styleable.AnalyticsIcon_action)
        } finally {
            // Recycling in finally returns the typed array even when a read throws.
            styledAttrs.recycle()
        }
    }

    fun getElementLocation(): String {
        // Falls back to the page string resource when no element location was set.
        return elementLocationAttr ?: view.context.getString(R.string.page)
    }
}
