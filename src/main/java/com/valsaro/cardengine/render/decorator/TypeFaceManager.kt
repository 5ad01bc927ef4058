/*
 * Maps a font name to a bundled font resource. Four exact, case-sensitive names resolve to two
 * resources, two names each, and any other name returns null.
 */
package com.valsaro.cardengine.render.decorator

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.valsaro.cardengine.render.R

internal object TypeFaceManager {
    /**
     * Each call goes through ResourcesCompat.getFont; nothing is cached in this object.
     */
    fun getTypefaceForName(context: Context, typefaceName: String): Typeface? =
        when(typefaceName) {
            "TeleGroteskNext-Bold" -> {
                ResourcesCompat.getFont(context, R.font.ce_tele_grotesk_bold)
            }
            "TeleGroteskNext-Ultra" -> {
                ResourcesCompat.getFont(context, R.font.ce_tele_grotesk_ultra)
            }
            "Tele-GroteskFet" -> {
                ResourcesCompat.getFont(context, R.font.ce_tele_grotesk_bold)
            }
            "Tele-GroteskUlt" -> {
                ResourcesCompat.getFont(context, R.font.ce_tele_grotesk_ultra)
            }
            else -> {
                null
            }
        }
}
