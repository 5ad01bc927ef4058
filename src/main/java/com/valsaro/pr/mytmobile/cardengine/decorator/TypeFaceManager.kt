/*
 * Maps a font name to a bundled font resource by exact, case-sensitive string match: two
 * Ultra-style names load the extra-bold font, and two Bold-style names load the bold one.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.valsaro.pr.androidcommon.ui.R

internal object TypeFaceManager {
    fun getTypefaceForName(context: Context, typefaceName: String): Typeface? {
        return when (typefaceName) {
            "TeleGroteskNext-Ultra", "Tele-GroteskUlt" -> {
                ResourcesCompat.getFont(context, R.font.teleneo_extrabold)
            }
            "Tele-GroteskFet", "TeleGroteskNext-Bold" -> {
                ResourcesCompat.getFont(context, R.font.teleneo_bold)
            }
            else -> {
                // Any other name, including a differently cased variant of a listed one, returns
                // null.
                null
            }
        }
    }
}
