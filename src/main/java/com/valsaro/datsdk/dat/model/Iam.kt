/*
 * Wraps the client id under the client_id property name.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
internal data class Iam(val client_id: String)
