/*
 * Records the configured flexible update version code in the manager's preferences as the ignored
 * flexible update version.
 */
package com.valsaro.pr.mytmobile.update

internal class InAppUpdateFlexibleIgnore(
    private val manager: InAppUpdateManager,
) {
    suspend fun run() {
        manager.apply {
            inAppUpdatePreferences.setIgnoredFlexibleUpdateVersion(
                configUpdateSettings().flexibleUpdateVersionCode,
            )
        }
    }
}
