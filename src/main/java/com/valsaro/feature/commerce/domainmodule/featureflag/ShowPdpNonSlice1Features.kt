/*
 * A flag check that is called like a function, where invoke returns the flag synchronously.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

fun interface ShowPdpNonSlice1Features {
    operator fun invoke(): Boolean
}
