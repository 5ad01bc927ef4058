/*
 * Turns a content element's size and margins into RelativeLayout params in pixels, using the
 * system display density. Each dimension accepts a keyword, "MATCH_PARENT" or "WRAP_CONTENT". When
 * the keyword is null, it uses a dp number instead, and width can also use a screen percentage.
 * Whatever stays unset becomes WRAP_CONTENT.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.res.Resources
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.position.Margin
import com.valsaro.cardengine.coredata.position.Size

open class DynamicViewGroup {
    fun createSizeRelativeLayoutParams(size: Size?, margins: Margin): RelativeLayout.LayoutParams {
        val density = Resources.getSystem().displayMetrics.density
        var width: Int? = null
        var height: Int? = null
        var buttonWidth: Int? = null
        var buttonHeight: Int? = null
        size?.let {
            when (size.width) {
                "MATCH_PARENT" -> {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                }

                "WRAP_CONTENT" -> {
                    width = LinearLayout.LayoutParams.WRAP_CONTENT
                }

                null -> {
                    // The dp value is cut to a whole number before scaling, so widthNum 100 at
                    // density 2.75 gives 275 px.
                    buttonWidth = size.widthNum?.let { (density * it.toInt()).toInt() }
                    if (buttonWidth == null) {
                        // Used only when widthNum is absent: a widthPercent of 0.5 on a 1080 px
                        // wide screen gives 540 px.
                        size.widthPercent?.let {
                            width = (Resources.getSystem().displayMetrics.widthPixels * it).toInt()
                        }
                    }
                }

                else -> {
                    // Any other string is logged, and the width then falls back to WRAP_CONTENT.
                    com.valsaro.cardengine.common.log.CeSdkLog.e("Invalid value passed for Width:${size.width}")
                }
            }

            when (size.height) {
                "MATCH_PARENT" -> {
                    height = LinearLayout.LayoutParams.MATCH_PARENT
                }

                "WRAP_CONTENT" -> {
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                }

                null -> {
                    // Converted from dp the same way as widthNum.
                    buttonHeight = size.heightNum?.let { (density * it.toInt()).toInt() }
                    if (buttonHeight == null) {
                        height = size.heightNum?.let {
                            it * Resources.getSystem().displayMetrics.heightPixels
                        }
                    }
                }

                else -> {
                    // Unknown height strings are logged and fall back to WRAP_CONTENT.
                    com.valsaro.cardengine.common.log.CeSdkLog.e("Invalid value passed for Height:${size.height}")
                }
            }
        }

        // Assigning LayoutParams of the new child
        return RelativeLayout.LayoutParams(
            width ?: buttonWidth ?: LinearLayout.LayoutParams.WRAP_CONTENT,
            height ?: buttonHeight ?: LinearLayout.LayoutParams.WRAP_CONTENT
        )
            .apply {
                // Margins convert from dp with the same density and truncate, so a 5 dp margin at
                // density 2.75 becomes 13 px.
                setMargins(
                    (margins.left * density).toInt(), (margins.top * density).toInt(),
                    (margins.right * density).toInt(), (margins.bottom * density).toInt()
                )
            }
    }

}
