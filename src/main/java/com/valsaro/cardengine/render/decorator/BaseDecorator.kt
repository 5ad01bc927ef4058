/*
 * Shared base for view decorators. decorateView logs the view class and applies visibility.
 * Subclasses then add the colour, description and content helpers defined here, and each helper
 * reads the ContentElement that RenderHelper takes from the view's tag.
 */
package com.valsaro.cardengine.render.decorator

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.render.utils.RenderHelper

@Keep
abstract class BaseDecorator {

    /**
     * CallSuper makes every override run this first, so visibility is set before any subclass
     * styling.
     */
    @Throws(Exception::class)
    @CallSuper
    open fun decorateView(view: View) {
        CeSdkLog.d("Decorating View : ${view.javaClass.name}")

        setVisibility(view)
    }

    fun setBackgroundColor(view: View) {
        val contentData = RenderHelper.getContentElementFromTag(view)
        val hintData = contentData.hint
        view.contentDescription = hintData
        val visibilityData = contentData.value
        if (!visibilityData.isNullOrEmpty()) {
            val colorStr = visibilityData[0]
            CeSdkLog.d("View background to set: $colorStr")
            if (!TextUtils.isEmpty(colorStr)) {
                val length = colorStr.length
                // Only #RRGGBB (7 characters) or #AARRGGBB (9 characters) reach parseColor. Colour
                // names such as "red" are logged and skipped.
                if (length == 7 || length == 9) {
                    val color = Color.parseColor(colorStr)
                    view.setBackgroundColor(color)
                } else {
                    CeSdkLog.e("Invalid length for color: $colorStr")
                }
            }
        }
    }

    fun setContentDescription(view: View?, contentDescription: String?) {
        if (view == null) {
            return
        }
        if (!TextUtils.isEmpty(contentDescription)) {
            view.contentDescription = contentDescription
        }
    }

    fun setVisibility(view: View) {
        val contentData = RenderHelper.getContentElementFromTag(view)
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.visibility = if (contentData.visible) View.VISIBLE else View.INVISIBLE
    }
}
