/*
 * Stores and reads a ContentElement on a view under one fixed tag id, which the ImageView
 * extensions rely on.
 */
package com.valsaro.cardengine.utils.kotlin.extension

import android.view.View
import com.valsaro.cardengine.R
import com.valsaro.cardengine.model.ContentElement

/**
 * Extension functions for Views
 */
internal object Views {

    internal fun getContentElementFromTag(view: View): ContentElement? =
        view.getTag(R.id.content_element_tag_id) as ContentElement?

    internal fun setContentElementAsTag(view: View, contentElement: ContentElement?) {
        // A null element leaves any earlier tag in place.
        contentElement?.let {
            view.setTag(R.id.content_element_tag_id, it)
        }
    }
}
