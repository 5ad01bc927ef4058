/*
 * Reverses the text, Base64-decodes it as UTF-8, then reverses the result. Invalid Base64 throws
 * IllegalArgumentException.
 */
package com.valsaro.pr.mytmobile.utils

import android.util.Base64

object RawUtils {

    fun transform(text: String): String {
        val reversedEncoded = text.reversed().toByteArray(charset = Charsets.UTF_8)
        val decodedText = Base64.decode(reversedEncoded, Base64.DEFAULT)
            .toString(charset = Charsets.UTF_8)
        return decodedText.reversed()
    }
}
