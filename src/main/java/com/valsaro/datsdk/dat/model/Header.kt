/*
 * Holds the alg, typ and kid fields of a token header.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
internal data class Header(val alg:String, val typ:String, val kid:String) {
}
