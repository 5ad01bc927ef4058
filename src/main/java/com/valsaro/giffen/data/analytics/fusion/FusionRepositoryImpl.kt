/*
 * Sends analytics events (page views, actions, clicks and their edge variants) by building a
 * parameter map in a flow pipeline that each report call launches and does not wait for. Every
 * pipeline starts from getGlobalCoreParams and passes through one or two mapping steps that add
 * caller values. The page event path also pairs the map with the Adobe Experience Cloud ID and
 * fills it with page and user params. The result is zipped with a TmoAnalyticsProvider flow built
 * from the Giffen configuration, errors go to a per-pipeline handler, and a collector drains it.
 * The companion's deepLinkUri is process-wide state that the next page event report reads and
 * clears.
 */
package com.valsaro.giffen.data.analytics.fusion

import android.content.Context
import android.net.Uri
import com.valsaro.giffen.core.config.GiffenConfigMapper
import com.valsaro.giffen.core.config.dto.GiffenConfigDto
import com.valsaro.giffen.core.config.model.GiffenConfig
import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.util.DEFAULT_APP_GIFFEN_CONFIG_RESOURCE_ID
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.GLOBAL_CLIENT_ID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.GLOBAL_MOBILE_APP_VERSION
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.GLOBAL_SESSION_ID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.GLOBAL_SITE_NAME
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.PAGE_DO_NOT_SELL
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.PAGE_ELEMENT_LOCATION
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.PAGE_LANGUAGE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.PAGE_RESPONSIVE_STATE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_ACCOUNT_CATEGORY
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_ACCOUNT_ROLE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_ACCOUNT_SUB_TYPE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_ACCOUNT_TYPE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_ADOBE_ID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_BAN
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_INTERACTION_ID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_MSISDN
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_STATE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_TMO_ID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam.USER_USER_TYPE
import com.valsaro.pr.mytmobile.analytics.fusion.FusionElementLocation
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.DEEPLINK_CMPID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.DEEPLINK_ICID
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.PAGE_CHANNEL
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.PAGE_NAME
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam.PAGE_SUB_SECTION
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance.ErrorType
import com.valsaro.pr.network.apigee.tokenservice.TokenManagerFactory
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeConfig
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromStream

/**
 * SimpleDateFormat pattern for getCurrentUTC; the quoted T and Z are literal text, so the trailing
 * Z only matches the output because getCurrentUTC sets the formatter's zone to UTC.
 */
internal const val FUSION_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * configRepository supplies the Giffen configuration behind every analytics provider flow, json
 * and context decode the bundled default config, and datFlow's current value is read as a token
 * field each time a session ID is requested.
 */
class FusionRepositoryImpl(
    private val configRepository: ConfigRepository,
    private val json: Json,
    internal val context: Context,
    private val datFlow: StateFlow<String>,
) : FusionRepository {

    /**
     * Returns at once: the page event is built and sent on IO in the background, while the deep
     * link check below runs synchronously on the caller's thread after the launch.
     */
    override fun reportPageEventAsync(
        name: String,
        channel: String,
        subSection: String,
        pageName: String,
        pageType: String,
        previousPageName: String?,
        extraParams: Map<String, Any?>?,
    ) {
        // A fresh scope is made per call and not kept, so the job outlives the caller and cannot
        // be cancelled from here; launch's IO argument replaces the scope's Default dispatcher for
        // the body.
        CoroutineScope(Default).launch(IO) {
            // Core params are paired with the Adobe Experience Cloud ID, filled with page, user
            // and caller values, then zipped with the provider flow; zip pairs first items and
            // stops when either side completes, so if the provider flow emits nothing, no event is
            // reported. catch only handles failures upstream of it, not in DiscardCollector.
            getGlobalCoreParams()
                .reportPageEventMapped()
                .reportPageEventMappedWithParams(
                    channel = channel,
                    subSection = subSection,
                    pageName = pageName,
                    pageType = pageType,
                    previousPageName = previousPageName,
                    extraParams = extraParams,
                    name = name,
                )
                .zip(
                    other = getAnalyticsProvider(),
                    transform = reportPageEventZip(name),
                )
                .catch(reportPageEventFailure)
                .flowOn(IO)
                .collect(DiscardCollector)
        }

        // Clearing the field before reading it means only the first page event reported after a
        // deep link is set produces the campaign hit.
        deepLinkUri?.let {
            deepLinkUri = null
            // Android's getQueryParameter returns the decoded value of the named query parameter,
            // or null when the URI has none.
            val campaignId = getDeepLinkParam(it, Key.DEEP_LINK_CAMPAIGN_ID)
            val promoCode = getDeepLinkParam(it, Key.DEEP_LINK_PROMO_CODE)

            // At least one of the two parameters must be present; for example a link with only
            // cmpid=abc yields a map of channel, sub section and page name plus DEEPLINK_CMPID set
            // to abc.
            if (campaignId != null || promoCode != null) {
                val deepLinkParams: MutableMap<String, Any?> = mutableMapOf(
                    PAGE_CHANNEL.keyName to channel,
                    PAGE_SUB_SECTION.keyName to subSection,
                    PAGE_NAME.keyName to pageName,
                )

                campaignId?.let { deepLinkParams.put(DEEPLINK_CMPID.keyName, it) }
                promoCode?.let { deepLinkParams.put(DEEPLINK_ICID.keyName, it) }

                // Goes through reportAction's own launched pipeline, so this hit and the page
                // event above are sent independently with no ordering between them.
                reportAction(Action.External_Campaign_Hit, Type.Link_Click, null, deepLinkParams)
            }
        }
    }

    /**
     * Same launch-and-return shape as reportPageEventAsync, with the campaign list and displayed
     * campaign added to the params; no deep link is checked here.
     */
    override fun reportEdgePageEventAsync(
        name: String,
        channel: String,
        subSection: String,
        pageName: String,
        pageType: String,
        campaignList: Set<String>?,
        campaignDisplayed: String?,
        previousPageName: String?,
        extraParams: Map<String, Any?>?,
    ) {
        CoroutineScope(Default).launch(IO) {
            // Uses the edge-specific pair and params flows; the zip transform is one shared
            // instance rather than one made per event name.
            getGlobalCoreParams()
                .reportEdgePageEventMapped()
                .reportEdgePageEventMappedWithParams(
                    channel = channel,
                    subSection = subSection,
                    pageName = pageName,
                    pageType = pageType,
                    previousPageName = previousPageName,
                    campaignList = campaignList,
                    campaignDisplayed = campaignDisplayed,
                    extraParams = extraParams,
                    name = name,
                )
                .zip(
                    other = getAnalyticsProvider(),
                    transform = reportEdgePageEventZipper,
                )
                .catch(reportEdgePageEventFailure)
                .flowOn(IO)
                .collect(DiscardingSuccessCollector)
        }
    }

    /**
     * Fire-and-forget action report; External Campaign Hit events from reportPageEventAsync also
     * arrive here.
     */
    override fun reportAction(
        name: String,
        eventType: String,
        elementLocation: FusionElementLocation?,
        extraParams: Map<String, Any?>?,
    ) {
        CoroutineScope(Default).launch(IO) {
            // Failures are first recorded as a Firebase Performance TAGGING_REPORTING trace by
            // fbpFailureHandler, then passed to reportActionFailure with the same collector.
            getGlobalCoreParams()
                .reportActionMapped()
                .reportActionMappedWithParams(
                    eventType = eventType,
                    extraParams = extraParams,
                    name = name,
                )
                .zip(
                    other = getAnalyticsProvider(),
                    transform = reportActionZip(name),
                )
                .catch { fbpFailureHandler(reportActionFailure, ErrorType.TAGGING_REPORTING, it) }
                .flowOn(IO)
                .collect(ReportActionSuccessCollector)
        }
    }

    /**
     * Click report whose single mapping step receives every caller value at once instead of a
     * separate core-then-params pair of steps.
     */
    override fun reportClick(
        name: String,
        channel: String,
        subSection: String,
        pageName: String,
        eventType: String,
        assetType: String,
        widgetInteraction: String,
        elementLocation: FusionElementLocation?,
        extraParams: Map<String, Any?>?,
    ) {
        CoroutineScope(Default).launch(IO) {
            // collect() with no collector only drains the flow; the zipped values themselves are
            // discarded.
            getGlobalCoreParams()
                .reportClickMapped(
                    assetType = assetType,
                    widgetInteraction = widgetInteraction,
                    channel = channel,
                    subSection = subSection,
                    pageName = pageName,
                    eventType = eventType,
                    extraParams = extraParams,
                    name = name,
                )
                .zip(
                    other = getAnalyticsProvider(),
                    transform = reportClickZip(name),
                )
                .catch { fbpFailureHandler(reportClickFailure, ErrorType.TAGGING_REPORTING, it) }
                .flowOn(IO)
                .collect()
        }
    }

    /**
     * Edge variant of reportAction, with its own mapping steps, zip transform and error handler.
     */
    override fun reportEdgeAction(
        name: String,
        eventType: String,
        elementLocation: FusionElementLocation?,
        extraParams: Map<String, Any?>?,
    ) {
        CoroutineScope(Default).launch(IO) {
            getGlobalCoreParams()
                .reportEdgeActionMapped()
                .reportEdgeActionMappedWithParams(
                    eventType = eventType,
                    extraParams = extraParams,
                    name = name,
                )
                .zip(
                    other = getAnalyticsProvider(),
                    transform = reportEdgeActionZipper(),
                )
                .catch { fbpFailureHandler(reportEdgeActionFailure, ErrorType.TAGGING_REPORTING, it) }
                .flowOn(IO)
                .collect(NoOpCollector)
        }
    }

    /**
     * Edge click report; every descriptive field except channel, sub section and page name is
     * optional and is handed as-is to ReportEdgeClickParamsCollector.
     */
    override fun reportEdgeClick(
        name: String,
        channel: String,
        subSection: String,
        pageName: String,
        toolStart: String?,
        toolComplete: String?,
        toolName: String?,
        pageEvent: String?,
        error: String?,
        message: String?,
        clickToAction: String?,
        zipCode: String?,
        widgetName: String?,
        eventSearch: String?,
        eventType: String?,
        assetType: String?,
        widgetInteraction: String?,
        elementLocation: FusionElementLocation?,
        extraParams: Map<String, Any?>?,
    ) {
        CoroutineScope(Default).launch(IO) {
            // Single mapping step through reportEdgeClickMapped, then the same zip,
            // trace-and-handle and drain sequence as reportClick.
            getGlobalCoreParams()
                .reportEdgeClickMapped(
                    assetType = assetType,
                    widgetInteraction = widgetInteraction,
                    channel = channel,
                    subSection = subSection,
                    pageName = pageName,
                    eventSearch = eventSearch,
                    eventType = eventType,
                    widgetName = widgetName,
                    zipCode = zipCode,
                    clickToAction = clickToAction,
                    message = message,
                    error = error,
                    toolName = toolName,
                    toolStart = toolStart,
                    toolComplete = toolComplete,
                    pageEvent = pageEvent,
                    extraParams = extraParams,
                    name = name,
                )
                .zip(
                    other = getAnalyticsProvider(),
                    transform = reportEdgeClickZipper(),
                )
                .catch { fbpFailureHandler(reportEdgeClickFailure, ErrorType.TAGGING_REPORTING, it) }
                .flowOn(IO)
                .collect()
        }
    }

    /**
     * Suspends until the closure resumes the continuation with an ID; suspendCoroutine is not
     * cancellable, and the collection runs in its own scope, so cancelling the caller stops
     * neither, and if the closure never resumes, the caller stays suspended.
     */
    internal suspend fun fetchAdobeExperienceCloudId(): String = suspendCoroutine { continuation ->
        CoroutineScope(Default).launch(IO) {
            // Builds a new provider flow, so on the page event path the configuration is read once
            // for this ID and again for the zip; collectLatest cancels the closure's work for an
            // older provider when a newer one arrives.
            getAnalyticsProvider().collectLatest(FusionRepositoryImplFetchAdobeExperienceCloudIdClosure2x1x1(continuation))
        }
    }

    /**
     * Cold flow: each call wraps the configuration's data in a new mapping flow, and nothing runs
     * until it is collected.
     */
    private fun getAnalyticsProvider(): Flow<TmoAnalyticsProvider> {
        return FusionRepositoryImplGetAnalyticsProviderInlinedMapClosure(
            configRepository.getGiffenConfiguration().fetchDabResData(),
            this,
        )
    }

    /**
     * Reads the bundled raw JSON resource, decodes it into the DTO and maps it to a GiffenConfig;
     * a missing or malformed resource throws.
     */
    private fun loadDefaultConfig(): GiffenConfig =
        GiffenConfigMapper.map(
            json.decodeFromStream<GiffenConfigDto>(
                context.resources.openRawResource(
                    DEFAULT_APP_GIFFEN_CONFIG_RESOURCE_ID,
                ),
            ),
        )

    // Falls back to the bundled default config when the server config lacks mandatory keys.
    @Suppress("TooGenericExceptionCaught", "ReturnCount")
    internal fun validateAdobeConfig(appFusionConfig: JsonObject): JsonObject {
        // Any exception here, including one from loading the bundled default, ends in the catch
        // branch, so a JsonObject is always returned.
        return try {
            // Only key presence is checked: a key mapped to JSON null or an empty string still
            // passes.
            if (
                appFusionConfig.containsKey("app_id") &&
                appFusionConfig.containsKey("register_edge_extension") &&
                appFusionConfig.containsKey("register_assurance")
            ) {
                TmoLog.d("<Fusion> Giffen Config - Server fusionAdobeConfig is correct. ")
                TmoFirebasePerformance.onErrorTrace(
                    ErrorType.FUSION_CONFIG,
                    FusionRepositoryImpl::class.java.simpleName,
                    null,
                    "Giffen fusionAdobeConfig is NULL",
                    true
                )
                appFusionConfig
            } else {
                TmoLog.e("<Fusion> Giffen Config - Server fusionAdobeConfig is missing mandatory fields ")
                TmoFirebasePerformance.onErrorTrace(
                    ErrorType.FUSION_CONFIG,
                    FusionRepositoryImpl::class.java.simpleName,
                    null,
                    "Giffen fusionAdobeConfig missing fields",
                    true
                )
                // Replaces the whole server object with the bundled one; no server keys are merged
                // into it.
                loadDefaultConfig().fusionAdobeConfig
            }
        } catch (e: Exception) {
            TmoLog.e("<Fusion> Giffen Config - Server fusionAdobeConfig failed $e")
            TmoFirebasePerformance.onErrorTrace(
                ErrorType.FUSION_CONFIG,
                FusionRepositoryImpl::class.java.simpleName,
                null,
                "Giffen fusionAdobeConfig ${e.message}",
                true
            )
            // On failure the server object is returned unvalidated, even though it may lack the
            // mandatory keys.
            appFusionConfig
        }
    }

    /**
     * Emits one new map per collection; a fresh map is needed because downstream steps mutate it
     * in place. getSessionID suspends on a token request, which flowOn moves to IO.
     */
    internal fun getGlobalCoreParams(): Flow<MutableMap<String, Any?>> = flow {
        emit(
            mutableMapOf<String, Any?>(
                GLOBAL_SESSION_ID.keyName to getSessionID(),
                GLOBAL_SITE_NAME.keyName to GLOBAL_SITE_NAME.defaultValue.orEmpty(),
                GLOBAL_MOBILE_APP_VERSION.keyName to "9.17.0.96693",
                GLOBAL_CLIENT_ID.keyName to GLOBAL_CLIENT_ID.defaultValue.orEmpty(),
            ),
        )
    }.flowOn(IO)

    /**
     * Sent as the user interaction ID in getUserParams.
     */
    private fun getInstallationId() = BaseEnvironment.installationId

    /**
     * Only two results: a device language that converts to ES stays ES, and every other language,
     * such as French, becomes EN.
     */
    private fun getLanguageCode(): String =
        Locale.getDefault().language.toUpperCaseString().let {
            if (it == "ES") {
                it
            } else {
                "EN"
            }
        }

    /**
     * A new SimpleDateFormat is built on each call because that class is not thread-safe, and
     * reports run on concurrent IO coroutines.
     */
    fun getCurrentUTC(format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(System.currentTimeMillis())

    /**
     * Do-not-sell is always blank, and the element location key is only added when a location is
     * passed; ParamsCollector calls this with none.
     */
    internal fun getPageParams(
        elementLocation: FusionElementLocation? = null,
    ): MutableMap<String, Any?> {
        val pageParams = mutableMapOf<String, Any?>(
            PAGE_LANGUAGE.keyName to getLanguageCode(),
            PAGE_DO_NOT_SELL.keyName to "",
            PAGE_RESPONSIVE_STATE.keyName to PAGE_RESPONSIVE_STATE.defaultValue.orEmpty(),
        )

        elementLocation?.let {
            pageParams[PAGE_ELEMENT_LOCATION.keyName] = it.name
        }

        return pageParams
    }

    /**
     * Lookup by query parameter name; null when the URI lacks it.
     */
    private fun getDeepLinkParam(
        deepLinkUri: Uri,
        query: String,
    ): String? {
        return deepLinkUri.getQueryParameter(query)
    }

    /**
     * Suspends until the token callback closure resumes the continuation; the request uses the
     * current values of the API key flow and datFlow at the moment of the call.
     */
    private suspend fun getSessionID(): String = suspendCoroutine {
        TokenManagerFactory.getAuthTokenService().getApigeeToken(
            apigeeConfig = ApigeeConfig(
                BaseEnvironment.apiKeyFlow.value,
                datFlow.value,
                "${BaseEnvironment.tokensBaseUrl}oauth2/v6/tokens",
                null,
            ),
            result = FusionRepositoryImplGetSessionIDClosure2x1(it),
        )
    }

    /**
     * Every account field is blank and the user type is always Prospect; adobeID may be null,
     * which is stored as a null value.
     */
    internal fun getUserParams(adobeID: String?): MutableMap<String, Any?> =
        mutableMapOf(
            USER_ACCOUNT_CATEGORY.keyName to "",
            USER_ACCOUNT_ROLE.keyName to "",
            USER_ACCOUNT_SUB_TYPE.keyName to "",
            USER_ACCOUNT_TYPE.keyName to "",
            USER_ADOBE_ID.keyName to adobeID,
            USER_BAN.keyName to "",
            USER_INTERACTION_ID.keyName to getInstallationId(),
            USER_MSISDN.keyName to "",
            USER_STATE.keyName to "",
            USER_TMO_ID.keyName to "",
            USER_USER_TYPE.keyName to "Prospect",
        )

    // Steps of the report pipelines above: each wraps one of the flow, transform and error-handler
    // classes of this package.
    private fun Flow<MutableMap<String, Any?>>.reportPageEventMapped() =
        FusionRepositoryImplReportPageEventAsyncInvokeSuspendInlinedMapClosure1x1(this, this@FusionRepositoryImpl)

    /**
     * Wraps the pipeline's second step, which fills each map and ID pair with page, user and
     * caller params.
     */
    private fun Flow<Pair<MutableMap<String, Any?>, String>>.reportPageEventMappedWithParams(
        channel: String,
        subSection: String,
        pageName: String,
        pageType: String,
        previousPageName: String?,
        extraParams: Map<String, Any?>?,
        name: String,
    ) = FusionRepositoryImplReportPageEventAsyncInvokeSuspendInlinedMapClosure1x2(
        this, this@FusionRepositoryImpl, channel, subSection, pageName, pageType, previousPageName, extraParams, name,
    )

    /**
     * Built per call so the zip transform carries this event's name.
     */
    private fun reportPageEventZip(name: String) = ReportPageEventAsync3(name)

    /**
     * One handler instance is shared by every page event report of this repository.
     */
    private val reportPageEventFailure = FusionRepositoryImplReportPageEventAsyncClosure1x4()

    /**
     * First step of the edge page event pipeline.
     */
    private fun Flow<MutableMap<String, Any?>>.reportEdgePageEventMapped() =
        PageEventPairFlow(this, this@FusionRepositoryImpl)

    /**
     * The cast of extraParams is unchecked because generics are erased, so null values in the map
     * still pass through at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<Pair<Map<String, Any>, String>>.reportEdgePageEventMappedWithParams(
        channel: String,
        subSection: String,
        pageName: String,
        pageType: String,
        previousPageName: String?,
        campaignList: Set<String>?,
        campaignDisplayed: String?,
        extraParams: Map<String, Any?>?,
        name: String,
    ) = PageEventParamsFlow(
        this, this@FusionRepositoryImpl, channel, subSection, pageName, pageType, previousPageName,
        campaignList, campaignDisplayed, extraParams as Map<String, Any>?, name,
    )

    /**
     * Shared zip transform for all edge page events; it receives no event name.
     */
    private val reportEdgePageEventZipper = ReportEdgePageEventAsync3()

    /**
     * Shared error handler for edge page event pipelines.
     */
    private val reportEdgePageEventFailure = ReportEdgePageEventErrorHandler()

    /**
     * Unchecked flow cast: the maps from getGlobalCoreParams keep whatever null values they hold.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<MutableMap<String, Any?>>.reportActionMapped() =
        FusionRepositoryImplReportActionInvokeSuspendInlinedMapClosure1x1(
            this as Flow<Map<String, Any>>, this@FusionRepositoryImpl,
        )

    /**
     * Second action step; the flow and extraParams casts are unchecked, as in the other mapped
     * steps.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<Pair<Map<String, Any>, String>>.reportActionMappedWithParams(
        eventType: String,
        extraParams: Map<String, Any?>?,
        name: String,
    ) = FusionRepositoryImplReportActionInvokeSuspendInlinedMapClosure1x2(
        this as Flow<Pair<MutableMap<String, Any>, String>>, this@FusionRepositoryImpl, eventType,
        extraParams as Map<String, Any>?, name,
    )

    /**
     * Per-call zip transform carrying the action name.
     */
    private fun reportActionZip(name: String) = FusionRepositoryImplReportActionClosure1x3(name)

    /**
     * Handler that fbpFailureHandler calls after tracing an action failure.
     */
    private val reportActionFailure = FusionRepositoryImplReportActionClosure1x4()

    /**
     * Single click mapping step that receives all caller values; the casts are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<MutableMap<String, Any?>>.reportClickMapped(
        assetType: String,
        widgetInteraction: String,
        channel: String,
        subSection: String,
        pageName: String,
        eventType: String,
        extraParams: Map<String, Any?>?,
        name: String,
    ) = FusionRepositoryImplReportClickInvokeSuspendInlinedMapClosure1x1(
        this as Flow<MutableMap<String, Any>>, this@FusionRepositoryImpl, assetType, widgetInteraction,
        channel, subSection, pageName, eventType, extraParams as Map<String, Any>?, name,
    )

    /**
     * Per-call zip transform carrying the click name.
     */
    private fun reportClickZip(name: String) = FusionRepositoryImplReportClickClosure1x2(name)

    /**
     * Handler that fbpFailureHandler calls after tracing a click failure.
     */
    private val reportClickFailure = FusionRepositoryImplReportClickClosure1x3()

    /**
     * First edge action step; the flow cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<MutableMap<String, Any?>>.reportEdgeActionMapped() =
        FusionRepositoryImplReportEdgeActionInvokeSuspendInlinedMapClosure1x1(
            this as Flow<Map<String, Any>>, this@FusionRepositoryImpl,
        )

    /**
     * Second edge action step; only extraParams is cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<Pair<Map<String, Any>, String>>.reportEdgeActionMappedWithParams(
        eventType: String,
        extraParams: Map<String, Any?>?,
        name: String,
    ) = FusionRepositoryImplReportEdgeActionInvokeSuspendInlinedMapClosure1x2(
        this, this@FusionRepositoryImpl, eventType, extraParams as Map<String, Any>?, name,
    )

    /**
     * A new zip transform per call, which takes no event name.
     */
    private fun reportEdgeActionZipper() = FusionRepositoryImplReportEdgeActionClosure1x3()

    /**
     * Handler that fbpFailureHandler calls after tracing an edge action failure.
     */
    private val reportEdgeActionFailure = FusionRepositoryImplReportEdgeActionClosure1x4()

    /**
     * Unlike the other steps, this builds its flow inline instead of through a flow class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<MutableMap<String, Any?>>.reportEdgeClickMapped(
        assetType: String?,
        widgetInteraction: String?,
        channel: String,
        subSection: String,
        pageName: String,
        eventSearch: String?,
        eventType: String?,
        widgetName: String?,
        zipCode: String?,
        clickToAction: String?,
        message: String?,
        error: String?,
        toolName: String?,
        toolStart: String?,
        toolComplete: String?,
        pageEvent: String?,
        extraParams: Map<String, Any?>?,
        name: String,
    ): Flow<Map<String, Any>> {
        // Captured because inside the flow builder, this refers to the builder's collector and not
        // to the upstream flow.
        val upstream = this
        return flow {
            // Each upstream map goes to a new ReportEdgeClickParamsCollector, which emits into
            // this flow's collector, so completion and errors come straight from upstream.
            upstream.collect(
                ReportEdgeClickParamsCollector(
                    this, this@FusionRepositoryImpl, assetType, widgetInteraction, channel, subSection,
                    pageName, eventSearch, eventType, widgetName, zipCode, clickToAction, message, error,
                    toolName, toolStart, toolComplete, pageEvent, extraParams as Map<String, Any>?, name,
                ),
            )
        }
    }

    /**
     * New zip transform per call, which takes no event name.
     */
    private fun reportEdgeClickZipper() = FusionRepositoryImplReportEdgeClickClosure1x2()

    /**
     * Handler that fbpFailureHandler calls after tracing an edge click failure.
     */
    private val reportEdgeClickFailure = FusionRepositoryImplReportEdgeClickClosure1x3()

    /**
     * Records the failure as a Firebase Performance error trace of this repository, then hands it
     * to the pipeline's own error handler.
     */
    private suspend fun FlowCollector<RepositoryResult.Success<String>>.fbpFailureHandler(
        handler: suspend (FlowCollector<RepositoryResult.Success<String>>, Throwable) -> Unit,
        errorType: ErrorType,
        cause: Throwable,
    ) {
        // The cause's message may be null and is passed as it is.
        TmoFirebasePerformance.onErrorTrace(
            errorType,
            FusionRepositoryImpl::class.java.simpleName,
            null,
            cause.message,
            true
        )
        // The handler receives this collector, so it may emit a result or, like the page event
        // handler, only log.
        handler(this, cause)
    }

    /**
     * Process-wide state shared by every repository instance.
     */
    companion object {
        /**
         * Set elsewhere and read then cleared by the next reportPageEventAsync call.
         */
        var deepLinkUri: Uri? = null

        /**
         * Query parameter names read from the deep link.
         */
        private object Key {
            const val DEEP_LINK_PROMO_CODE = "icid"
            const val DEEP_LINK_CAMPAIGN_ID = "cmpid"
        }

        /**
         * Event name for deep link campaign hits.
         */
        private object Action {
            const val External_Campaign_Hit = "External Campaign Hit"
        }

        /**
         * Event type sent with the campaign hit.
         */
        private object Type {
            const val Link_Click = "Link Click"
        }
    }
}
