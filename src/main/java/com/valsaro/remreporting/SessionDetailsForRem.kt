/*
 * Pairs a session number with a uuid; both default to null.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep

@Keep
data class SessionDetailsForRem (
    val sessionNumber: String? = null,
    val uuid : String? = null
){

}
