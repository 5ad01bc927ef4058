/*
 * Holds a JWT together with its Header as one immutable value.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
internal data class JWTWithHeader(
    val jwt: JWT,
    val header: Header
)
