package com.valsaro.payment.capture.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

@Suppress("unused")
class NicknameInputFilter : InputFilter {
    /**
     * Besides letters, digits and spaces, also allows the punctuation in this class, which uses
     * the ranges $-/, :-? and {-~.
     */
    private val pattern = Pattern.compile("[\\\\@#\$-/:-?{-~!\"^_`\\[\\]]")
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        var keepOriginal = true
        val sb = StringBuilder(end - start)
        for (i in start until end) {
            val ch = source?.get(i) ?: break

            // Disallowed characters are dropped and everything else is kept in order.
            if (Character.isSpaceChar(ch) || Character.isLetter(ch) || Character.isDigit(ch) || pattern.matcher(ch.toString()).matches()) {
                sb.append(ch)
            } else {
                keepOriginal = false
            }
        }
        // If the source should be kept, return null, otherwise return the filtered source
        var result: CharSequence? = sb
        if (keepOriginal) {
            result = null
        } else if (source is Spanned) {

            // We are wrapping the charSequence, so we have to handle the spans ourselves
            val sp = SpannableString(result)
            TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
            result = sp
        }
        return result
    }
}
