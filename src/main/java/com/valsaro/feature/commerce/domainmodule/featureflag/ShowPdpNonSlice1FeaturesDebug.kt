/*
 * Reads the flag from the debug data store and blocks the caller through runBlocking until the
 * suspend read returns.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import kotlinx.coroutines.runBlocking

internal class ShowPdpNonSlice1FeaturesDebug(
    private val commerceDebugMenuDataStore: CommerceDebugMenuDataStore,
) : ShowPdpNonSlice1Features {

    override operator fun invoke(): Boolean = runBlocking {
        commerceDebugMenuDataStore.showNonSlice1Features()
    }
}
