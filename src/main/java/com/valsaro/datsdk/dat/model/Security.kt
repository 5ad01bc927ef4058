/*
 * Holds the server public key string, which may be null.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
data class Security(
        val serverPublicKey: String?)
