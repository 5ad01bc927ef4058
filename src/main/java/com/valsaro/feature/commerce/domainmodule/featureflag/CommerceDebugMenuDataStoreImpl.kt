/*
 * Persists debug-menu choices (a product id, an initial protection plan, per-feature repository
 * options and a feature toggle) in one Preferences DataStore attached to the application Context.
 * Every value is stored as a string under a key from PreferenceKeys. Each getter reads a single
 * snapshot of the store's data flow and falls back to a hard-coded default when the key is
 * missing. getRepositoryVersions and saveRepositoryVersions pair entries by their header text, so
 * the headers in both methods must stay identical for choices to round-trip.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valsaro.feature.commerce.di.RepositoryOption
import com.valsaro.feature.commerce.di.RepositoryOptionType
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own; every call goes through the shared debugMenuDataStore extension, so
 * separate instances read and write the same stored values.
 */
@StabilityInferred(parameters = 0)
internal class CommerceDebugMenuDataStoreImpl(private val appContext: Context) : CommerceDebugMenuDataStore {

    override suspend fun productId(): String {
        // firstOrNull takes only the current snapshot rather than collecting further changes; an
        // absent key maps to null, and the fixed product id is returned.
        return appContext.debugMenuDataStore.data
            .map { preferences -> preferences[PreferenceKeys.getProductIdKey()] }
            .firstOrNull() ?: "apple-iphone-14-pro"
    }

    override suspend fun saveProductId(productId: String) {
        // edit applies the change as one atomic write, so a later read sees the new id.
        appContext.debugMenuDataStore.edit { debugMenuPreferences ->
            debugMenuPreferences[PreferenceKeys.getProductIdKey()] = productId
        }
    }

    /**
     * @param key this param is used to retrieve the selected repository option from the data store.
     * @return option selected from debug menu or [default] if option is not selected or retrieved.
     */
    private suspend fun getSelectedOptionType(
        key: Preferences.Key<String>,
        default: RepositoryOptionType = RepositoryOptionType.Fake
    ): RepositoryOptionType {
        // Only the Fake and Wiremock option names are matched against the stored string; any other
        // string, or no stored value, returns default.
        return appContext.debugMenuDataStore.data
            .map { preferences -> preferences[key] }
            .firstOrNull()?.let { repositoryOptionsType ->
                when (repositoryOptionsType) {
                    RepositoryOptionType.Fake.optionName -> RepositoryOptionType.Fake
                    RepositoryOptionType.Wiremock.optionName -> RepositoryOptionType.Wiremock
                    else -> default
                }
            } ?: default
    }

    override suspend fun initialProtectionPlan(): ProtectionPlanOption {
        // The stored class name, possibly null, goes through nullSafeProtectionOption; a new
        // NotCurrentlyEnrolled instance is returned only when that mapping yields null.
        return appContext.debugMenuDataStore.data
            .map { preferences -> preferences[PreferenceKeys.getInitialProtectionPlanKey()].nullSafeProtectionOption() }
            .firstOrNull() ?: ProtectionPlanOption.NotCurrentlyEnrolled()
    }

    /**
     * Only the qualified name of the runtime class is stored, not any property values of the
     * instance. For a class without a qualified name, toString on null stores the text "null".
     */
    override suspend fun saveInitialProtectionPlan(protectionPlanOption: ProtectionPlanOption) {
        appContext.debugMenuDataStore.edit { debugMenuPreferences ->
            debugMenuPreferences[PreferenceKeys.getInitialProtectionPlanKey()] = protectionPlanOption::class.qualifiedName.toString()
        }
    }

    /**
     * Only Review and Cart pass their own repositoryOptions lists; the other entries use
     * RepositoryOption's default for that field.
     */
    override suspend fun getRepositoryVersions(): MutableList<RepositoryOption> {
        val reviewRepositoryOptions = listOf(RepositoryOptionType.Real, RepositoryOptionType.Fake)
        val cartRepositoryOptions = listOf(
            RepositoryOptionType.Fake,
            RepositoryOptionType.Wiremock,
            RepositoryOptionType.Real
        )
        // Defaults per entry: Wiremock for Product Options, Trade in Devices and Device Condition;
        // Real for Review and Cart; Fake, the parameter default, for Shipping Address, Consent and
        // Account. Each entry triggers its own sequential read of the store, so eight snapshots
        // are taken.
        return mutableListOf(
            RepositoryOption(
                header = "Product Options - Restart Required",
                selectedRepositoryOption = getSelectedOptionType(
                    PreferenceKeys.getProductOptionsKey(),
                    RepositoryOptionType.Wiremock
                )
            ),
            RepositoryOption(
                header = "Review - Restart Required",
                repositoryOptions = reviewRepositoryOptions,
                selectedRepositoryOption = getSelectedOptionType(
                    PreferenceKeys.getSelectedReviewKey(),
                    RepositoryOptionType.Real
                )
            ),
            RepositoryOption(
                header = "Trade in Devices - Restart Required",
                selectedRepositoryOption = getSelectedOptionType(
                    PreferenceKeys.getTradeInDevicesKey(),
                    RepositoryOptionType.Wiremock
                )
            ),
            RepositoryOption(
                header = "Device Condition - Restart Required",
                selectedRepositoryOption = getSelectedOptionType(
                    PreferenceKeys.getDeviceConditionKey(),
                    RepositoryOptionType.Wiremock
                )
            ),
            RepositoryOption(
                header = "Shipping Address - Restart Required",
                selectedRepositoryOption = getSelectedOptionType(PreferenceKeys.getShippingAddressKey())
            ),
            RepositoryOption(
                header = "Cart - Restart Required",
                repositoryOptions = cartRepositoryOptions,
                selectedRepositoryOption = getSelectedOptionType(
                    PreferenceKeys.getCartKey(),
                    RepositoryOptionType.Real
                )
            ),
            RepositoryOption(
                header = "Consent - Restart Required",
                selectedRepositoryOption = getSelectedOptionType(PreferenceKeys.getConsentKey())
            ),
            RepositoryOption(
                header = "Account - Restart Required",
                selectedRepositoryOption = getSelectedOptionType(PreferenceKeys.getCustomerAccountKey())
            )
        )
    }

    /**
     * All eight writes run inside a single edit, so they are committed together or not at all.
     */
    override suspend fun saveRepositoryVersions(repositories: List<RepositoryOption>) {
        appContext.debugMenuDataStore.edit { debugMenuPreferences ->
            val selectedReviewKey = repositories.findOptionNameByHeader("Review - Restart Required")
            val selectedProductOptionsKey =
                repositories.findOptionNameByHeader("Product Options - Restart Required")
            val selectedConsentKey = repositories.findOptionNameByHeader("Consent - Restart Required")
            val selectedTradeInDevicesKey = repositories.findOptionNameByHeader("Trade in Devices - Restart Required")
            val selectedDeviceConditionKey = repositories.findOptionNameByHeader("Device Condition - Restart Required")
            val selectedShippingAddressKey = repositories.findOptionNameByHeader("Shipping Address - Restart Required")
            val selectedCartKey = repositories.findOptionNameByHeader("Cart - Restart Required")
            val selectedAccountKey = repositories.findOptionNameByHeader("Account - Restart Required")

            // The option name, not the enum itself, is what gets persisted, and
            // getSelectedOptionType maps that name back on the next read.
            if (selectedReviewKey != null) debugMenuPreferences[PreferenceKeys.getSelectedReviewKey()] = selectedReviewKey
            if (selectedProductOptionsKey != null) debugMenuPreferences[PreferenceKeys.getProductOptionsKey()] = selectedProductOptionsKey
            if (selectedConsentKey != null) debugMenuPreferences[PreferenceKeys.getConsentKey()] = selectedConsentKey
            if (selectedTradeInDevicesKey != null) debugMenuPreferences[PreferenceKeys.getTradeInDevicesKey()] = selectedTradeInDevicesKey
            if (selectedDeviceConditionKey != null) debugMenuPreferences[PreferenceKeys.getDeviceConditionKey()] = selectedDeviceConditionKey
            if (selectedShippingAddressKey != null) debugMenuPreferences[PreferenceKeys.getShippingAddressKey()] = selectedShippingAddressKey
            if (selectedCartKey != null) debugMenuPreferences[PreferenceKeys.getCartKey()] = selectedCartKey
            if (selectedAccountKey != null) debugMenuPreferences[PreferenceKeys.getCustomerAccountKey()] = selectedAccountKey
        }
    }

    /**
     * String.toBoolean gives true only for "true", ignoring case; any other stored text, or no
     * value, yields false.
     */
    override suspend fun showNonSlice1Features(): Boolean {
        return appContext.debugMenuDataStore.data
            .map { preferences -> preferences[PreferenceKeys.getShowNonSlice1FeaturesKey()] }
            .firstOrNull()?.toBoolean() ?: false
    }

    /**
     * The flag is written as the text "true" or "false" because every key in this store holds
     * strings.
     */
    override suspend fun saveShowNonSlice1Features(show: Boolean) {
        appContext.debugMenuDataStore.edit { debugMenuPreferences ->
            debugMenuPreferences[PreferenceKeys.getShowNonSlice1FeaturesKey()] =
                show.toString()
        }
    }

    /**
     * Returns the option name of the first entry whose header matches; null when no entry matches
     * or that entry has no selected option.
     */
    private fun List<RepositoryOption>.findOptionNameByHeader(header: String): String? {
        return find { it.header == header }?.selectedRepositoryOption?.optionName
    }

    internal companion object {
        /**
         * The preferencesDataStore delegate keeps one DataStore per process for this file name;
         * placing it in the companion object ensures every instance shares that single store.
         */
        val Context.debugMenuDataStore: DataStore<Preferences> by preferencesDataStore(name = DEBUG_MENU_DATA_STORE_NAME)

        /**
         * Used as the name of the file that backs the DataStore, so changing it starts from an
         * empty store.
         */
        private const val DEBUG_MENU_DATA_STORE_NAME = "debug_menu_datastore"

        /**
         * The key names are the persisted identifiers; renaming one makes previously saved values
         * unreachable, and readers then fall back to their defaults.
         */
        internal object PreferenceKeys {
            private val selectedReviewRepositoryKey = stringPreferencesKey("selected_review_repository")
            private val productOptionsRepositoryKey =
                stringPreferencesKey("product_options_repository")
            private val consentRepositoryKey = stringPreferencesKey("consent_repository")
            private val tradeInDevicesRepositoryKey =
                stringPreferencesKey("trade_in_devices_repository")
            private val deviceConditionRepositoryKey =
                stringPreferencesKey("device_condition_repository")
            private val shippingAddressRepositoryKey =
                stringPreferencesKey("shipping_address_repository")
            private val cartRepositoryKey = stringPreferencesKey("cart_repository")
            /**
             * productIdKey, initialProtectionPlanKey and showNonSlice1FeaturesKey are internal,
             * while the repository keys are private; all of them are also exposed through the
             * getters below.
             */
            internal val productIdKey = stringPreferencesKey("product_id")
            internal val initialProtectionPlanKey = stringPreferencesKey("initial_protection_plan")
            private val customerAccountRepositoryKey =
                stringPreferencesKey("customer_account_repository")
            internal val showNonSlice1FeaturesKey =
                stringPreferencesKey("show_non_slice_1_features")

            /**
             * Each getter returns the same key instance, so reads and writes for a setting always
             * address one stored entry.
             */
            fun getSelectedReviewKey(): Preferences.Key<String> = selectedReviewRepositoryKey
            fun getProductOptionsKey(): Preferences.Key<String> = productOptionsRepositoryKey
            fun getConsentKey(): Preferences.Key<String> = consentRepositoryKey
            fun getTradeInDevicesKey(): Preferences.Key<String> = tradeInDevicesRepositoryKey
            fun getDeviceConditionKey(): Preferences.Key<String> = deviceConditionRepositoryKey
            fun getShippingAddressKey(): Preferences.Key<String> = shippingAddressRepositoryKey
            fun getCartKey(): Preferences.Key<String> = cartRepositoryKey
            fun getProductIdKey(): Preferences.Key<String> = productIdKey
            fun getInitialProtectionPlanKey(): Preferences.Key<String> = initialProtectionPlanKey
            fun getCustomerAccountKey(): Preferences.Key<String> = customerAccountRepositoryKey
            fun getShowNonSlice1FeaturesKey(): Preferences.Key<String> =
                showNonSlice1FeaturesKey
        }
    }
}
