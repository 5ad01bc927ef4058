/*
 * Turns incoming deeplinks and CTA taps into navigation. It resolves each one to a CeCta plus a
 * Bundle, then hands them to one of four DeeplinkHandler instances. Web links whose first path
 * segment is tmoapp go through getDestinationInfo, which picks a PAGETYPE, and then
 * launchDeeplinkByPageType, which builds the CTA and may switch tabs. Links in the tmoapp scheme
 * are broken into CTA tokens by deeplinkCtaIterator. Those tokens resolve against ctaIdToCtaMap,
 * which must be filled first from chrome and legacy config. Authentication state decides whether a
 * link goes straight through or is saved in DeeplinkSharedPreference and replaced by the login or
 * 2FA flow.
 */
package com.valsaro.pr.mytmobile.deeplink

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.datarepository.cardengine.CardEngineRepository
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.deeplink.handler.DeeplinkHandler
import com.valsaro.pr.mytmobile.deeplink.handler.ExternalDeeplinkHandler
import com.valsaro.pr.mytmobile.deeplink.handler.NativeActionDeeplinkHandler
import com.valsaro.pr.mytmobile.deeplink.handler.NativeFeatureDeeplinkHandler
import com.valsaro.pr.mytmobile.deeplink.handler.NativePageDeeplinkHandler
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.home.OnNavigateCallback
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.mytmobile.utils.VersionUtils
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manages deeplink navigation - it forwards deeplinks to other app fragments or pages
 */
class DeeplinkManager(
    internal val cardEngineRepository: CardEngineRepository,
    internal val eventBus: EventBus,
    private val chromeManager: ChromeManager,
    private val loginManager: LoginManager,
    private val authMode: AuthMode,
    private val deeplinkSharedPreference: DeeplinkSharedPreference,
    nativeActionDeeplinkHandler: NativeActionDeeplinkHandler,
    nativeFeatureDeeplinkHandler: NativeFeatureDeeplinkHandler,
    nativePageDeeplinkHandler: NativePageDeeplinkHandler,
    externalDeeplinkHandler: ExternalDeeplinkHandler,
    private val accessTokenInfoManager: AccessTokenInfoManager,
    private val loadConfigUseCase: LoadConfigUseCase
) {

    /**
     * Last card position, kept so navigateWithAuthCheck can pass it to the handler. Only
     * saveCardPosition changes it, and only when it gets a non-empty card id and a non-null
     * position.
     */
    var cardPos = 0
        private set
    /**
     * Card id saved together with cardPos. It stays null until a card CTA with a non-empty id is
     * navigated.
     */
    var cardId: String? = null
        private set
    /**
     * Overwritten on every navigateToPage(Uri) call and read later by shouldOpenAsTab. The value
     * therefore always reflects the most recent Uri navigation.
     */
    @VisibleForTesting
    var launchTabs = false

    // Maps a CtaId to its CeCta
    @VisibleForTesting
    val ctaIdToCtaMap = HashMap<String, CeCta>()
    @VisibleForTesting
    val legacyDeeplinkMap = HashMap<String, String>()

    /**
     * Keys must match the strings getNavigationKey returns, because getDeeplinkHandler looks
     * handlers up only by those strings.
     */
    @VisibleForTesting
    val deeplinkHandlerMap: HashMap<String, DeeplinkHandler> = hashMapOf(
        "NATIVE_PAGE" to nativePageDeeplinkHandler,
        "NATIVE_FEATURE" to nativeFeatureDeeplinkHandler,
        "EXTERNAL" to externalDeeplinkHandler,
        "NATIVE_ACTION" to nativeActionDeeplinkHandler
    )

    /**
     * These key sets are read once at construction, so later changes to a handler's keys are not
     * seen here.
     */
    private val nativeFeatureKeys = nativeFeatureDeeplinkHandler.getNavigationKeys().toSet()
    private val nativePageKeys = nativePageDeeplinkHandler.getNavigationKeys().toSet()
    private val nativeActionKeys = nativeActionDeeplinkHandler.getNavigationKeys().toSet()

    /**
     * Created by validateMissingCtasInMap with one count per missing CTA. notifyDoneGettingCta
     * counts it down and sends the done event once it reaches zero.
     */
    @VisibleForTesting
    var countDownLatch: CountDownLatch? = null

    /**
     * Result of parsing a web deeplink. path holds CTA tokens joined by "/", params holds every
     * query parameter, and urlAfter2FA is the urlAfter2FA query value, or "" when it is absent.
     */
    data class DestinationInfo(
        val path: String,
        val pageType: PAGETYPE,
        val params: Map<String, String>,
        val urlAfter2FA: String
    )

    /**
     * Types starting with TAB also switch the bottom tab before launching. resolvePageType chooses
     * them instead of the plain type when the deeplink came from outside the app.
     */
    enum class PAGETYPE {
        TAB,
        TAB_CARD_PAGE,
        TAB_WEBVIEW,
        CARD_PAGE,
        WEBVIEW,
        TAB_ACTIVITY,
        ACTIVITY,
        EXTERNAL,
        LOGIN_ACTIVITY,
        TFA,
        APP_VERSION_ERROR_PAGE
    }

    /**
     * Returns the CTA only for web deeplinks. Every other path returns null, even when it
     * navigates.
     */
    fun navigateToPage(
        sourceActivity: Activity?,
        uriLink: Uri,
        isExternalDeeplink: Boolean = false,
        launchTab: Boolean = false
    ): CeCta? {
        // Stored before any resolution, because resolvePageType reads it indirectly through
        // shouldOpenAsTab.
        launchTabs = launchTab
        // Web deeplinks are resolved by parsing. Other links are resolved through the CTA token
        // path.
        if (isTmoWebDeeplink(uriLink)) {
            TmoLog.d("<Deeplink> Deeplink Uri: $uriLink")
            // Build the pathSegments and destination
            val listOfCTaIds: MutableList<String> = mutableListOf()
            // Path segments are mapped to CTA ids before parsing. For example, /tmoapp/billing
            // becomes ["tmoapp", "chrome_bill"].
            val pathSegments = uriLink.pathSegments

            pathSegments?.forEach { pS ->
                TmoLog.d("<Deeplink> Deeplink path segment: $pS")
                listOfCTaIds.add(mapPathSegmentToCtaId(pS))
            }

            // launchDeeplinkByPageType may already switch tabs and write preferences, even when it
            // returns no CTA.
            val destinationInfo = getDestinationInfo(uriLink, listOfCTaIds, isExternalDeeplink)

            // Launch deeplink by pageType
            val (cta, bundle) = launchDeeplinkByPageType(sourceActivity, destinationInfo, uriLink)
            TmoLog.d("<Deeplink>  We got cta and bundle $cta : $bundle")
            // Get appropriate handler and navigate
            if (cta != null && sourceActivity != null) {
                TmoLog.d("<Deeplink>  Now get handler and navigate with $cta and $bundle")
                // The handler is chosen from the resolved CTA's url or template, so plain CTAs
                // built for an activity, "login" or "tfa" reach the handler whose keys contain
                // those urls.
                val handler = getDeeplinkHandler(cta)
                TmoLog.d("<Deeplink>  The handler is: $handler")
                handler?.navigate(sourceActivity, cta, bundle)
            }

            // A null CTA means nothing more was launched here, as with PAGETYPE.TAB, which only
            // switches the tab.
            return cta
        } else if (!authMode.isAuth() && isExternalDeeplink) {
            // The external link is saved with the force flag so it can be replayed once login
            // completes.
            deeplinkSharedPreference.saveDeeplinkUri(uriLink)
            deeplinkSharedPreference.setForceDeeplink(true)
            // Recurses with the login web URL. That parses as /tmoapp/login and, while
            // unauthenticated, resolves to LOGIN_ACTIVITY.
            navigateToPage(
                sourceActivity,
                Uri.parse(LOGIN_URL),
                isExternalDeeplink = isExternalDeeplink
            )
        } else {
            // Non-web deeplinks are resolved through their host and path segments

            var links = buildDeeplinkPath(uriLink)

            if (links.isNotEmpty()) {
                if (links.contains("tmoapp")) {
                    links = links.replace("tmoapp/", "")
                }
                // Without an activity, nothing is navigated for non-web links.
                sourceActivity?.let { deeplinkCtaIterator(it, links) }
            } else {
                if (uriLink.toString().startsWith("tmoapp://") && sourceActivity != null) {
                    links = uriLink.toString().substring(9) // remove "tmoapp://"
                    deeplinkCtaIterator(sourceActivity, links)
                }
            }
        }
        return null
    }

    /**
     * Returns false when ctaId is null or not in the map. Otherwise it returns the handler's
     * result, or null when no handler matches.
     */
    fun <T> navigateToPage(sourceActivity: Activity, ctaId: String?, additionalParam: T): Boolean? {
        // Only CTAs already loaded into ctaIdToCtaMap can be reached by id.
        val ctaToNavigate = ctaId?.let { ctaIdToCtaMap[it] } ?: return false
        val handler = getDeeplinkHandler(ctaToNavigate)
        return handler?.navigate(sourceActivity, ctaToNavigate, additionalParam)
    }

    /**
     * Handles a tapped card CTA. A template id takes precedence over the url, and a CTA with
     * neither does nothing beyond saving the card position.
     */
    fun navigateToPage(
        sourceActivity: Activity,
        ctaLink: CeCta,
        cardPos: Int?,
        cardId: String
    ) {
        // Saved first so navigateWithAuthCheck below passes the updated cardPos.
        saveCardPosition(cardId, cardPos)
        when {
            // Template CTAs open a page, so the chrome style is updated after navigation for card,
            // tab and web page templates.
            !ctaLink.ctaPayload?.templateId.isNullOrEmpty() -> {
                navigateWithAuthCheck(sourceActivity, ctaLink)
                if (shouldUpdatePageStyle(ctaLink)) {
                    chromeManager.setupPageDesign(ctaLink, null)
                }
            }
            // A url is routed first as a multi-token app link, then as a web deeplink, and
            // otherwise through the auth check.
            ctaLink.url.isNotEmpty() -> {
                val url = ctaLink.url
                // Chrome-recognized urls are also stripped of the scheme and treated as token
                // paths.
                if (url.startsWith("tmoapp://") || chromeManager.isChromeUrl(url)) {
                    val deeplink = url.replace("tmoapp://", "")
                    val links = deeplink.split("/")
                    // A single token, for example "chrome_home", does not return here and falls
                    // through to navigateWithAuthCheck.
                    if (links.size > 1) {
                        deeplinkCtaIterator(sourceActivity, deeplink)
                        return
                    }
                } else {
                    // Parsed web deeplinks return early, so they skip the auth check here and rely
                    // on the parser's own auth query handling.
                    val tmoWebDeeplink = Uri.parse(ctaLink.url)
                    if (isTmoWebDeeplink(tmoWebDeeplink)) {
                        navigateToPage(sourceActivity, Uri.parse(ctaLink.url))
                        return
                    }
                }

                // Reached for single-token app links and for urls that are not web deeplinks.
                navigateWithAuthCheck(sourceActivity, ctaLink)
                return
            }
        }
    }

    /**
     * Any string containing "tmoapp" is handed to the token iterator after the scheme prefix is
     * removed. Empty strings are ignored.
     */
    fun navigateToPage(sourceActivity: Activity, stringLink: String) {
        if (stringLink.isNotEmpty() && stringLink.contains("tmoapp")) {
            val deeplink = stringLink.replace("tmoapp://", "")
            deeplinkCtaIterator(sourceActivity, deeplink)
        }
    }

    /**
     * The value from chrome config is passed to setCtaMap, which accepts it only as a List of CTAs
     * or a HashMap of legacy links.
     */
    fun getCtaMapToChromeCtas() {
        setCtaMap(chromeManager.getCtaConfigs())
    }

    /**
     * Later CTAs with the same ctaId replace earlier ones.
     */
    fun addCtasToMap(ctas: List<CeCta>) {
        TmoLog.d("<Deeplink> adding ${ctas.size} ctas to map from CHROME config")
        for (cta in ctas) {
            ctaIdToCtaMap[cta.ctaId] = cta
        }
    }

    /**
     * Also written into chromeManager.ctaMap so id lookups in both maps see the same CTA.
     */
    fun addCtaToMap(cta: CeCta) {
        ctaIdToCtaMap[cta.ctaId] = cta
        chromeManager.ctaMap[cta.ctaId] = cta
    }

    /**
     * putAll overwrites legacy entries that use the same key.
     */
    fun addLegacyCtasToMap(legacyMap: HashMap<String, String>) {
        TmoLog.d("<Deeplink> adding ${legacyMap.size} ctas to map from LEGACY config")
        legacyDeeplinkMap.putAll(legacyMap)
    }

    /*
     * A given CTA can't always navigate as it requires authentication as per acrValue
     */
    internal fun navigateWithAuthCheck(sourceActivity: Activity, ctaLink: CeCta) {
        // The apply block runs only when the CTA has authentication info. In every acrValue branch
        // it returns, so the unconditional navigation at the end applies only to CTAs without
        // authentication info.
        ctaLink.ctaPayload?.authentication?.apply {
            when (acrValue) {
                // loa1 is satisfied by network auth or full auth. loa2 requires full auth.
                ACR_VALUE_NETWORK_AUTH -> {
                    if (authMode.isNetworkAuth() || authMode.isAuth()) {
                        val handler = getDeeplinkHandler(ctaLink)
                        handler?.navigate(sourceActivity, ctaLink, cardPos)
                    } else {
                        //navigate to login with deeplink
                        navigateToLoginWithDeeplink(sourceActivity, ctaLink, LOGIN_URL)
                    }
                    return
                }
                // Without full auth the CTA is saved and the login page is opened, so
                // navigateToPageAfter2FA can replay it.
                ACR_VALUE_AUTH -> {
                    if (authMode.isAuth()) {
                        val handler = getDeeplinkHandler(ctaLink)
                        handler?.navigate(sourceActivity, ctaLink, cardPos)
                    } else {
                        //navigate to login with deeplink
                        navigateToLoginWithDeeplink(sourceActivity, ctaLink, LOGIN_URL)
                    }
                    return
                }
                else -> {
                    // Any other acrValue requires full auth plus a 2FA token. Otherwise the 2FA
                    // page is opened with the acrValue and the CTA url as query parameters, so it
                    // can return to the CTA afterwards.
                    if (authMode.isAuth() && loginManager.is2FAToken()) {
                        val handler = getDeeplinkHandler(ctaLink)
                        handler?.navigate(sourceActivity, ctaLink, cardPos)
                    } else {
                        //navigate to 2FA with deeplink
                        navigateToLoginWithDeeplink(
                            sourceActivity,
                            ctaLink,
                            "$TWOFA_URL$ACR_VALUE=${ctaLink.ctaPayload?.authentication?.acrValue}&$QUERY_PARAM_URL_AFTER_2FA=${ctaLink.url}"
                        )
                    }
                    return
                }
            }
        }

        // CTAs without authentication info navigate directly with the saved card position.
        val handler = getDeeplinkHandler(ctaLink)
        handler?.navigate(sourceActivity, ctaLink, cardPos)
    }

    /**
     * Suspends while loading config. An empty legacy map is skipped, so existing entries stay as
     * they are.
     */
    suspend fun getCtaMapToLegacyConfigCtas() {
        val legacyMap = loadConfigUseCase.invoke().deeplink.legacyDeeplinkMap
        if (legacyMap.isNotEmpty()) {
            setCtaMap(legacyMap)
        }
    }

    /**
     * Builds a synthetic tab-page CTA for account line details. The token's account number and
     * type, plus the msisdn query parameter, become request headers, and each missing value
     * becomes "".
     */
    private fun createAccountDetailsCta(
        params: Map<String, String>,
        pathSegment: String
    ): CeCta {
        // Read at call time, so the values reflect the token held when the deeplink is launched.
        val tac = accessTokenInfoManager.accountNumber
        val accountType = accessTokenInfoManager.accountType


        // The three keys follow the header-style names in the companion object.
        val cardParams = mapOf(
            ACCOUNT_DETAILS_TMO_TAC to (tac ?: ""),
            ACCOUNT_DETAILS_TMO_SUBJECT_MSISDN to (params[QUERY_PARAM_MSISDN] ?: ""),
            ACCOUNT_DETAILS_TMO_PERMISSION_LEVEL to (accountType ?: "")
        )

        // The path segment becomes the ctaId, and the CTA url is the fixed account line details
        // path.
        return CeCta(
            pathSegment,
            CeCtaPayload(title = params[QUERY_PARAM_TITLE], templateId = TAB_PAGE, cardId = EQUIPMENT_TAB_CARD, requestParam = cardParams),
            ACCOUNT_LINE_DETAILS
        )
    }

    /**
     * The first token selects the tab. Every later token is opened in turn as a page CTA on top of
     * it.
     */
    @VisibleForTesting
    fun deeplinkCtaIterator(
        sourceActivity: Activity,
        ctaUrl: String
    ) {
        TmoLog.d("<Deeplink> original ctaUrl to be handled within deeplinkCtaIterator: $ctaUrl")
        var listOfCtas: List<String> = listOf()
        // A single token with a query part, for example "chrome_home?x=1", splits on "?" into
        // ["chrome_home", "x=1"]. Anything else splits on "/".
        if (!ctaUrl.contains("/") && ctaUrl.contains("?")) {
            // Single token followed by a query part
            listOfCtas = ctaUrl.split("?")
        } else {
            // Path made of cta tokens
            listOfCtas = ctaUrl.split("/")
        }
        // split always returns at least one element, so a tab token is always present, even if it
        // is empty.
        if (listOfCtas.isNotEmpty()) {
            val tabToken = listOfCtas[0]

            // setup bottom nav ui and tab position
            setupTabPosition(sourceActivity, tabToken)

            // Tokens after the first are opened in order, so each page stacks on the previous one.
            if (listOfCtas.size > 1) { // list has more than one cta
               for(i in 1 until listOfCtas.size) { // start iterating at index 1
                   val currentCtaToken = listOfCtas[i]
                   TmoLog.d("<Deeplink> original ctaUrl: $ctaUrl -> current cta being handled: $currentCtaToken")
                   setupPageWithCta(currentCtaToken, sourceActivity)
               }
            }
        }
    }

    /**
     * Resolves a Uri to a CTA according to its scheme. A null Uri or a Uri without a scheme yields
     * null.
     */
    fun getCtaFromUri(uri: Uri?): CeCta? {
        if (uri != null) {
            // For tmoapp and tmoapp-web the host is the CTA id, and other schemes become a bare
            // CTA whose url is the whole Uri.
            return when (uri.scheme) {
                null -> null
                "tmoapp", "tmoapp-web" -> ctaIdToCtaMap[uri.host]
                "tmomya" -> {
                    var ctaToken = legacyDeeplinkMap[uri.toString().replace("tmomya://", "")]
                    if (ctaToken != null) {
                        ctaIdToCtaMap[ctaToken]
                    } else {
                        null
                    }
                }
                else -> CeCta("", null, uri.toString())
            }
        }

        return null
    }

    /**
     * Checks in this order: native feature url, then native page template, then native action url,
     * then EXTERNAL. A CTA matching several sets therefore goes to the earliest one.
     */
    fun getNavigationKey(cta: CeCta?): String {
        return if (cta != null) {
            var url = cta.url
            // For web deeplinks only the last path segment is compared against the keys, so a web
            // link ending in /chat matches a "chat" key.
            if(isTmoWebDeeplink(Uri.parse(url))) {
                url = "${Uri.parse(cta.url).lastPathSegment}"
            }
            when {
                // CTA url maps to a native feature
                nativeFeatureKeys.contains(url) -> "NATIVE_FEATURE"

                // CTA template maps to a native page
                nativePageKeys.contains(cta.ctaPayload?.templateId) -> "NATIVE_PAGE"

                // CTA url maps to a native action
                nativeActionKeys.contains(url) -> "NATIVE_ACTION"

                else -> {
                    // Fall back to the external handler
                    TmoLog.w("<Deeplink> Cta with Url: $cta, doesn't match any Native Page, Feature or Action. External Deeplink Handler will be used.")
                    "EXTERNAL"
                }
            }
        } else {
            // A null CTA still maps to EXTERNAL, so callers receive the external handler.
            TmoLog.e("<Deeplink> Cta with null. Terminating Deeplink navigation")
            "EXTERNAL"
        }
    }

    /**
     * Runs the fetch on a new IO scope that is not tied to any lifecycle. The call returns before
     * any CTA is fetched.
     */
    @VisibleForTesting
    fun fetchCtaForDeeplink(ctasToBeFetched: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
           DeeplinkManagerFetchCtaForDeeplinkClosure(ctasToBeFetched, this@DeeplinkManager).invoke(this)
        }
    }

    /**
     * Converts the public tab names into chrome CTA ids. "more" and "other" share one id, and
     * every other segment passes through unchanged, so "webview" stays "webview".
     */
    internal fun mapPathSegmentToCtaId(pathSegment: String): String {
        return when (pathSegment) {
            "home" -> DEEPLINK_HOME_CTAID
            "shop" -> DEEPLINK_SHOP_CTAID
            "billing" -> DEEPLINK_BILLING_CTAID
            "more", "other" -> DEEPLINK_MORE_CTAID
            "account" -> DEEPLINK_ACCOUNT_CTAID
            else -> pathSegment
        }
    }

    /**
     * Accepts a CeCta, a Uri or null. A null argument goes straight to the EXTERNAL handler.
     */
    @VisibleForTesting
    fun getDeeplinkHandler(cta: Any?): DeeplinkHandler? {
        // Arguments that are not a CeCta are cast to Uri inside getCtaFromObj.
        val ctaObj = if (cta != null) getCtaFromObj(cta) else null
        val handlerType = if (cta != null) getNavigationKey(ctaObj) else "EXTERNAL"

        return deeplinkHandlerMap[handlerType]
    }

    /**
     * A Uri is resolved through getCtaFromUri, so it may yield null, and getNavigationKey then
     * picks EXTERNAL.
     */
    fun getCtaFromObj(cta: Any): CeCta? {
        return if (cta is CeCta) {
            cta
        } else {
            getCtaFromUri(cta as Uri)
        }
    }

    // Parse out and return the path repesenting the tabs and normal cta paths
    @VisibleForTesting
    fun getDestinationInfo(uri: Uri, pathSegments: MutableList<String>, isDeeplinkExternal: Boolean): DestinationInfo {
        // Without a leading tmoapp segment, the defaults stay in place: an empty path and
        // PAGETYPE.TAB.
        var path = ""
        var pageType = PAGETYPE.TAB
        val params = mutableMapOf<String, String>()
        // pathSegments must already be mapped through mapPathSegmentToCtaId, with the tmoapp root
        // at index 0.
        if (pathSegments.isNotEmpty() && pathSegments[0] == DEEPLINK_ROOT) {
            when (pathSegments.size) {
                // A bare /tmoapp link opens an EXTERNAL page when it carries a url query
                // parameter, and the home tab otherwise. Query parameters are read only in this
                // case and in getPageTypePath.
                1 -> {
                    val isWebDeeplink = isTmoWebDeeplink(uri)
                    extractQueryParams(uri, params)
                    if (isWebDeeplink) {
                        // Checks for the url key. Because extractQueryParams stores "" for a key
                        // without a value, "?url" alone still counts.
                        path = if (params.isNotEmpty() && params.containsKey(QUERY_PARAM_URL)) {
                            pageType = PAGETYPE.EXTERNAL
                            pathSegments[0]
                        } else {
                            // Default to home tab
                            mapPathSegmentToCtaId("home")
                        }
                    }
                }
                // Two segments, for example /tmoapp/webview. An empty path returned by
                // getPageTypePath for external links keeps the segment, so the tab token becomes
                // "webview".
                2 -> {
                    path = pathSegments[1]
                    val result = getPageTypePath(pathSegments[1], params, uri, isDeeplinkExternal)
                    pageType = result.first
                    // resolvePageType returns "" for external links, and ifEmpty then keeps the
                    // raw path as the tab source.
                    path = result.second.ifEmpty { path }
                }
                // For /tmoapp/home/cardengine?id=x the path is "chrome_home/cardengine". An
                // external link gives TAB_CARD_PAGE and keeps that path, so chrome_home becomes
                // the tab, while an internal one gives CARD_PAGE with path "cardengine".
                3 -> {
                    path = "${pathSegments[1]}/${pathSegments[2]}"
                    val result = getPageTypePath(pathSegments[2], params, uri, isDeeplinkExternal)
                    pageType = result.first
                    path = result.second.ifEmpty { path }
                }
                else -> {
                    // Four or more segments drop the root and the tab. For example, ["tmoapp",
                    // "chrome_home", "a", "b"] gives the path "a/b".
                    val extendedPath = StringBuilder()
                    pathSegments.forEachIndexed { index, s ->
                        if (index >= 2) {
                            if (extendedPath.toString().isNotBlank()) {
                                extendedPath.append("/")
                            }
                            extendedPath.append(s)
                        }
                    }
                    path = extendedPath.toString()
                    // Always resolved as internal, and the returned path is ignored, so the joined
                    // path is kept.
                    val result = getPageTypePath(path, params, uri, false)
                    pageType = result.first
                }
            }
        }

        // urlAfter2FA is read from params, so it is "" unless one of the branches above extracted
        // query parameters.
        return DestinationInfo(path, pageType, params, params[QUERY_PARAM_URL_AFTER_2FA] ?: "")
    }

    /**
     * Returns the page type and a path override. An empty override tells getDestinationInfo to
     * keep its own path.
     */
    @VisibleForTesting
    fun getPageType(pathSegment: String, params: Map<String, String>, isDeeplinkExternal: Boolean): Pair<PAGETYPE, String> {
        val containsUrl = params.containsKey(QUERY_PARAM_URL)

        // The fixed version string is compared as the app version. A link whose minappversion is
        // higher yields APP_VERSION_ERROR_PAGE, and an absent or empty minappversion always
        // passes.
        return if (isDeeplinkAllowedForAppVersion(params[QUERY_PARAM_MIN_APP_VERSION], "9.17.0.96693")) {
            // The auth query value chooses the gate: network, tfa or login. A login path segment
            // also uses the login gate, with or without an auth value.
            params[QUERY_PARAM_AUTH]?.let { deeplinkAuthType ->
                when {
                    deeplinkAuthType == AUTH_PARAM_VAL_NETWORK -> resolveNetworkPageType(pathSegment, isDeeplinkExternal, containsUrl)
                    deeplinkAuthType == AUTH_PARAM_VAL_2FA -> resolveLoginPageType(pathSegment, isDeeplinkExternal, containsUrl)
                    deeplinkAuthType == AUTH_PARAM_VAL_LOGIN || pathSegment == AUTH_PARAM_VAL_LOGIN -> resolveAuthPageType(pathSegment, isDeeplinkExternal, containsUrl)
                    else -> resolvePageType(pathSegment, isDeeplinkExternal, containsUrl)
                }
            } ?: if (pathSegment == AUTH_PARAM_VAL_LOGIN) {
                // With no auth parameter, only the login path segment is gated.
                resolveAuthPageType(pathSegment, isDeeplinkExternal, containsUrl)
            } else {
                resolvePageType(pathSegment, isDeeplinkExternal, containsUrl)
            }
        } else {
            Pair(PAGETYPE.APP_VERSION_ERROR_PAGE, "")
        }
    }

    /**
     * A non-negative result from VersionUtils.compare(appVersion, minAppVersion) allows the link.
     */
    @VisibleForTesting
    fun isDeeplinkAllowedForAppVersion(minAppVersion: String?, appVersion: String): Boolean =
        minAppVersion.isNullOrEmpty() || VersionUtils.compare(appVersion, minAppVersion) >= 0

    /**
     * Fills params from the Uri before resolving, so getDestinationInfo and DestinationInfo see
     * the query values.
     */
    @VisibleForTesting
    fun getPageTypePath(pathSegment: String, params: MutableMap<String, String>, uri: Uri, isDeeplinkExternal: Boolean): Pair<PAGETYPE, String> {
        // Keys already in params are overwritten with the same values, so repeated extraction
        // gives the same map.
        extractQueryParams(uri, params)
        return getPageType(pathSegment, params, isDeeplinkExternal)
    }

    /**
     * Maps a single path token to a page type. The path is returned only for internal links, and
     * external links return "" so the caller keeps its tab-bearing path.
     */
    private fun resolvePageType(pathSegment: String, isDeeplinkExternal: Boolean, isUrlAvailable: Boolean): Pair<PAGETYPE, String> {
        TmoLog.d("<Deeplink> Deeplink getPathType:  $pathSegment")
        TmoLog.d("<Deeplink> Deeplink isExternal:  $isDeeplinkExternal")

        // Matched in order: cardengine, webview, native feature keys, native action keys, then the
        // tab/external fallback.
        val pageTypeResult =  when (pathSegment) {
            DEEPLINK_CARDENGINE -> {
                if (isDeeplinkExternal) PAGETYPE.TAB_CARD_PAGE else PAGETYPE.CARD_PAGE
            }
            DEEPLINK_WEBVIEW -> {
                if (isDeeplinkExternal) PAGETYPE.TAB_WEBVIEW else PAGETYPE.WEBVIEW
            }
            in nativeFeatureKeys -> {
                if (isDeeplinkExternal) PAGETYPE.TAB_ACTIVITY else PAGETYPE.ACTIVITY
            }
            in nativeActionKeys -> {
                when (pathSegment) {
                    "tfa" -> PAGETYPE.TFA
                    else -> PAGETYPE.ACTIVITY
                }
            }
            else -> {
                if (shouldOpenAsTab(pathSegment, isUrlAvailable)) {
                    PAGETYPE.TAB
                } else {
                    PAGETYPE.EXTERNAL
                }
            }
        }

        // The logged pair is built the same way as the returned pair.
        TmoLog.d("<Deeplink> Deeplink PageType for $pathSegment -> result:  ${Pair(pageTypeResult, if (isDeeplinkExternal) "" else pathSegment)}")
        return Pair(pageTypeResult, if (isDeeplinkExternal) "" else pathSegment)
    }

    /** Opens as a tab when tabs are being launched, or for the account tab when no url is given */
    private fun shouldOpenAsTab(pathSegment: String, isUrlAvailable: Boolean) =
        launchTabs || (!isUrlAvailable && pathSegment == DEEPLINK_ACCOUNT_CTAID)

    fun isTabDeeplink(uri: Uri): Boolean {
        return with(convertDeeplinkToAppLinks(uri)) {
            pathSegments.size == 2 && pathSegments[1] in setOf("account", "billing", "home", "more", "shop", "other")
        }
    }

    /**
     * True only when both the scheme and the host are tmoapp.
     */
    fun isTmoappSchemeDeeplink(uri: Uri) = "${uri.scheme}://${uri.host}" == "tmoapp://tmoapp"

    /**
     * With full auth and a 2FA token the page resolves normally. Full auth with an access token
     * but no 2FA token leads to TFA, and anything less leads to the login activity.
     */
    private fun resolveLoginPageType(pathSegment: String, isDeeplinkExternal: Boolean, isUrlAvailable: Boolean): Pair<PAGETYPE, String> {
        return (if (authMode.isAuth() && loginManager.is2FAToken()) {
            resolvePageType(pathSegment, isDeeplinkExternal, isUrlAvailable)
        } else {
            // The path override is "" in both fallbacks.
            Pair(if (authMode.isAuth() && !loginManager.getAccessTokenString().isNullOrEmpty()) {
                PAGETYPE.TFA
            } else {
                PAGETYPE.LOGIN_ACTIVITY
            }, "")
        })
    }

    /**
     * Full auth must come with a non-empty access token. Otherwise the login activity is chosen
     * with an empty path override.
     */
    private fun resolveAuthPageType(pathSegment: String, isDeeplinkExternal: Boolean, isUrlAvailable: Boolean): Pair<PAGETYPE, String> {
        return (if (authMode.isAuth() && !loginManager.getAccessTokenString().isNullOrEmpty()) {
            resolvePageType(pathSegment, isDeeplinkExternal, isUrlAvailable)
        } else {
            Pair(PAGETYPE.LOGIN_ACTIVITY, "")
        })
    }

    /**
     * Passes with either full auth and an access token or network auth, as decided by
     * isAuthenticatedForCta.
     */
    private fun resolveNetworkPageType(pathSegment: String, isDeeplinkExternal: Boolean, isUrlAvailable: Boolean) =
        if (isAuthenticatedForCta()) {
            resolvePageType(pathSegment, isDeeplinkExternal, isUrlAvailable)
        } else {
            Pair(PAGETYPE.LOGIN_ACTIVITY, "")
        }

    /**
     * Sends the done event when no latch is active or after the last countdown. Earlier countdowns
     * return without broadcasting.
     */
    fun notifyDoneGettingCta() {
        // A null latch reads as count 0, so the event is broadcast at once.
        if ((countDownLatch?.count ?: 0L) != 0L) {
            countDownLatch?.countDown()
            // With a latch of 3, the first two calls return here and the third call reaches zero
            // and broadcasts.
            if (countDownLatch?.count != 0L) {
                return
            }
        }

        // The same event name is used in validateMissingCtasInMap, so listeners receive one event
        // name from both paths.
        eventBus.broadcastDefaultScope(
            BusEvent("deeplink.event.done_getting_cta")
        )
    }

    /**
     * Returns the CTA to hand to a handler (null when only a tab switch happens) and a Bundle of
     * extras. Tab-bearing page types also switch tabs as a side effect.
     */
    @VisibleForTesting
    fun launchDeeplinkByPageType(
        sourceActivity: Activity?,
        destinationInfo: DestinationInfo,
        uriLink: Uri): Pair<CeCta?, Bundle> {
        // The first token of the path is used as the tab token for the tab-bearing types.
        val listOfCtas = destinationInfo.path.split("/")
        var ctaToLaunch: CeCta? = null
        val bundle = Bundle()
        var tabToken: String? = null

        TmoLog.d("<Deeplink> Deeplink pageType:  ${destinationInfo.pageType}")
        when (destinationInfo.pageType) {
            // The card CTA comes from the id query parameter. With an msisdn present, a synthetic
            // account details CTA is built instead of a map lookup.
            PAGETYPE.TAB_CARD_PAGE -> {
                tabToken = listOfCtas[0]
                val pathSegment = destinationInfo.params[QUERY_PARAM_ID] ?: ""

                // A missing id maps to "", which finds a CTA only if one is stored under an empty
                // id.
                ctaToLaunch = if (destinationInfo.params[QUERY_PARAM_MSISDN].isNullOrEmpty()) {
                    ctaIdToCtaMap[mapPathSegmentToCtaId(pathSegment)]
                } else {
                    createAccountDetailsCta(destinationInfo.params, pathSegment)
                }
            }
            // Same id lookup as above, but no tab switch.
            PAGETYPE.CARD_PAGE -> {
                val pathSegment = destinationInfo.params[QUERY_PARAM_ID] ?: ""
                ctaToLaunch = ctaIdToCtaMap[mapPathSegmentToCtaId(pathSegment)]
            }
            // The web page CTA gets its title and url from query parameters, which are copied into
            // the bundle along with the tab token.
            PAGETYPE.TAB_WEBVIEW -> {
                tabToken = listOfCtas[0]
                bundle.putString(TAB_PAGE, tabToken)
                bundle.putString(QUERY_PARAM_TITLE, destinationInfo.params[QUERY_PARAM_TITLE])
                bundle.putString(QUERY_PARAM_URL, destinationInfo.params[QUERY_PARAM_URL])
                ctaToLaunch = getWebCtaPayload(destinationInfo.params[QUERY_PARAM_TITLE], destinationInfo.params[QUERY_PARAM_URL])
            }
            // The tab is switched first with no CTA. The activity key is then the second token, or
            // the first when there is only one.
            PAGETYPE.TAB_ACTIVITY -> {
                navigateToTab(sourceActivity, listOfCtas[0], null)
                // For an external /tmoapp/home/settings this gives the tab chrome_home and the
                // activity key "settings".
                val pathSegment = if (listOfCtas.size > 1) listOfCtas[1] else listOfCtas[0]
                ctaToLaunch = CeCta("", null, pathSegment)
                TmoLog.d("<Deeplink>  destinationInfo ${destinationInfo.params}")
                destinationInfo.params.map { (k, v) -> bundle.putString(k, v) }
            }
            PAGETYPE.WEBVIEW -> {
                ctaToLaunch = getWebCtaPayload(destinationInfo.params[QUERY_PARAM_TITLE], destinationInfo.params[QUERY_PARAM_URL])
            }
            // The login CTA is always returned. What changes is how the destination is kept for
            // after login.
            PAGETYPE.LOGIN_ACTIVITY -> {
                if (sourceActivity?.javaClass?.simpleName?.equals(HomeActivity::class.java.simpleName) == true) {
                    // On HomeActivity the link is saved to preferences unless it is the login link
                    // itself, which stops the login page from replaying itself.
                    if (!listOfCtas[0].equals("login")) {
                        deeplinkSharedPreference.saveDeeplinkUri(uriLink)
                        deeplinkSharedPreference.setForceDeeplink(true)
                    }
                } else {
                    // Outside HomeActivity the destination travels in the bundle instead.
                    bundle.putString(AFTER_LOGIN_DESTINATION_URL_KEY, uriLink.toString())
                }
                ctaToLaunch = CeCta("", null, "login")
            }
            // When the link is itself the 2FA page, the destination after 2FA is its urlAfter2FA
            // parameter. Any other link returns to itself.
            PAGETYPE.TFA -> {
                bundle.putString(AFTER_LOGIN_DESTINATION_URL_KEY,
                    (if(uriLink.toString().contains(TWOFA_URL)) destinationInfo.urlAfter2FA else uriLink).toString())
                bundle.putString(ACR_VALUE, destinationInfo.params[ACR_VALUE])
                ctaToLaunch = CeCta("", null, "tfa")
            }
            PAGETYPE.ACTIVITY -> {
                ctaToLaunch = CeCta("", null, destinationInfo.path)
                destinationInfo.params.map { (k, v) -> bundle.putString(k, v) }
            }
            // The url query parameter becomes the CTA url. A missing url gives an empty url.
            PAGETYPE.EXTERNAL -> {
                ctaToLaunch = CeCta("", null, destinationInfo.params[QUERY_PARAM_URL] ?: "")
            }
            // ctaToLaunch is still null here, so no page design CTA is applied and the caller
            // skips the handler.
            PAGETYPE.TAB -> {
                TmoLog.d("<Deeplink> Open default tab")
                navigateToTab(sourceActivity, listOfCtas[0], ctaToLaunch)
            }
            PAGETYPE.APP_VERSION_ERROR_PAGE -> {
                ctaToLaunch = CeCta("", null, "appVersionErrorPage")
            }
        }
        // Runs after the CTA is built, so TAB_CARD_PAGE and TAB_WEBVIEW style the tab with the CTA
        // they launch.
        tabToken?.let { navigateToTab(sourceActivity, it, ctaToLaunch) }

        return Pair(ctaToLaunch, bundle)
    }

    /*
     * Navigates to the deeplink CTA that was saved while the user was not yet authenticated
     */
    fun navigateToPageAfter2FA(sourceActivity: Activity) {
        // The CTA saved by navigateToLoginWithDeeplink. Nothing happens when none was saved.
        val deepLinkCta = deeplinkSharedPreference.deepLinkCta;
        if (deepLinkCta != null) {
            getDeeplinkHandler(deepLinkCta)?.navigate(sourceActivity, deepLinkCta, null)
        }
    }

    /**
     * Full auth with a non-empty access token passes. In every other case the result equals
     * isNetworkAuth.
     */
    fun isAuthenticatedForCta() = authMode.isAuth().let {
        if (it && !loginManager.getAccessTokenString().isNullOrEmpty()) {
            true
        } else {
            authMode.isNetworkAuth()
        }
    }

    /**
     * Matches when the host plus the first segment equals either fixed web host followed by
     * /tmoapp, when the host written without its www prefix matches, or when the link text
     * contains the es.-prefixed host fragment.
     */
    private fun isTmoWebDeeplink(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        return (if (pathSegments.isNotEmpty()) pathSegments[0] else "").let { firstPath ->
            "${uri.host}/$firstPath" == "www.carrier.example/tmoapp" || "${uri.host}/$firstPath" == "www.my.carrier.example/tmoapp" || uri.toString()
                .contains("es.carrier.example/tmoapp") || "www.${uri.host}/$firstPath" == "www.carrier.example/tmoapp"
        }
    }

    /**
     * Loads config on IO and then navigates on Main, because navigation touches the activity. A
     * null cart url does nothing.
     */
    fun navigateToPersistentCartPage(sourceActivity: Activity) {
        CoroutineScope(Dispatchers.IO).launch{
            // Without network auth the regular cart url is used, and with network auth the netauth
            // url.
            val cartUrl = if (!authMode.isNetworkAuth())
                loadConfigUseCase.invoke().persistentCartConfig.cartUrl
            else
                loadConfigUseCase.invoke().persistentCartConfig.netauthCartUrl

            cartUrl?.let {
                // Picks the Spanish url for a Spanish default locale and the English one
                // otherwise.
                val langUrl = if(Locale.getDefault().isSpanish) it.es else it.en
                TmoLog.d("<Deeplink> <PersistentCart>  navigateToPersistentCartPage $langUrl")
                // Passed as an external link, so an unauthenticated user is sent through login
                // first.
                withContext(Dispatchers.Main) {
                    navigateToPage(sourceActivity,
                        Uri.parse(langUrl),
                        isExternalDeeplink = true,
                        launchTab = false)
                }
            }
        }
    }

    /**
     * Every outcome ends in the done event, either at once or after the latch counts down, so
     * listeners can wait on it before replaying the saved link.
     */
    fun validateMissingCtasInMap() {
        val deeplinkUri = deeplinkSharedPreference.deeplinkUri
        TmoLog.d("<Deeplink> validating missing Ctas for deeplink with following url: $deeplinkUri")
        // Web deeplinks are parsed rather than looked up by id, so they never trigger a fetch.
        if (deeplinkUri != null && !isTmoWebDeeplink(deeplinkUri)) {
            val linkToFetchCta = buildDeeplinkPath(deeplinkUri)

            if (linkToFetchCta.isNotEmpty()) {
                val listCtaToBeFetched: MutableList<String> = mutableListOf()
                linkToFetchCta.split("/").forEach { ctaId ->
                    if (!ctaIdToCtaMap.containsKey(ctaId)) {
                        listCtaToBeFetched.add(ctaId)
                        TmoLog.d("<Deeplink> ctaId $ctaId does not exist in the ctaMap! triggering download to retrieve ctaObject.")
                    }
                }

                // The latch must be set before the fetch starts, so notifyDoneGettingCta counts
                // down the new latch.
                if (listCtaToBeFetched.isNotEmpty()) {
                    // One count per missing token, so the event fires only after every requested
                    // CTA is reported.
                    countDownLatch = CountDownLatch(listCtaToBeFetched.size)
                    fetchCtaForDeeplink(listCtaToBeFetched)
                } else {
                    TmoLog.d("<Deeplink> all required CTAs are present in the map, broadcasting DONE_GETTING_CTA")
                    eventBus.broadcastDefaultScope(
                        BusEvent("deeplink.event.done_getting_cta")
                    )
                }
            } else {
                TmoLog.d("<Deeplink> there isn't any deeplink, broadcasting DONE_GETTING_CTA")
                eventBus.broadcastDefaultScope(
                    BusEvent("deeplink.event.done_getting_cta")
                )
            }
        } else {
            TmoLog.d("<Deeplink> there isn't any deeplink, broadcasting DONE_GETTING_CTA")
            eventBus.broadcastDefaultScope(
                BusEvent("deeplink.event.done_getting_cta")
            )
        }
    }

    fun convertDeeplinkToAppLinks(tmoAppsDeeplink: Uri): Uri = Uri.parse(
        tmoAppsDeeplink.toString().replace(
            "tmoapp://tmoapp",
            "https://www.carrier.example/tmoapp"
        )
    )

    /**
     * Joins the host and the mapped path segments, each followed by "/". A missing host gives the
     * text "null/".
     */
    internal fun buildDeeplinkPath(deeplinkUri: Uri): String {
        var path = deeplinkUri.host + "/"
        deeplinkUri.pathSegments?.forEach {
            path += "${mapPathSegmentToCtaId(it)}/"
        }
        TmoLog.d("<Deeplink> deeplink path " + path)

        return path
    }

    /**
     * Saves the CTA with the force flag before navigating, so it is available to
     * navigateToPageAfter2FA afterwards.
     */
    private fun navigateToLoginWithDeeplink(
        sourceActivity: Activity,
        ctaLink: CeCta,
        loginUrl: String
    ) {
        // Overwrites any CTA saved earlier.
        deeplinkSharedPreference.saveDeeplinkCta(ctaLink)
        deeplinkSharedPreference.setForceDeeplink(true)
        navigateToPage(sourceActivity, Uri.parse(loginUrl))
    }

    /**
     * Both values are updated together or not at all.
     */
    private fun saveCardPosition(cardId: String, cardPos: Int?) {
        if (cardId.isNotEmpty() && cardPos != null) {
            this.cardPos = cardPos
            this.cardId = cardId
        }
    }

    /**
     * Only these three templates trigger a chrome page design update after navigation.
     */
    fun shouldUpdatePageStyle(cta: CeCta) = when(cta.ctaPayload?.templateId) {
        "card_page",
        "tab_page",
        "web_page" -> true
        else -> false
    }

    /**
     * Accepts config of either shape. Anything other than a List or a HashMap is ignored.
     */
    @VisibleForTesting
    fun setCtaMap(ctas: Any?) {
        when (ctas) {
            is List<*> -> {
                addCtasToMap(ctas as List<CeCta>)
            }
            is HashMap<*, *> -> {
                addLegacyCtasToMap(ctas as HashMap<String, String>)
            }
        }
    }

    /**
     * A parameter without a value is stored as "". Existing keys are overwritten.
     */
    private fun extractQueryParams(uri: Uri, params: MutableMap<String, String>) {
        uri.queryParameterNames?.forEach { key ->
            if (!key.isNullOrEmpty()) params[key] = uri.getQueryParameter(key) ?: ""
        }
    }

    /**
     * A token unknown to the chrome manager is skipped silently.
     */
    @VisibleForTesting
    fun setupPageWithCta(ctaToken: String, sourceActivity: Activity) {
        // Styles the page before navigating so the chrome matches the new page.
        chromeManager.getCtaForId(ctaToken)?.let { cta ->
            chromeManager.setupPageDesign(cta, null)
            getDeeplinkHandler(cta)?.navigate(sourceActivity, cta, null)
        }
    }

    /**
     * Returns the tab position, or null when the token is not a tab. In that case the token is
     * opened as a page instead.
     */
    private fun setupTabPosition(
        sourceActivity: Activity,
        tabToken: String
    ): Int? {
        // setup bottom nav ui and get tab position
        var tabPosition: Int? = chromeManager.getTabPositionFromCtaId(tabToken)
        TmoLog.d("<Deeplink> tab position to be set: $tabPosition")
        // The chrome manager signals "no tab" with -1, which is converted to null for the
        // callback.
        if (tabPosition == INVALID_TAB_POSITION) {
            tabPosition = null
        }
        (sourceActivity as? OnNavigateCallback)?.newTabPosition(tabPosition)
        // A non-tab first token, for example a page CTA id, is opened as a page so the link still
        // leads somewhere.
        if (tabPosition == null) {
            setupPageWithCta(tabToken, sourceActivity)
        }
        return tabPosition
    }

    /**
     * Does nothing without an activity. Otherwise it selects the tab, styles it with the CTA and
     * clears the tab's fragment stack.
     */
    private fun navigateToTab(
        sourceActivity: Activity?,
        tabToken: String,
        ctaToLaunch: CeCta?
    ) {
        // Clearing after selecting leaves the tab root visible before any page is pushed.
        sourceActivity?.let { activity ->
            val position = setupTabPosition(activity, tabToken)
            chromeManager.setupPageDesign(ctaToLaunch, position)
            (activity as? OnNavigateCallback)?.removeAllFragmentsOnTab()
        }
    }

    /**
     * ACR values are compared with the CTA's authentication acrValue. AUTH_PARAM values are
     * compared with the auth query parameter.
     */
    companion object {
        const val ACCOUNT_DETAILS_TMO_PERMISSION_LEVEL = "x-tmo-permision-level"
        const val ACCOUNT_DETAILS_TMO_SUBJECT_MSISDN = "x-tmo-subject-msisdn"
        const val ACCOUNT_DETAILS_TMO_TAC = "x-tmo-tac"
        const val ACCOUNT_LINE_DETAILS = "/group/AccountLineDetails"
        const val ACR_VALUE = "acrValue"
        const val ACR_VALUE_AUTH = "loa2"
        const val ACR_VALUE_NETWORK_AUTH = "loa1"
        const val AFTER_LOGIN_DESTINATION_URL_KEY = "afterLoginDestinationUrl"
        const val AUTH_PARAM_VAL_2FA = "tfa"
        const val AUTH_PARAM_VAL_LOGIN = "login"
        const val AUTH_PARAM_VAL_NETWORK = "network"
        const val DEEPLINK_ACCOUNT_CTAID = "chrome_account"
        const val DEEPLINK_BILLING_CTAID = "chrome_bill"
        const val DEEPLINK_CARDENGINE = "cardengine"
        const val DEEPLINK_HOME_CTAID = "chrome_home"
        const val DEEPLINK_MORE_CTAID = "chrome_more"
        const val DEEPLINK_OTHER = "other"
        const val DEEPLINK_ROOT = "tmoapp"
        const val DEEPLINK_SHOP_CTAID = "chrome_shop"
        const val DEEPLINK_WEBVIEW = "webview"
        const val EQUIPMENT_TAB_CARD = "equipmentTabCard"
        /**
         * Position value the chrome manager returns for a token that is not a tab.
         */
        const val INVALID_TAB_POSITION = -1
        const val LOGIN_URL = "https://www.carrier.example/tmoapp/login"
        const val MESSAGING_URL = "https://www.carrier.example/tmoapp/chat"
        const val QUERY_PARAM_AUTH = "auth"
        const val QUERY_PARAM_DEVICE_FAMILY = "deviceFamily"
        const val QUERY_PARAM_FILTER = "filter"
        const val QUERY_PARAM_ID = "id"
        const val QUERY_PARAM_MIN_APP_VERSION = "minappversion"
        const val QUERY_PARAM_MSISDN = "msisdn"
        const val QUERY_PARAM_PROMO_ID = "promoId"
        const val QUERY_PARAM_TITLE = "title"
        const val QUERY_PARAM_URL = "url"
        const val QUERY_PARAM_URL_AFTER_2FA = "urlAfter2FA"
        const val SHOP_NATIVE = "https://www.carrier.example/tmoapp/shop/shopnative?auth=login"
        const val TAB_PAGE = "tab_page"
        /**
         * Ends with "?" so the query string can be appended directly.
         */
        const val TWOFA_URL = "https://www.carrier.example/tmoapp/tfa?"

        /**
         * Builds an id-less web_page CTA. A missing url becomes "", and the request parameters are
         * empty.
         */
        fun getWebCtaPayload(paramTitle: String?, paramUrl: String?): CeCta {
            return CeCta(
                "",
                CeCtaPayload(title = paramTitle, templateId = "web_page", requestParam = emptyMap()),
                paramUrl ?: ""
            )
        }
    }

}
