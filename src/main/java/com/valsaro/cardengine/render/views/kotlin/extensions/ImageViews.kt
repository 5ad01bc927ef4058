/*
 * Reads values from the ContentElement stored in an ImageView's tag, and loads one half of an
 * interleaved URL list depending on whether the image is expanded.
 */
package com.valsaro.cardengine.render.views.kotlin.extensions

import android.widget.ImageView

import com.valsaro.cardengine.render.viewbuilder.ImageBuilder
import com.valsaro.cardengine.render.views.kotlin.extensions.Views.getContentElementFromTag

object ImageViews {

    /**
     * Falls back to an empty string when no element is tagged or its hint is null.
     */
    internal val ImageView.hint: String
        get() = getContentElementFromTag()?.hint ?: ""

    internal val ImageView.isExpandableImage: Boolean
        get() = getContentElementFromTag()?.viewProperties?.imageProperties?.isExpandableImage ?: false

    internal fun ImageView.setExpandableImage(isExpanded: Boolean, expandableUrls: MutableList<String>?) {
        if (!expandableUrls.isNullOrEmpty()) {
            // For urls [a, b, c, d], expanded loads [b, d] and collapsed loads [a, c]; an
            // odd-length list gives the collapsed side one more URL.
            if (isExpanded) {
                // Urls at odd positions
                val list = mutableListOf<String>()
                for (i in 1 until expandableUrls.size step 2) {
                    list.add(expandableUrls[i])
                }
                ImageBuilder.loadImage(this, 0, list)
            } else {
                // Urls at even positions
                val list = mutableListOf<String>()
                for (i in 0 until expandableUrls.size step 2) {
                    list.add(expandableUrls[i])
                }
                ImageBuilder.loadImage(this, 0, list)
            }

        }

    }
}
