/*
 * Limits text typed or pasted into a field to digits. It returns null when nothing needs removing,
 * or a copy without the other characters, keeping spans when the source is Spanned.
 */
package com.valsaro.payment.capture.authpay.bank.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

internal class DigitsOnlyInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        // only keep digits
        val copied = StringBuilder(end - start)
        var modified: CharSequence? = copied

        var changed = true
        if (source != null) {
            for (i in start until end) {
                val c = source[i]
                if (Character.isDigit(c)) {
                    copied.append(c)
                } else {
                    changed = false
                }
            }
        }

        // A null source leaves changed true, so null is returned; for source "12a3" the result is
        // "123".
        if (changed) modified = null
        else if (source is Spanned) {
            val sp = SpannableString(modified)
            TextUtils.copySpansFrom(source, start, copied.length, null, sp, 0)
            modified = sp
        }

        return modified
    }
}
