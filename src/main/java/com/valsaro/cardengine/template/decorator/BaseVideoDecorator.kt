/*
 * Adds video handling on top of the base decoration. After visibility is set, the first value of
 * the view's bound element is taken as a URL and handed to the subclass's loadVideo. That call is
 * skipped when there is no non-empty URL.
 */
package com.valsaro.cardengine.template.decorator

import android.view.View
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.template.CardEngineHelper
import com.valsaro.pr.androidcommon.collection.Lists
import com.valsaro.pr.androidcommon.string.Strings

abstract class BaseVideoDecorator : BaseDecorator() {
    /**
     * Returns null when the element or its value list is null. Otherwise it returns the item at
     * index 0, if Lists.inRange accepts that index.
     */
    fun getFirstValue(anElement: ContentElement?): String? {
        val strings = anElement?.value
        return if (strings != null && Lists.inRange(0, strings)) strings[0] else null
    }

    override fun decorateView(view: View) {
        super.decorateView(view)
        val videoUrl = getFirstValue(CardEngineHelper.getContentElementFromTag(view))
        if (Strings.notNullOrEmpty(videoUrl)) {
            loadVideo(view, videoUrl)
        }
    }

    abstract fun loadVideo(view: View?, url: String?)
}
