/*
 * Adds video handling on top of the base visibility step. The first entry of the content element's
 * value list is taken as the URL. When that entry is present, it is passed with the looping and
 * controls flags to the subclass's loadVideo.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View
import com.valsaro.cardengine.render.utils.RenderHelper
import com.valsaro.pr.androidcommon.collection.Lists
import com.valsaro.pr.androidcommon.string.Strings

internal abstract class BaseVideoDecorator : BaseDecorator() {

    @Throws(Exception::class)
    override fun decorateView(view: View) {
        super.decorateView(view)

        val contentElement = RenderHelper.getContentElementFromTag(view)

        val url = contentElement.value?.takeIf { Lists.inRange(0, it) }?.getOrNull(0)

        if (Strings.notNullOrEmpty(url)) {
            loadVideo(view, url, contentElement.loopedPlayback, contentElement.mediaControls)
        }
    }

    abstract fun loadVideo(view: View?, url: String?, loopedPlayback: Boolean?, mediaControls: Boolean?)
}
