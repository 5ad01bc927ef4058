/*
 * Creates a Lottie animation view sized by the element position and registers it in the field map
 * under the element id. Repeat count, speed, animation URL and loop mode are applied from the
 * position's Lottie package when it exists, and then playback starts. It returns null when either
 * the position or the id is missing.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import androidx.annotation.MainThread
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap

class DynamicLottieAnimationView : DynamicView<LottieAnimationView>() {

    @MainThread
    override fun createView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap): LottieAnimationView? {
        val elementPosition = contentElement.elementPosition ?: return null

        val layoutParams = createSizeRelativeLayoutParams(elementPosition.size, elementPosition.margins)

        val id = contentElement.id ?: return null

        val lottieAnimationView = LottieAnimationView(context).apply {
            fieldMap.addNewReference(id, this)
            elementPosition.lottiePackage?.let {
                repeatCount = it.repeatCount
                speed = it.speed
                it.package_url?.let { url -> setAnimationFromUrl(url) }
                it.loopMode?.let { loopMode ->
                    if (loopMode == "loop") {
                        repeatMode = LottieDrawable.RESTART
                    }
                }
            }
            playAnimation()
            // Inside apply, the outer local layoutParams takes precedence over the view's own
            // property, so this assigns the computed size.
            layoutParams.let { this.layoutParams = it }
        }

        return lottieAnimationView
    }
}
