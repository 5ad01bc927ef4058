/*
 * Helpers that defer work until a view has been measured, and that store or read a ContentElement
 * under a fixed tag id.
 */
package com.valsaro.cardengine.render.views.kotlin.extensions

import android.view.View
import android.view.ViewTreeObserver

import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.R

object Views {

    // Runs onMeasured once, as soon as the view has a non-zero measured size.
    internal fun View.afterMeasured(onMeasured: View.() -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    // Removing the listener before calling onMeasured stops it from running again
                    // on later layout passes; passes with a zero width or height leave it
                    // registered.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onMeasured()
                }
            }
        })
    }

    internal fun View.getContentElementFromTag(): ContentElement? = getTag(R.id.content_element_tag_id) as ContentElement?

    internal fun View.setContentElementAsTag(contentElement: ContentElement?) {
        // A null element leaves any existing tag in place rather than clearing it.
        if (contentElement != null) {
            setTag(R.id.content_element_tag_id, contentElement)
        }
    }

}
