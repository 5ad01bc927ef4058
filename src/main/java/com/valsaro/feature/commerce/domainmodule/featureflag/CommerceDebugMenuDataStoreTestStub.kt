/*
 * Test double for CommerceDebugMenuDataStore. Reads return fixed values, while all four save
 * methods and showNonSlice1Features throw NotImplementedError, so a test that reaches any of them
 * fails at once. Each call builds its result anew, and no state is kept between calls.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import com.valsaro.feature.commerce.di.RepositoryOption
import com.valsaro.feature.commerce.di.RepositoryOptionType
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption

internal class CommerceDebugMenuDataStoreTestStub : CommerceDebugMenuDataStore {

    override suspend fun saveProductId(productId: String): Unit =
        throw NotImplementedError("Should not be called during test")

    override suspend fun productId() = "test1"
    override suspend fun saveInitialProtectionPlan(protectionPlanOption: ProtectionPlanOption): Unit =
        throw NotImplementedError("Should not be called during test")

    /**
     * The return type is narrowed to the NotCurrentlyEnrolled subtype, and each call creates a new
     * instance.
     */
    override suspend fun initialProtectionPlan(): ProtectionPlanOption.NotCurrentlyEnrolled =
        ProtectionPlanOption.NotCurrentlyEnrolled()

    override suspend fun saveRepositoryVersions(
        repositories: List<RepositoryOption>
    ): Unit = throw NotImplementedError("Should not be called during test")

    /**
     * There are seven options. Only Cart sets types (Fake and Wiremock) and a default of Fake; the
     * rest take the RepositoryOption constructor's defaults for both.
     */
    override suspend fun getRepositoryVersions(): List<RepositoryOption> = listOf(
        RepositoryOption(
            name = "Review - Restart Required", 
        ),
        RepositoryOption(
            name = "Product Options - Restart Required", 
        ),
        RepositoryOption(
            name = "Consent - Restart Required",
        ),
        RepositoryOption(
            name = "Trade in Devices - Restart Required", 
        ),
        RepositoryOption(
            name = "Device Condition - Restart Required",
        ),
        RepositoryOption(
            name = "Shipping Address - Restart Required", 
        ),
        RepositoryOption(
            name = "Cart - Restart Required",
            types = listOf(RepositoryOptionType.Fake, RepositoryOptionType.Wiremock),
            default = RepositoryOptionType.Fake,
        ),
    )

    /**
     * ShowPdpNonSlice1FeaturesDebug calls this method, so pairing that class with this stub makes
     * its invoke throw.
     */
    override suspend fun showNonSlice1Features(): Boolean =
        throw NotImplementedError("Should not be called during test")

    override suspend fun saveShowNonSlice1Features(show: Boolean) {
        throw NotImplementedError("Should not be called during test")
    }
}
