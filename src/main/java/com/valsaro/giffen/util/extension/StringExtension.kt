/*
 * Small string helpers that strip text down to digits or letters, fill placeholders and rewrite
 * dial links.
 */
package com.valsaro.giffen.util.extension

val String.formatTel: String
    get() {
        // Every occurrence of "dial" is replaced, matched case-sensitively, not only a leading
        // scheme.
        return this.replace("dial","tel",false)
    }
val String.numbers: String
    get() {
        val numbers = StringBuilder()
        for (char in this) {
            if (char.isDigit() ) {
                numbers.append(char)
            }
        }
        return numbers.toString()
    }
val String.alphanumeric: String
    get() {
        val alp = StringBuilder()
        for (char in this) {
            if (char.isLetterOrDigit()) {
                alp.append(char)
            }
        }
        return alp.toString()
    }
fun String.aemReplaceFirst(newStr: String): String {
    // Only the first "%@" is substituted, so repeated calls fill the placeholders from left to
    // right.
    return this.replaceFirst("%@",newStr,false)
}

/**
 * An empty string returns true, and Unicode letters and digits count as well as ASCII ones.
 */
fun String.isNumericOrLetter(): Boolean {
    for (char in this) {
        if (!char.isDigit() && !char.isLetter()) {
            return false
        }
    }
    return true
}
