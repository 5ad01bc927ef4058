/*
 * Reads the analytics attributes declared on a view's XML tag once at construction and stores them
 * in mutable fields. elementLocation falls back to the app's page string resource when no element
 * location was given.
 */
package com.valsaro.pr.mytmobile.analytics

import android.util.AttributeSet
import android.view.View
import com.valsaro.pr.mytmobile.R

class AnalyticAttrs constructor( private val view: View, attrs: AttributeSet) {

    var controlName: String? = null
    var pageId: String? = null
    var elementLocationAttr : String? = null
    var pageDestination: String? = null

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet) {
        // Any attribute missing from the XML reads as null. The finally block recycles the typed
        // array even if a read throws.
        val typedArray = view.context.obtainStyledAttributes(attrs, R.styleable.Analytics)
        try {
            controlName = typedArray.getString(R.styleable.Analytics_control_name)
            pageId = typedArray.getString(R.styleable.Analytics_page_id)
            elementLocationAttr = typedArray.getString(R.styleable.Analytics_element_location)
            pageDestination = typedArray.getString(R.styleable.Analytics_page_destination)
        } finally {
            typedArray.recycle()
        }
    }

    val elementLocation: String
        get() {
            return elementLocationAttr ?: view.context.getString(R.string.page)
        }
}
