/*
 * Drives the network scorecard screen: it loads content and scorecard data on creation, lets the
 * user re-query by zip code, runs a timed speed test and reports analytics. All UI data lives in
 * one Compose-observed ScorecardState that is replaced through copy(), so each assignment triggers
 * recomposition. fetchScorecardNetworkData chains the AEM content into one scorecard request and
 * writes trial, benchmark and actual data into that state. The animated* methods then copy rounded
 * values into the displayed score fields. testSpeedClickAction starts a three-minute timeout job,
 * and onSpeedTestResultHandle or cancelSpeedTestAction cancels it.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.ScorecardAEMModel
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.Actual
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.Benchmark
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScoreCardRequest
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.SpeedTestResult
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialInfo
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialStatus
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.TrialStatusEnum
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.NetworkOperator
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeoutException
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The two function parameters hand navigation and the survey link to the caller. A non-null
 * debugTestTrialMsisdn replaces the trial number stored in ProspectFactRepository for every fetch.
 */
class ScorecardViewModel(
    internal val dabRepository: DABRepository,
    internal val aemRepository: AEMRepository,
    private val configRepository: ConfigRepository,
    internal val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val json: Json,
    private val prospectFactRepository: ProspectFactRepository,
    internal val networkPassportRepository: NetworkPassportRepository,
    private val navSwitchingFlow: () -> Unit,
    private val scorecardSurveyAction: (String) -> Unit,
    private val debugTestTrialMsisdn: String?,
) : BaseViewModel("App Loading") {

    /**
     * Set on the first speed test result, even one that fails to parse, and never cleared. It
     * picks which start-of-test analytics event testSpeedClickAction sends.
     */
    private var hasSpeedTestResult: Boolean = false

    /**
     * Starts as an empty Job so cancel() is always valid before any test has run. Each new test
     * replaces it, and cancelling it stops the pending timeout.
     */
    private var speedTestJob: Job = Job()

    /**
     * Compose state holder. Every update assigns a new copy rather than mutating fields, so
     * observers see each change.
     */
    private val scorecardStateHolder = mutableStateOf(ScorecardState())
    var scorecardState: ScorecardState
        get() = scorecardStateHolder.value
        set(value) {
            // Every state change in this class goes through this setter.
            scorecardStateHolder.value = value
        }

    /**
     * The first load runs with no zip code, so the server answers for the trial's own zip code.
     */
    init {
        fetchScorecardNetworkData()
    }

    /**
     * Screen state. Scores start at 0 and hold what is drawn; the raw benchmark and actual values
     * are kept separately until an animated* call copies them in. The zip code field's validator
     * accepts only exactly five digits: "12345" passes, while "1234" or "1234a" return the given
     * error message.
     */
    data class ScorecardState(
        var scorecardAEMModel: ScorecardAEMModel? = null, // aem model
        var scorecardAEMTerms: Term? = null, // aem trial terms
        var trialInfo: TrialInfo? = null,
        var trialStatus: TrialStatus? = null,
        var trialEndDesc: String = "",
        var benchmark: Benchmark? = null,
        var actual: Actual? = null,
        var primaryNetworkOperator: NetworkOperator? = null,
        var currentCompareZipCode: String? = null,
        var noDataForZipCode: Boolean = false, // had a benchmark or not
        var noDataForActual: Boolean = false, // had a actual or not
        var isNetworkPassportFellOut: Boolean = false, // if customer fell out of 5g flow
        var onFellOutCompareDataUpdate: Boolean = false, // if on update a new zipcode and it needs to update fell out data or not
        var onSpeedTesting: Boolean? = null, // on speed testing result in progress
        var onSpeedTestResultError: Boolean = false, // if any speed test url web page error
        var onSpeedTestUrl: String? = null, // speed test url
        var onAnnounceSpeedTestScore: Boolean = false, // announce speed test result
        var lastSpeedTestTimeText: String = "", // speed test last time text

        var tmoPerformanceScore: Int = 0,
        var primaryPerformanceScore: Int = 0,
        var tmoAvailabilityScore: Int = 0,
        var primaryAvailabilityScore: Int = 0,
        var tmoSpeedScore: Int = 0,
        var primarySpeedScore: Int = 0,

        var myPerformanceScore: Int = 0, // aka tmo score
        var myAvailabilityScore: Int = 0,
        var mySpeedScore: Int? = null,

        var onStopAnimScoring: Boolean = false,

        // bottom sheet text
        var bottomSheetType: BottomSheetType = BottomSheetType.DEFAULT,
        var bottomSheetTitle: String? = null,
        var bottomSheetDesc: String? = null,

        // zipcode field
        var zipCodeTextFieldState: TextFieldState = TextFieldState(
            validator = { text, errorMsg ->
                if (text?.length == 5 && text.all { it.isDigit() }) null else errorMsg
            },
        ),
    ) {
        // Date range label for the benchmark comparison, built from the benchmark's start and end
        // dates.
        val compareDurationTimeText: String
            get() = "${benchmark?.benchmarkStartDate} to ${benchmark?.benchmarkEndDate}"

        // Date range label for the user's own measured period, taken from the actual data.
        val myPerformanceDurationTimeText: String
            get() = "${actual?.actualStartDate} to ${actual?.actualEndDate}"

        // Trial Information
        val isAfterNDays: Boolean
            get() {
                // The trial start date is treated as epoch milliseconds, like currentTimeMillis.
                val now = System.currentTimeMillis()
                // A missing start date counts from 0, so the day count becomes very large and the
                // result is true.
                val thenNDays = trialInfo?.trialStartDate ?: 0
                // milliseconds per day
                val numberOfDay = (now - thenNDays) / 86400000
                // Whole days only: a gap of 302400000 ms divides to 3 (3.5 days truncated), which
                // passes; 2.9 days gives 2 and fails.
                return numberOfDay >= 3L
            }
        // A missing operator counts as not comparable.
        val isPrimaryAttOrVerizon: Boolean
            get() = primaryNetworkOperator?.let { (it == NetworkOperator.ATT || it == NetworkOperator.VERIZON) } ?: false

        // Any one condition ends the trial: no days left, no end date, or a status other than
        // IN_TRIAL, including a missing status.
        val isTrialEnd: Boolean
            get() = (trialInfo?.trialEndNumberOfDays ?: 0) <= 0 ||
                (trialInfo?.trialEndDate == null) ||
                (trialStatus?.status != TrialStatusEnum.IN_TRIAL)
    }

    /**
     * Forwards the business-customer link click to analytics.
     */
    @JacocoExclusionGenerated
    fun analyticsBusinessCustomerClick() {
        analyticsNetworkPassUseCase.businessCustomerSwitchLinkClick()
    }

    /**
     * Copies the benchmark availability values into the displayed scores, rounded to the nearest
     * integer (87.5 becomes 88). A missing benchmark shows 0.
     */
    fun animatedCompareAvailabilityScore() {
        scorecardState = scorecardState.copy(
            tmoAvailabilityScore = scorecardState.benchmark?.availability?.tmo?.roundToInt() ?: 0,
            primaryAvailabilityScore = scorecardState.benchmark?.availability?.primary?.roundToInt() ?: 0,
        )
    }

    /**
     * Same rounding and 0 fallback, applied to the benchmark performance pair.
     */
    fun animatedComparePerformanceScore() {
        scorecardState = scorecardState.copy(
            tmoPerformanceScore = scorecardState.benchmark?.performance?.tmo?.roundToInt() ?: 0,
            primaryPerformanceScore = scorecardState.benchmark?.performance?.primary?.roundToInt() ?: 0,
        )
    }

    /**
     * Same rounding and 0 fallback, applied to the benchmark speed pair.
     */
    fun animatedCompareSpeedScore() {
        scorecardState = scorecardState.copy(
            tmoSpeedScore = scorecardState.benchmark?.speed?.tmo?.roundToInt() ?: 0,
            primarySpeedScore = scorecardState.benchmark?.speed?.primary?.roundToInt() ?: 0,
        )
    }

    /**
     * Fills all six comparison scores at once for the fell-out layout, instead of one card at a
     * time.
     */
    fun animatedFellOutPerformanceScore() {
        scorecardState = scorecardState.copy(
            tmoPerformanceScore = scorecardState.benchmark?.performance?.tmo?.roundToInt() ?: 0,
            primaryPerformanceScore = scorecardState.benchmark?.performance?.primary?.roundToInt() ?: 0,
            tmoAvailabilityScore = scorecardState.benchmark?.availability?.tmo?.roundToInt() ?: 0,
            primaryAvailabilityScore = scorecardState.benchmark?.availability?.primary?.roundToInt() ?: 0,
            tmoSpeedScore = scorecardState.benchmark?.speed?.tmo?.roundToInt() ?: 0,
            primarySpeedScore = scorecardState.benchmark?.speed?.primary?.roundToInt() ?: 0,
        )
    }

    /**
     * The user's own availability score, taken from the actual data's tmo value.
     */
    fun animatedMyAvailabilityScore() {
        scorecardState = scorecardState.copy(
            myAvailabilityScore = scorecardState.actual?.availability?.tmo?.roundToInt() ?: 0,
        )
    }

    /**
     * The user's own performance score, taken from the actual data's tmo value.
     */
    fun animatedMyPerformanceScore() {
        scorecardState = scorecardState.copy(
            myPerformanceScore = scorecardState.actual?.performance?.tmo?.roundToInt() ?: 0,
        )
    }

    /**
     * The speed score comes from the last speed test, not from the fetch. A null score becomes 0,
     * and the scoring animation is marked finished until the next fetch resets the flag.
     */
    fun animatedMySpeedScore() {
        scorecardState = scorecardState.copy(
            mySpeedScore = scorecardState.mySpeedScore ?: 0,
            onStopAnimScoring = true,
        )
    }

    /**
     * Cancelling the job also stops the timeout coroutine, so no late timeout error follows.
     */
    fun cancelSpeedTestAction() {
        speedTestJob.cancel()
        analyticsNetworkPassUseCase.sendClickEdgeActionAnalyticsSpeedTest(
            pageName = "Test my speed - Cancel speed test",
            widgetName = "Button Click : Cancel speed test",
            clickToAction = "1",
        )
        // With no score yet, null or 0, the cancel is shown as a speed test error; otherwise the
        // earlier score stays and only the testing flag is cleared.
        if ((scorecardState.mySpeedScore ?: 0) == 0) {
            handleSpeedTestError()
        } else {
            scorecardState = scorecardState.copy(
                onSpeedTesting = false,
            )
        }
    }

    /**
     * Picks the end-of-trial text from the AEM trial card. CLOSED uses the card's canceled text,
     * CANCELLED uses its fraud text, and every other status uses the default text. With no AEM
     * model loaded it returns an empty string.
     */
    @VisibleForTesting
    fun getTrialEndDesc(statusEnum: TrialStatusEnum): String {
        val trialInfoCard = scorecardState.scorecardAEMModel?.trialInfoCard
        return when (statusEnum) {
            TrialStatusEnum.CLOSED -> trialInfoCard?.endTrialCanceledDesc
            TrialStatusEnum.CANCELLED -> trialInfoCard?.endTrialFraudDesc
            else -> trialInfoCard?.endTrialDesc
        }.orEmpty()
    }

    /**
     * With no argument this does the initial load; with a zip code it reloads the benchmark for
     * that code. Work runs in viewModelScope, so the call returns before any data arrives.
     */
    fun fetchScorecardNetworkData(updatedZipCode: String? = null) {
        viewModelScope.launch {
            // The debug number takes priority over the stored trial number.
            val effectiveTrialMsisdn = debugTestTrialMsisdn ?: prospectFactRepository.getTrialMsisdn()
            val effectiveTrialEligibilityID = prospectFactRepository.getTrialEligibilityId()
            // Without a trial number the trial block is dropped and the actual data is marked as
            // missing.
            val needFetchTrialMsisdn = effectiveTrialMsisdn == null
            val needFetchZipCode = updatedZipCode == null

            (if (scorecardState.scorecardAEMModel == null) {
                // Content is fetched first; flatMapConcat then fetches the terms and pairs both
                // into one state update.
                aemRepository.getNetworkPassContent()
                    .fetchDabResData()
                    .flatMapConcat { aemRes ->
                        aemRepository.getTerms().fetchDabResData().map { aemRes to it.full5GTermsPage }
                    }
                    .map { (aemRes, terms) ->
                        scorecardState = scorecardState.copy(
                            scorecardAEMModel = aemRes?.ScorecardScreen,
                            scorecardAEMTerms = terms,
                        )
                    }
            } else {
                // Emits once so the scorecard request below still runs on reloads.
                flowOf(Unit)
            }).flatMapConcat {
                // One scorecard request answers the trial, the zip code's benchmark and the
                // actual ratings. Without a zip code of its own the server takes the trial's.
                val zipCode = if (needFetchZipCode) {
                    null
                } else {
                    // Reads the field text at request time; onZipCodeUpdateAction validated it
                    // just before calling this.
                    scorecardState.zipCodeTextFieldState.text
                }
                // The trial number and eligibility id are sent as they are, possibly null.
                dabRepository.networkScorecard(
                    NetworkScoreCardRequest(
                        eligibilityId = effectiveTrialEligibilityID,
                        trialPhoneNumber = effectiveTrialMsisdn,
                        searchZipCode = zipCode,
                    )
                ).fetchDabResData()
                    .map { scorecard ->
                        // the trial is read only for a known trial line
                        val trial = scorecard.takeUnless { needFetchTrialMsisdn || effectiveTrialEligibilityID == null }
                        // The same response fills the trial slot (when allowed), the benchmark
                        // slot and the actual slot.
                        Triple(trial, scorecard, scorecard)
                    }
            }
                .onStart {
                    // Logs when collection begins.
                    TmoLog.d("Giffen fetchScorecardNetworkData start")
                }
                .catch { throwable ->
                    TmoLog.e("Giffen fetchScorecardNetworkData error: $throwable")
                    // A timeout leaves the previous state untouched. Any other failure switches to
                    // the fell-out layout with no benchmark, and flags a zip code reload so the
                    // fell-out comparison updates.
                    if (throwable !is TimeoutException) {
                        scorecardState = scorecardState.copy(
                            isNetworkPassportFellOut = true,
                            noDataForZipCode = true,
                            onFellOutCompareDataUpdate = !needFetchZipCode && updatedZipCode != null,
                        )
                    }
                }.onCompletion {
                    // Runs after success and after failure alike, so the data-state analytics
                    // always reflect the final state.
                    onHandleDataFetchAnalytics(scorecardState.isNetworkPassportFellOut)
                    // Page analytics are sent only once AEM content has loaded.
                    scorecardState.scorecardAEMModel?.let { sendTrackPageAnalytics(it) }
                }.collect { (trial, npeData, actualData) ->
                    (updatedZipCode ?: npeData.zipCode)?.let { plainZipCode ->
                        scorecardState = scorecardState.copy(
                            currentCompareZipCode = plainZipCode,
                            zipCodeTextFieldState = scorecardState.zipCodeTextFieldState.copy(
                                text = plainZipCode,
                            ),
                        )
                        // Zip code analytics here fire only on the initial load;
                        // onZipCodeUpdateAction reports reloads itself.
                        if (needFetchZipCode) {
                            analyticsNetworkPassUseCase.sendClickEdgeActionAnalyticsOnZipCodeUpdate(plainZipCode)
                        }
                    }
                    // Null when the trial block was dropped, which also leaves trialInfo and
                    // trialStatus null.
                    val trialStatus = trial?.trialStatus
                    val benchmark = npeData.networkScorecard.benchmark
                    val actual = actualData.networkScorecard.actual
                    // A successful answer clears any earlier fell-out state and restarts the
                    // scoring animation. A missing trial status picks the default end-of-trial
                    // text.
                    scorecardState = scorecardState.copy(
                        trialInfo = trial?.trialInfo,
                        trialStatus = trialStatus,
                        trialEndDesc = getTrialEndDesc(trialStatus?.status ?: TrialStatusEnum.IN_TRIAL),
                        benchmark = benchmark,
                        actual = actual,
                        primaryNetworkOperator = NetworkOperator.getNetworkOperator(npeData.serviceProviderName),
                        noDataForZipCode = npeData.noDataForZipCode,
                        noDataForActual = needFetchTrialMsisdn || actualData.noDataForActual,
                        isNetworkPassportFellOut = false,
                        onFellOutCompareDataUpdate = false,
                        onStopAnimScoring = false,
                    )
                }
        }
    }

    /**
     * Formats the current time in the device's default time zone, joining the two companion
     * formats with " at ".
     */
    fun formatCurrentTimestamp(): String =
        System.currentTimeMillis().run {
            dateFormat.format(this) + " at " + timeFormat.format(this)
        }

    /**
     * Suspends until the first configuration value arrives and returns its speed test URL, which
     * may be null.
     */
    suspend fun getSpeedTestUrl(): String? {
        return configRepository.getGiffenConfiguration()
            .fetchDabResData()
            .first().prospectUnauth.speedTestUrl
    }

    /**
     * Only the first matching case is reported, in this order: fell out, no comparable carrier,
     * trial ended, no benchmark, all data present, past three days. When none match, which needs a
     * benchmark but no actual data within three days of the start, nothing is sent.
     */
    @VisibleForTesting
    fun onHandleDataFetchAnalytics(isFellOut: Boolean) {
        val dataText = when {
            isFellOut -> "You Fell Out of 5G Flow"
            !scorecardState.isPrimaryAttOrVerizon -> "No Carrier to Compare" // can't compare different carrier
            scorecardState.isTrialEnd -> "Trial has Ended"
            scorecardState.noDataForZipCode -> "No Network to Compare"
            !scorecardState.noDataForZipCode && !scorecardState.noDataForActual -> "We Have All Your Data to Show"
            scorecardState.isAfterNDays -> "N Days Left in Trial"
            else -> null
        }
        // Each label goes to both the classic and the Edge analytics calls.
        dataText?.let {
            analyticsNetworkPassUseCase.scorecardDataState(it)
            analyticsNetworkPassUseCase.scorecardEdgeDataState(it)
        }
    }

    /**
     * Passes scorecardSurveyLinkUrl to the survey callback given by the caller.
     */
    fun onScorecardSurveyAction() {
        scorecardSurveyAction(scorecardSurveyLinkUrl)
    }

    /**
     * Receives the speed test page's JSON result. Cancelling the job first keeps the timeout from
     * overwriting a good result.
     */
    fun onSpeedTestResultHandle(testResult: String) {
        hasSpeedTestResult = true
        speedTestJob.cancel()
        try {
            json.decodeFromString<SpeedTestResult>(testResult).let {
                // Logs the decoded download value and its units.
                TmoLog.d("Giffen download speed: ${it.download} ${it.units}")
                // The download value is divided by 1000 and rounded: a download of 85400 gives a
                // score of 85.
                scorecardState = scorecardState.copy(
                    onSpeedTesting = false,
                    onAnnounceSpeedTestScore = true,
                    lastSpeedTestTimeText = formatCurrentTimestamp(),
                    mySpeedScore = (it.download.toFloat() / 1000).roundToInt(),
                )
            }
        } catch (ex: Exception) {
            // Any decode or conversion failure switches to the speed test error state.
            handleSpeedTestError(ex)
        }
    }

    /**
     * Logs, then hands navigation to the caller's switching callback.
     */
    fun onSwitchingFlow() {
        TmoLog.d("Giffen Start onSwitchingFlow")
        navSwitchingFlow()
    }

    /**
     * Does nothing unless the field was edited and passes validation.
     */
    fun onZipCodeUpdateAction() {
        if (canUpdateZipCode()) {
            // The fetch runs asynchronously; the lines below run before its result arrives.
            fetchScorecardNetworkData(updatedZipCode = scorecardState.zipCodeTextFieldState.text)
            // Flags the fell-out screen right away so it shows that its comparison is being
            // refreshed.
            if (scorecardState.isNetworkPassportFellOut) {
                scorecardState = scorecardState.copy(
                    onFellOutCompareDataUpdate = true,
                )
            }
            // Reports currentCompareZipCode as it stands when this line runs.
            analyticsNetworkPassUseCase.sendClickEdgeActionAnalyticsOnZipCodeUpdate(scorecardState.currentCompareZipCode)
        }
    }

    /**
     * Input longer than five characters is dropped, which caps the field at the valid length.
     */
    fun onZipCodeValueChange(value: String) {
        if (value.length <= 5) {
            scorecardState = scorecardState.copy(
                zipCodeTextFieldState = scorecardState.zipCodeTextFieldState.copy(
                    text = value,
                    isDirty = true,
                ),
            )
            // Validates on every accepted keystroke so the error updates as the user types.
            validateZipCode()
        }
    }

    /**
     * The dirty flag is set only by user edits in onZipCodeValueChange, so an untouched field
     * cannot trigger a reload.
     */
    fun canUpdateZipCode(): Boolean {
        validateZipCode()
        return scorecardState.zipCodeTextFieldState.isDirty && scorecardState.zipCodeTextFieldState.errorMsg == null
    }

    /**
     * The exception is only logged. The UI learns of the error solely through
     * onSpeedTestResultError.
     */
    fun handleSpeedTestError(ex: Exception? = null) {
        TmoLog.e("Giffen onSpeedTestResultError: $ex")
        scorecardState = scorecardState.copy(
            onSpeedTesting = false,
            onSpeedTestResultError = true,
        )
    }

    /**
     * Called once the score announcement has been shown, so it is not repeated.
     */
    fun resetSpeedTestAnnouncement() {
        scorecardState = scorecardState.copy(
            onAnnounceSpeedTestScore = false,
        )
    }

    /**
     * Stores the validator's result in the field's errorMsg; null means valid.
     */
    fun validateZipCode() {
        with(scorecardState) {
            val errorMsg = this.zipCodeTextFieldState.validator(this.zipCodeTextFieldState.text, "Please enter a valid ZIP code")
            // nothing to update when there was no error before and there is none now
            if (errorMsg == null && this.zipCodeTextFieldState.errorMsg == null) {
                // Skips a state write, and so a recomposition, when valid input stays valid.
                return
            }
            // Covers a new error, a changed error and an error that has been cleared.
            scorecardState = this.copy(
                zipCodeTextFieldState = this.zipCodeTextFieldState.copy(
                    errorMsg = errorMsg,
                ),
            )
        }
    }

    /**
     * Sends the overlay view to both the classic and the Edge analytics calls.
     */
    @JacocoExclusionGenerated
    fun sendBottomSheetAnalytics(pageName: String, campaignId: String = "") {
        analyticsNetworkPassUseCase.sendOverlayAnalytics(pageName, campaignId)
        analyticsNetworkPassUseCase.sendOverlayEdgeAnalytics(pageName, campaignId)
    }

    /**
     * Forwards a card view and its campaign ids to classic analytics.
     */
    @JacocoExclusionGenerated
    fun sendCardViewAnalytics(pageName: String, campaignId: Set<String>) {
        analyticsNetworkPassUseCase.analyticsScoreCardView(pageName, campaignId)
    }

    /**
     * Forwards a card view and its campaign ids to Edge analytics.
     */
    @JacocoExclusionGenerated
    fun sendCardViewAnalyticsEdge(name: String, campaignId: Set<String>) {
        analyticsNetworkPassUseCase.analyticsEdgeScoreCardView(name, campaignId)
    }

    /**
     * Gathers the six AEM tracking ids that are present. The set drops duplicates, and nothing is
     * sent when none exist.
     */
    @JacocoExclusionGenerated
    fun sendTrackPageAnalytics(scorecardScreen: ScorecardAEMModel) {
        mutableSetOf<String>().apply {
            scorecardScreen.comparePerformanceCard.corePerformance5GICID?.let { add(it) }
            scorecardScreen.comparePerformanceCard.coverageAvailability5GICID?.let {
                add(it)
            }
            scorecardScreen.comparePerformanceCard.downloadSpeed5GICID?.let { add(it) }
            scorecardScreen.myPerformanceCard.coreNetworkExperienceICID?.let { add(it) }
            scorecardScreen.myPerformanceCard.timeConnectedICID?.let { add(it) }
            scorecardScreen.myPerformanceCard.speedTestICID?.let { add(it) }
        }.takeIf { it.isNotEmpty() }?.let {
            analyticsNetworkPassUseCase.sendTrackPageAnalytics(it)
        }
    }

    /**
     * Sets the plain sheet layout with the given title and description.
     */
    fun setDefaultBottomSheetText(title: String, desc: String) {
        scorecardState = scorecardState.copy(
            bottomSheetType = BottomSheetType.DEFAULT,
            bottomSheetTitle = title,
            bottomSheetDesc = desc,
        )
    }

    /**
     * Changes only the type; any earlier title and description stay in state.
     */
    fun setOnCompareNetworkBS() {
        scorecardState = scorecardState.copy(bottomSheetType = BottomSheetType.COMPARE_NETWORK)
    }

    /**
     * Changes only the type, selecting the terms sheet.
     */
    fun setOnTermsBS() {
        scorecardState = scorecardState.copy(bottomSheetType = BottomSheetType.SWITCH_TERMS)
    }

    /**
     * Forwards a social share to classic analytics.
     */
    @JacocoExclusionGenerated
    fun socialShareAnalytics() {
        analyticsNetworkPassUseCase.socialShare()
    }

    /**
     * Forwards a social share to Edge analytics.
     */
    @JacocoExclusionGenerated
    fun socialShareEdgeAnalytics() {
        analyticsNetworkPassUseCase.socialShareEdge()
    }

    /**
     * Each tap restarts the test. The previous job is cancelled so only one timeout is pending.
     */
    fun testSpeedClickAction() {
        speedTestJob.cancel()
        speedTestJob = viewModelScope.launch {
            // Analytics
            analyticsNetworkPassUseCase.testingDownloadSpeed()

            // Analytics Edge
            when {
                // Exactly one event is sent: a retry after an error, a repeat after a result, or
                // the first start.
                scorecardState.onSpeedTestResultError -> {
                    analyticsNetworkPassUseCase.sendClickEdgeActionAnalyticsSpeedTest(
                        pageName = "Test my speed - Speed test interrupted",
                        widgetName = "Button Click : Try again",
                        error = "1",
                        errorMessage = "Speed test interrupted",
                    )
                }

                // Here the last test produced a result without an error.
                !scorecardState.onSpeedTestResultError && hasSpeedTestResult ->
                    analyticsNetworkPassUseCase.sendClickEdgeActionAnalyticsSpeedTest(
                        pageName = "Test my speed Tool Complete",
                        widgetName = "Button Click : Test speed again",
                        toolComplete = "1",
                        toolName = "Network Pass Speed Test",
                        pageEvent = "toolComplete",
                    )

                // No result has ever arrived in this view model, so this counts as the first
                // start.
                !hasSpeedTestResult ->
                    analyticsNetworkPassUseCase.sendClickEdgeActionAnalyticsSpeedTest(
                        pageName = "Test my speed Tool Start",
                        widgetName = "Button Click : Test my speed",
                        toolStart = "1",
                        toolName = "Network Pass Speed Test",
                        pageEvent = "toolStart",
                        clickToAction = "1",
                    )
            }

            // Clearing the error flag lets the error view give way to the test view.
            scorecardState = scorecardState.copy(
                onSpeedTesting = true,
                onSpeedTestResultError = false,
            )
            // Three minutes. A result or a cancel cancels this job during the wait, so the check
            // below never runs.
            delay(180_000L)
            // speed test still running after the timeout
            if (scorecardState.onSpeedTesting == true) {
                // Still testing after the wait, so the test is treated as timed out.
                handleSpeedTestError(TimeoutException())
            }
        }
    }

    // Bottom Sheet Type
    enum class BottomSheetType {
        /**
         * Title and description come from setDefaultBottomSheetText.
         */
        DEFAULT,
        /**
         * Selected by setOnTermsBS.
         */
        SWITCH_TERMS,
        /**
         * Selected by setOnCompareNetworkBS.
         */
        COMPARE_NETWORK,
    }

    /**
     * Shared formatters used by formatCurrentTimestamp.
     */
    companion object {
        /**
         * Locale.ENGLISH keeps month names in English whatever the device language.
         */
        private val dateFormat = SimpleDateFormat("MMM. dd, yyyy", Locale.ENGLISH)
        /**
         * Twelve-hour clock; the AM/PM marker is always in English.
         */
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    }
}
