/*
 * Holds a captcha verification result whose fields are all nullable and default to null. It
 * overrides the generated equality and hash so that the errorcodes array is compared by its
 * elements.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class ReCaptchaResponse(val success : Boolean? = null,
                             val challenge_ts : String? = null,
                             val hostname : String? = null,
                             val errorcodes : Array<String>? = null) : TmoModel() {

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReCaptchaResponse

        if (success != other.success) return false
        if (challenge_ts != other.challenge_ts) return false
        if (hostname != other.hostname) return false
        // Two null arrays count as equal, but a null array never equals a non-null one, even an
        // empty array.
        if (errorcodes != null) {
            if (other.errorcodes == null) return false
            if (!errorcodes.contentEquals(other.errorcodes)) return false
        } else if (other.errorcodes != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = success?.hashCode() ?: 0
        result = 31 * result + (challenge_ts?.hashCode() ?: 0)
        result = 31 * result + (hostname?.hashCode() ?: 0)
        // contentHashCode agrees with contentEquals, so equal instances always get equal hashes; a
        // null array adds 0.
        result = 31 * result + (errorcodes?.contentHashCode() ?: 0)
        return result
    }
}
