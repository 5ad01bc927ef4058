/*
 * Stores a ContentElement and a nullable switch state on views under fixed tag ids and reads them
 * back with casts.
 */
package com.valsaro.cardengine.render.utils

import android.view.View
import androidx.annotation.Keep
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.R

/**
 * use getContentElementFromTag() in java classes to get content element tagged to view.
 */
@Keep
class RenderHelper private constructor() {
    companion object {
        /**
         * The non-null cast throws if no ContentElement was tagged on this view or if the tag
         * holds a different type.
         */
        @JvmStatic
        fun getContentElementFromTag(view: View) = view.getTag(R.id.content_element_tag_id) as ContentElement

        @JvmStatic
        fun setContentElementAsTagToView(itemView: View, contentElement: ContentElement?) {
            // A null element leaves any earlier tag in place rather than clearing it.
            contentElement?.run { itemView.setTag(R.id.content_element_tag_id, contentElement) }
        }

        /**
         * The nullable cast returns null when no checked state was ever tagged, and a null
         * argument to the setter below leaves the old value.
         */
        @JvmStatic
        fun getIsCheckedFromTag(view: View) = view.getTag(R.id.is_switch_checked_tag_id) as Boolean?

        @JvmStatic
        fun setIsCheckedAsTagToView(itemView: View, isChecked: Boolean?) {
            isChecked?.run { itemView.setTag(R.id.is_switch_checked_tag_id, isChecked) }
        }
    }
}
