/*
 * Limits text entered into a name field to letters, digits, space characters, apostrophes, periods
 * and hyphens. filter returns null to accept an insertion as is, or otherwise a filtered copy,
 * with the spans copied over when the source is Spanned.
 */
package com.valsaro.payment.capture.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class NameInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        var keepOriginal = true
        val sb = StringBuilder(end - start)
        var isFirstCharValid = false
        for (i in start until end) {
            // A null source ends the loop with nothing removed, so the insertion is accepted.
            val ch = source?.get(i) ?: break

            // At position 0, leading spaces are dropped until a kept character appears, so "  Ann"
            // becomes "Ann".
            if (!isCharAllowed(ch) ||
                (dstart == 0 && Character.isSpaceChar(ch) && !isFirstCharValid)
            ) {
                keepOriginal = false
                continue
            }

            sb.append(ch)
            isFirstCharValid = true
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

private fun isCharAllowed(c: Char): Boolean {
    return Character.isSpaceChar(c) || Character.isLetter(c) || Character.isDigit(c) ||
            c == '\'' || c == '.' || c == '-'
}
