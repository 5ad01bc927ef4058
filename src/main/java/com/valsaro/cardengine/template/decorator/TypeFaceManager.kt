/*
 * Maps a font name to a bundled font resource. Two names resolve to the bold font and two to the
 * ultra font, through ResourcesCompat.getFont. Matching is exact, so any other name, including a
 * different letter case, returns null.
 */
package com.valsaro.cardengine.template.decorator

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.valsaro.cardengine.R

object TypeFaceManager {

    fun getTypefaceForName(context: Context, typefaceName: String): Typeface? {
        return when (typefaceName) {
            "Tele-GroteskFet", "TeleGroteskNext-Bold" -> ResourcesCompat.getFont(context, R.font.ce_tele_grotesk_bold)

            "TeleGroteskNext-Ultra", "Tele-GroteskUlt" -> ResourcesCompat.getFont(context, R.font.ce_tele_grotesk_ultra)

            else -> null
        }
    }
}
