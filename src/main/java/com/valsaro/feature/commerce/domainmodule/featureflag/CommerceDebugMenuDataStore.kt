/*
 * Declares suspending read and save pairs for debug-menu settings: a list of RepositoryOption
 * values, a product id, an initial ProtectionPlanOption and the showNonSlice1Features flag. Each
 * setting's save method sits directly below its read method.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import com.valsaro.feature.commerce.di.RepositoryOption
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption

interface CommerceDebugMenuDataStore {

    suspend fun getRepositoryVersions(): MutableList<RepositoryOption>
    suspend fun saveRepositoryVersions(repositories: List<RepositoryOption>)

    suspend fun productId(): String
    suspend fun saveProductId(productId: String)

    suspend fun initialProtectionPlan(): ProtectionPlanOption
    suspend fun saveInitialProtectionPlan(protectionPlanOption: ProtectionPlanOption)

    suspend fun showNonSlice1Features(): Boolean
    suspend fun saveShowNonSlice1Features(show: Boolean)
}
