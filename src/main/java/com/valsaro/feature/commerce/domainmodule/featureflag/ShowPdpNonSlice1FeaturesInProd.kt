/*
 * Production flag source with the flag fixed off, so invoke always returns false.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

class ShowPdpNonSlice1FeaturesInProd : ShowPdpNonSlice1Features {
    override operator fun invoke(): Boolean = false
}
