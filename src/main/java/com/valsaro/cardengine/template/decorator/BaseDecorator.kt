/*
 * Supplies the shared decoration steps that the concrete decorators build on. Each step reads the
 * element bound to the view through CardEngineHelper.getContentElementFromTag, and uses its
 * visible flag, hint and first value for visibility, content description and background colour.
 * Subclasses call decorateView through super first, then add their own steps.
 */
package com.valsaro.cardengine.template.decorator

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.valsaro.cardengine.template.CardEngineHelper
import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * base decorator having logic for basic  Decoration tasks, that is applied to each view, such as visibility and background color
 */
@Keep
abstract class BaseDecorator {
    /**
     * Overrides must call this first (CallSuper), so visibility is set before their own styling
     * runs.
     */
    @CallSuper
    open fun decorateView(view: View) {
        TmoLog.d("Decorating View : %s", view.javaClass.name)
        setVisibility(view)
    }

    fun setBackgroundColor(view: View) {
        val contentElement = CardEngineHelper.getContentElementFromTag(view)
        // The hint is copied into the content description whether or not a colour follows.
        view.contentDescription = contentElement.hint

        val value = contentElement.value
        if (value != null && value.isNotEmpty()) {
            val colorString = value[0]
            TmoLog.d("View background to set: %s", colorString)
            if (!TextUtils.isEmpty(colorString)) {
                // Only 7- or 9-character strings reach Color.parseColor, as in #RRGGBB or
                // #AARRGGBB; a string such as #FFF is logged and skipped.
                when (colorString.length) {
                    7, 9 -> view.setBackgroundColor(Color.parseColor(colorString))
                    else -> TmoLog.e("Invalid length for color: %s", colorString)
                }
            }
        }
    }


    /**
     * When the view is null, or the text is null or empty, any existing description is left as it
     * is.
     */
    fun setContentDescription(view: View?, contentDescription: String?) {
        if (view != null && !TextUtils.isEmpty(contentDescription)) {
            view.contentDescription = contentDescription!!
        }
    }

    fun setVisibility(view: View) {
        // A hidden element becomes INVISIBLE rather than GONE, so it still takes up its layout
        // space.
        val v =
            if (CardEngineHelper.getContentElementFromTag(view).visible) View.VISIBLE else View.INVISIBLE

        view.visibility = v
    }
}
