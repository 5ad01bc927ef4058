/*
 * Limits text typed or pasted into an account number field to digits and the '*' mask character.
 * It returns null to accept the input unchanged, or a filtered copy when any character was
 * dropped.
 */
package com.valsaro.payment.capture.authpay.bank.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

internal class AccountNumberInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        // only keep digits and mask characters
        val copied = StringBuilder(end - start)
        var modified: CharSequence? = copied

        // Stays true only while every character from start to end is kept, so null can tell
        // Android to insert the source as it is.
        var changed = true

        if (source != null) {
            for (i in start until end) {
                val c = source[i]

                if (Character.isDigit(c) || (c == '*')) {
                    copied.append(c)
                } else {
                    changed = false
                }
            }
        }

        if (changed) modified = null
        else if (source is Spanned) {
            val sp = SpannableString(modified)
            TextUtils.copySpansFrom(source, start, copied.length, null, sp, 0)
            modified = sp
        }

        return modified
    }
}
