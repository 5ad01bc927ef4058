package com.valsaro.cardengine.utils.kotlin.extension

import java.util.regex.Pattern

/**
 * Patterns the card engine checks strings against.
 */
object StringConst {
    /** A colour as Color.parseColor reads it: "#RRGGBB" or "#AARRGGBB". */
    val colorPattern: Pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$")
}
