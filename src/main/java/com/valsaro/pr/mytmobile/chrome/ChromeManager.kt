/*
 * Keeps the app's chrome configuration: tab and onboarding data are read from the repository's
 * legacy configuration on each call, and a fresh chrome is fetched through the use case on the app
 * coroutine scope. A successful response rebuilds the CTA map and the style map, keyed by id, and
 * then broadcasts "chrome.event.ready"; errors are broadcast, logged and traced. Both maps stay
 * empty until onChromeResponseSuccess runs, so getCtaForId and the page styles from
 * setupPageDesign find nothing before then. The "shopNative" feature flag changes the shop CTA's
 * URL and sends the shop tab to a separate event.
 */
package com.valsaro.pr.mytmobile.chrome

import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.cardengine.coredata.chrome.ChromeStyle
import com.valsaro.cardengine.coredata.chrome.TabBar
import com.valsaro.cardengine.coredata.chrome.TabBarItem
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.onboarding.Onboarding
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.login.Vault
import com.valsaro.datarepository.cardengine.chrome.ChromeRepository
import com.valsaro.datarepository.cardengine.chrome.dto.ChromeRequestClientData
import com.valsaro.datarepository.cardengine.chrome.dto.ChromeRequestDTO
import com.valsaro.datarepository.heimdall.HeimdallRepository
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.chrome.usecase.GetChromeDataUseCase
import com.valsaro.pr.mytmobile.extensions.appLanguageAndCountry
import com.valsaro.pr.mytmobile.extensions.toTitleCaseString
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.onboarding.config.OnBoardingConfig
import com.valsaro.pr.mytmobile.preferences.shared.OnboardingPreferences
import com.valsaro.pr.mytmobile.shortcuts.AppShortcutsHelper
import com.valsaro.pr.mytmobile.startup.statemachine.BusEventsStartup
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/*
This class manages the chrome configuration
 */

class ChromeManager(
    private val chromeRepository: ChromeRepository,
    private val eventBus: EventBus,
    private val onboardingPreferences: OnboardingPreferences,
    private val loginManager: LoginManager,
    private val onBoardingConfig: OnBoardingConfig,
    private val getChromeDataUseCase: GetChromeDataUseCase,
    private val appCoroutineScope: CoroutineScope,
    private val heimdallRepository: HeimdallRepository
) {

    // KEY == ceCta.cta_id
    @VisibleForTesting
    val ctaMap: MutableMap<String, CeCta> = LinkedHashMap()

    // KEY == ChromeStyle.id
    @VisibleForTesting
    var chromeStyleMap: MutableMap<String, ChromeStyle> = LinkedHashMap()

    /**
     * Nothing is cached here, so every tab helper below reflects the repository's current
     * configuration at the time it is called.
     */
    fun getChrome(): Chrome? {
        return chromeRepository.getLegacyChromeConfiguration()
    }

    /**
     * Get the list of TabBarItems for this configuration.
     *  Returns null if there is no tabBar data in the chrome response.
     */
    fun getTabBarItems(): List<TabBarItem>? {
        return getTabConfigs()?.items
    }

    fun isChromeUrl(ctaUrlToCheck: String): Boolean {
        val isChromUrl = getTabBarItems().orEmpty().any { tabBarItem ->
            tabBarItem.ctaId.let { ctaId -> !ctaId.isNullOrEmpty() && ctaUrlToCheck.contains(ctaId) }
        }
        return isChromUrl
    }

    @VisibleForTesting
    suspend fun makeClientData(): ChromeRequestClientData? {
        var clientData: ChromeRequestClientData? = null
        val tmoId = loginManager.getTmobileId()

        // Client data is built only for a logged-in user; without a T-Mobile id the request
        // carries null client data.
        if (tmoId != null) {
            var vaultData: Vault? = null
            // When vault is disabled, null is sent in the vault slot.
            if (onBoardingConfig.isVaultEnabled()) {
                vaultData = loginManager.getVaultData()
            }
            clientData = ChromeRequestClientData(
                onboardingPreferences.getFirstLoginTimeForUser(tmoId),
                onboardingPreferences.getLastLoginTimeForUser(tmoId),
                onboardingPreferences.getOnboardingData(tmoId),
                vaultData
            )
        }
        return clientData
    }

    suspend fun makeChromeRequest(): ChromeRequestDTO {
        // Passed as a function reference to the use case, which calls it when it needs to build
        // the request.
        return ChromeRequestDTO(clientData = makeClientData())
    }

    fun fetchChrome() {
        // Runs on the app-wide scope and returns at once, so the fetch is not tied to the caller's
        // lifecycle.
        appCoroutineScope.launch {
            getChromeDataUseCase(
                Locale.getDefault().appLanguageAndCountry,
                ::makeChromeRequest
            ).catch(ChromeManagerFetchChromeClosure1x2(this@ChromeManager)).collect(ChromeResponseCollector(this@ChromeManager))
        }


    }

    @VisibleForTesting
    fun onChromeResponseError(errorCode: Int, status: String?, message: String?) {
        // The error event is broadcast for every error code. The status falls back to the code as
        // text, e.g. code 401 with a null status gives "401".
        eventBus.broadcastDefaultScope(
            BusEvent(
                "chrome.event.not.authorized",
                BusEventsStartup.ErrorData(
                    status ?: errorCode.toString(), message
                )
            )
        )

        // Only code 0 is recorded to Crashlytics.
        if (errorCode == 0) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    String.format(
                        "Chrome Error Code: %d, Status: %s, ErrorMessage: %s",
                        errorCode, status, message
                    )
                )
            )
        }
        // The trace prefers the message and falls back to the status.
        TmoFirebasePerformance.onErrorTrace(
            TmoFirebasePerformance.ErrorType.API_CHROME, ChromeManager::class.java.simpleName,
            errorCode, message ?: status
        )
    }

    @VisibleForTesting
    fun onChromeResponseSuccess(chrome: Chrome) {
        // The map is cleared first so that CTAs from an earlier response do not linger. If two
        // CTAs share an id, the later one wins.
        ctaMap.clear()
        for (item in chrome.ctas) {
            ctaMap[item.ctaId] = item
        }

        if (isShopNativeFlow()) {
            // This must come after the map is rebuilt. It changes the CeCta object stored in the
            // map, so getCtaForId returns the overridden URL.
            getCtaForId("chrome_shop")?.url = "https://www.carrier.example/app/shop/shopnative?auth=login"
        }

        chromeStyleMap.clear()
        for (item in chrome.chromeStyles) {
            chromeStyleMap[item.id] = item
        }

        // Report data and Broadcast operations.
        TmoLog.d("<Chrome> Response valid.")
        AppShortcutsHelper.addDynamicChromeShortcuts(chrome)
        // This is broadcast last, so listeners see both maps already filled.
        eventBus.broadcastDefaultScope(BusEvent("chrome.event.ready"))
    }

    fun getCtaForId(id: String): CeCta? {
        return ctaMap[id]
    }

    fun getCtaConfigs(): List<CeCta>? {
        return getChrome()?.ctas
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers affect getCtaForId.
     */
    fun getCtas(): MutableMap<String, CeCta> {
        return ctaMap
    }

    fun getOnboarding(): Onboarding? {
        return getChrome()?.onboarding
    }

    /*
     * CONFIGURABLE METHODS - These methods may need to be modified depending on your configuration
     */
    fun getTabConfigs(): TabBar? {
        // Returns null when there is no configuration or it has no tab bar.
        val tabBar = getChrome()?.tabBar ?: return null

        var items = listOf<TabBarItem>()
        val chromeItems = getChrome()?.tabBar?.items
        if (chromeItems != null) {
            // Titles are title-cased on copies, so the repository's items are left unchanged. A
            // missing item list becomes an empty list.
            items = chromeItems.map { tabBarItem ->
                tabBarItem.copy(title = tabBarItem.title?.toTitleCaseString())
            }
        }

        return tabBar.copy(items = items)
    }

    /**
     * Number of tabs in tab bar
     */
    fun getTabCount(): Int {
        return getTabBarItems()?.size ?: 0
    }

    fun getTabPositionFromCtaId(ctaId: String?): Int {
        // Returns -1 for a null or empty id, for a missing tab bar, or when no tab matches.
        if (ctaId.isNullOrEmpty()) {
            return -1
        }
        val bar = getTabConfigs() ?: return -1
        var count = 0
        // Returns the index of the first case-insensitive match, e.g. items [home, CHROME_SHOP]
        // with the id "chrome_shop" give 1.
        bar.items.forEach { barItem ->
            if (barItem.ctaId.equals(ctaId, ignoreCase = true)) {
                return count
            }
            count++
        }
        return -1
    }

    fun getTabStyle(position: Int): TabBarItem? {
        // getOrNull returns null for negative or out-of-range positions instead of throwing.
        return getTabBarItems()?.getOrNull(position)
    }

    /*
     * SPECIFIC APP METHODS
     */

    fun setupPageDesign(cta: CeCta?, tabPosition: Int?) {
        val pageDesign = BusEventsHome.PageDetails()
        pageDesign.cta = cta
        // The style comes from chromeStyleMap, so it is null until a successful response has
        // filled the map.
        pageDesign.chromeStyle = cta?.ctaPayload?.style?.let { chromeStyleMap[it] }
        pageDesign.tabBarItem = tabPosition?.let { getTabStyle(it) }
        pageDesign.tabPosition = tabPosition

        // open the native shop for the shop tab
        if (isShopNativeFlow() && tabPosition == getTabPositionFromCtaId("chrome_shop")) {
            eventBus.broadcastDefaultScope(BusEvent("home.event.open_shop", pageDesign))
        } else {
            eventBus.broadcastDefaultScope(BusEvent("home.event.setup.page.designs", pageDesign))
        }
    }

    fun isShopNativeFlow(): Boolean {
        val isShopNative =
            heimdallRepository.operationFeature?.flags?.firstOrNull() {
                it.flag == "shopNative"
            }?.action == FeatureFlag.Action.ON
        return isShopNative
    }

    companion object {
        @JvmStatic
        var isNavigationEnabled: Boolean = false
    }
}
