/*
 * Reads the hint and the expandable flag from the ContentElement stored in the view's tag,
 * defaulting to "" and false. It loads one alternating half of a URL list depending on the
 * expanded state.
 */
package com.valsaro.cardengine.utils.kotlin.extension

import android.widget.ImageView
import com.valsaro.cardengine.dynamic.dynamicbuilder.ImageBuilder

/**
 * Extension functions for ImageViews
 */
internal object ImageViews {

    internal val ImageView.hint: String
        get() {
            val contentElement = Views.getContentElementFromTag(this)

            return contentElement?.hint?: ""
        }

    internal val ImageView.isExpandableImage: Boolean
        get() {
            val contentElement = Views.getContentElementFromTag(this)
            val viewProperties = contentElement?.viewProperties
            val imageProperties = viewProperties?.imageProperties

            return  imageProperties?.isExpandableImage ?: false
        }

    internal fun ImageView.setExpandableImage(isExpanded: Boolean, expandableUrls: List<String>?) {
        if (!expandableUrls.isNullOrEmpty()) {
            if (isExpanded) {
                // Expanded loads odd indices and collapsed loads even ones: for [a, b, c, d],
                // expanded gives [b, d] and collapsed gives [a, c]. A null or empty list loads
                // nothing.
                ImageBuilder.loadImage(this, 0, filterAlternating(expandableUrls, true))
            } else {
                ImageBuilder.loadImage(this, 0, filterAlternating(expandableUrls, false))
            }
        }
    }

    private fun filterAlternating(items: List<String>, isOdd: Boolean) =
        mutableListOf<String>().apply {
            val start = if (isOdd) 1 else 0
            for (i in start until items.size step 2) {
                add(items[i])
            }
        }
}
