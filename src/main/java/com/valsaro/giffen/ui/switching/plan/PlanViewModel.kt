/*
 * Drives a plan-selection screen: it loads a cart, plans, legal terms, page content, broadband
 * label data and saved line info, then exposes Compose-observable state that the UI reads and
 * changes through callback methods. Loading starts in init through fetchPlanData, which fills
 * plansResponse, legalTerms, segmentLabels and planLinesInfo and then applies the first discount
 * segment. The discount, line and plan callbacks rewrite planState by copy, and
 * onSelectPlanBtnClick uses those indices to delete surplus cart lines, add the chosen plan for
 * the target line count, save the new line info and go to the hub. Plan comparison and the
 * broadband bottom sheet read the same currentEligiblePlans and lineSelectIndex, so they rely on
 * fetchPlanData having finished.
 */
package com.valsaro.giffen.ui.switching.plan

import android.telephony.PhoneNumberUtils
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.AdditionalChargesFeesType
import com.valsaro.giffen.core.aem.model.BroadbandFactsModelList
import com.valsaro.giffen.core.aem.model.Content
import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlanData
import com.valsaro.giffen.core.aem.model.PlanTermsList
import com.valsaro.giffen.core.aem.model.switch.PlanAEMContent
import com.valsaro.giffen.core.datastore.LineDetail
import com.valsaro.giffen.core.datastore.PlanDetail
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.AddPlansRequest
import com.valsaro.giffen.core.plan.AddPlansResponse
import com.valsaro.giffen.core.plan.dto.EligiblePlan
import com.valsaro.giffen.core.plan.dto.PlanComparisonResponseDto
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.heimdall.HeimdallRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffen.util.extension.numbers
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * navigateToHub is invoked only from navigateToHubPage, after the plan-choice analytics call, and
 * previousPageSource is passed only to the line-count analytics event.
 */
class PlanViewModel(
    private val navigateToHub: () -> Unit,
    internal val dabRepository: DABRepository,
    private val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val heimdallRepository: HeimdallRepository,
    internal val lineInfoRepository: LineInfoRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val previousPageSource: String
) : BaseViewModel("Choose Number of Lines") {
    /**
     * Each state property is replaced as a whole through copy rather than changed field by field,
     * so Compose sees a new value and recomposes.
     */
    var planState by mutableStateOf(PlanViewState())
    var comparePlanState by mutableStateOf(ComparePlanState())
    var viewBroadbandState by mutableStateOf(PlanData())
    var filteredViewBroadbandState by mutableStateOf(PlanDataState())
    var removeLineState by mutableStateOf(RemoveLineState())

    /**
     * Kept so onDiscountSelect and onLineSelect can search the plan families again; while it is
     * null those searches yield no plans and no promo text.
     */
    internal var plansResponse: PlansResponseDto? = null

    @VisibleForTesting
    var planLinesInfo: PlanLinesInfo? = null
    /**
     * Built from each family's segment with nulls dropped and indexed with the same discount index
     * as discountSegmentLabelList, which drops null segmentLabel values on its own, so the two
     * lists line up only when neither drops an entry.
     */
    internal var segmentLabels: List<String>? = null
    internal var legalTerms: LegalTerms? = null

    @VisibleForTesting
    var currentCartId: String? = null

    init {
        fetchPlanData()
    }

    /**
     * Runs in viewModelScope from init; it is internal, so it can be called again, and each run
     * replaces all loaded fields.
     */
    internal fun fetchPlanData() {
        viewModelScope.launch {
            val existingCartId = prospectFactRepository.getCartId()
            // Reuse the stored cart, or create a new one when none exists
            val cartIdFlow = existingCartId?.let { flowOf(it) }
                ?: dabRepository.createCart().fetchDabResData().map { it.cartId }
            // zip pairs emissions one to one and stops when the shorter flow ends, so the first
            // value of each of the five sources forms one nested tuple, which collect unpacks from
            // the outside in. catch only handles upstream failures and shows the full-screen
            // error, while onCompletion clears loading on both success and failure.
            cartIdFlow
                .flatMapConcat { cartId ->
                    currentCartId = cartId
                    // Saving before plans are fetched means a newly created cart is found again by
                    // the next fetch and by onDeleteLine.
                    prospectFactRepository.saveCartId(cartId)
                    // cartIdFlow emits a single id, so plans are requested once per fetch.
                    dabRepository.plans().fetchDabResData()
                }
                .zip(aemRepository.getTerms().fetchDabResData()) { plans, terms ->
                    plans to terms
                }
                .zip(aemRepository.getSwitchContent().fetchDabResData()) { plansAndTerms, switchContent ->
                    plansAndTerms to switchContent
                }
                .zip(aemRepository.getBroadbandLabelsData().fetchDabResData()) { plansAndContent, broadbandData ->
                    plansAndContent to broadbandData
                }
                .zip(flow { emit(lineInfoRepository.getPlanLinesInfo()) }) { planContent, linesInfo ->
                    planContent to linesInfo
                }
                .catch { onFullScreenErrorPage() }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect { (planContent, linesInfo) ->
                    val (plansAndContent, broadbandData) = planContent
                    // The pairs nest as ((((plans, terms), switchContent), broadbandData),
                    // linesInfo), matching the zip order above.
                    val (plansAndTerms, switchContent) = plansAndContent
                    val (plans, terms) = plansAndTerms
                    plansResponse = plans
                    legalTerms = terms
                    planLinesInfo = linesInfo
                    segmentLabels = plans.eligiblePlansFamilies?.mapNotNull { it.segment }
                    // A null body falls back to an empty PlanData, so filterBroadbandBottomSheet
                    // then finds no items instead of failing.
                    viewBroadbandState = broadbandData.data ?: PlanData()
                    // copy keeps the current lineSelectIndex and planSelectIndex, so a repeated
                    // fetch does not reset the user's choices.
                    planState = planState.copy(
                        aemContent = switchContent.planSelectionPage,
                        discountSegmentLabelList = plans.eligiblePlansFamilies?.mapNotNull { it.segmentLabel }
                            ?: emptyList()
                    )
                    // Applies the first discount segment once data arrives so
                    // currentEligiblePlans, promo text and terms are filled. If the label list is
                    // empty, there is no segment to apply and this step is skipped.
                    if (planState.discountSegmentLabelList.isNotEmpty()) {
                        onDiscountSelect(0)
                    }
                }
        }
    }

    /**
     * showContent drives the broadband bottom sheet; the two flags are worked out in
     * filterBroadbandBottomSheet from the items shown.
     */
    data class PlanDataState (
        val planData: PlanData = PlanData(),
        var showContent: Boolean = false,
        var additionalChargesContentHasValue: Boolean = false,
        var fccJsonHasContent: Boolean = false
    )

    data class ComparePlanState(
        var comparePlanDataRes: PlanComparisonResponseDto? = null,
        var comparePlanSocNameList: List<PlanSocName>? = null,
        var comparePlanOne: PlanSocName? = null,
        var comparePlanTwo: PlanSocName? = null,
        var planDropdownList: List<PlanSocName>? = null
    )

    /**
     * lineSelectIndex is zero-based, with -1 meaning no line count chosen, and the line count is
     * index plus one; lineNumberStringList offers "1" to "5". The getters read the plan at
     * planSelectIndex with getOrNull, so an index out of range gives null, false or 0 instead of
     * throwing.
     */
    data class PlanViewState(
        var aemPlanTermRes: PlanTermsList? = null,
        var aemContent: PlanAEMContent? = null,
        var aemComparePlanTermText: String? = null,
        var promoText: String? = null,
        var lineSelectIndex: Int = -1,
        var lineNumberStringList: List<String> = (1..5).map { it.toString() },
        var discountSelectIndex: Int = 0,
        var discountSelectNotes: String = "",
        var discountSegmentLabelList: List<String> = emptyList(),
        var currentEligiblePlans: List<EligiblePlan>? = null,
        var planSelectIndex: Int = 0,
        var onComparePlanEnable: Boolean = true,
        var adjustedMonthlyPrice: Float? = null,
        var inThePostPolicyPeriod: Boolean = false,
        var onPlanErrorBannerDisplay: Boolean = false,
        var isFCCEnabled: Boolean = false
    ) {
        val isLineSelected: Boolean
            get() = lineSelectIndex != -1

        val onPlanDataReady: Boolean
            get() = currentEligiblePlans != null

        // Uses the first plan option flagged default; null when no option has the flag.
        val planOptionSoc: String?
            get() = this.currentEligiblePlans?.getOrNull(planSelectIndex)
                ?.planOptions?.find { it.default }?.soc

        // With no line chosen, lineSelectIndex -1 looks for lineNumber 0.
        val planSelectAvailable: Boolean
            get() = currentEligiblePlans?.getOrNull(planSelectIndex)
                ?.linePlanDetails?.find { it.lineNumber == (lineSelectIndex + 1) } != null

        val planSelectFamilyId: String?
            get() = currentEligiblePlans?.getOrNull(planSelectIndex)?.offerFamilyId

        val taxIncluded: Boolean
            get() = currentEligiblePlans?.getOrNull(planSelectIndex)?.taxInclusive == true

        // Price for the whole selection: the matching line's sale price times its line number.
        // Example: lineSelectIndex 2 finds lineNumber 3, and a sale price of 40.0 gives 120.0;
        // with no matching line the result is 0.0.
        val monthlyPrice: Float
            get() = currentEligiblePlans?.getOrNull(planSelectIndex)
                ?.linePlanDetails
                ?.find { it.lineNumber == (lineSelectIndex + 1) }?.run {
                    this.salePrice.amount * this.lineNumber
                } ?: 0.0f
    }

    /**
     * Opened by onHandlePlansUpdate when surplus lines include port-in lines; onDeleteLine removes
     * each entry from the list once its delete succeeds.
     */
    data class RemoveLineState(
        var onRemoveLineViewOpen: Boolean = false,
        var availableDeleteLines: List<AvailableDeleteLine> = mutableListOf()
    )

    data class AvailableDeleteLine(
        val lineId: String,
        var displayName: String?,
        var phoneNumber: String?
    )

    /**
     * soc is sent in the comparison request, and displayName is what the dropdowns show.
     */
    data class PlanSocName(
        val soc: String,
        val displayName: String
    )

    /**
     * Rebuilds saved line info from the cart lines returned by the add request plus the current
     * discount, price and tax choices. planState is read when this runs, so discountSelectIndex
     * must be valid in discountSegmentLabelList or the lookup throws.
     */
    @VisibleForTesting
    suspend fun updatedPlanLinesInfo(addPlanResData: AddPlansResponse, planFamilyId: String) {
        val newLinePlanDetails = addPlanResData.cartLines.map {
            LineDetail(lineId = it.lineId, isPrimary = it.isPrimary)
        }.toMutableList()

        val newPlanDetail = PlanDetail(
            planDiscountName = planState.discountSegmentLabelList[planState.discountSelectIndex],
            planFamilyId = planFamilyId,
            monthlyPrice = planState.monthlyPrice,
            taxIncluded = planState.taxIncluded
        )

        val newPlanLinesInfo = PlanLinesInfo(
            lines = newLinePlanDetails,
            planDetail = newPlanDetail
        )

        TmoLog.d("Giffen addPlansInCart() success - addPlanResData:${addPlanResData}, add newPlanLinesInfo: $newPlanLinesInfo")
        lineInfoRepository.saveLineInfo(newPlanLinesInfo)
    }

    /**
     * A null or empty list returns true, because all holds on no elements.
     */
    fun hasNoContent(content: List<Content>?): Boolean {
        return (content ?: emptyList()).all { it.value.isNullOrEmpty() }
    }

    /**
     * Any non-null label counts, an empty string included.
     */
    fun hasValue(additionalChargesContent: AdditionalChargesFeesType): Boolean {
        return additionalChargesContent.feesLabel1 != null || additionalChargesContent.feesLabel2 != null ||
            additionalChargesContent.feesLabel3 != null || additionalChargesContent.feesLabel4 != null ||
            additionalChargesContent.feesLabel5 != null || additionalChargesContent.feesLabel6 != null
    }

    /**
     * The boolean passed to getCartDetail is kept as given. Only the first emission is used, and
     * with no cart id the event is not sent.
     */
    private suspend fun analyticsPlanChoiceAction() {
        val cartId = currentCartId ?: return
        dabRepository.getCartDetail(cartId, false)
            .fetchDabResData()
            // A failed cart lookup only skips the analytics call
            .catch { }
            .firstOrNull()
            ?.let { analyticsSwitchingUseCase.submitPlanChoice(it.quoteShoppingCart.cart.lines) }
    }

    /**
     * Clearing comparePlanDataRes first lets the UI drop the previous result while the new one
     * loads. The socs go out joined with ", ". The first two plans fill the two comparison slots
     * and the rest form the dropdown: for A, B, C, D that gives A, B and a dropdown of C, D.
     */
    private fun getPlanCompare(comparePlanList: List<PlanSocName>) {
        viewModelScope.launch {
            comparePlanState = comparePlanState.copy(comparePlanDataRes = null)
            dabRepository.planComparison(comparePlanList.joinToString { it.soc })
                .fetchDabResData()
                .catch { onFullScreenErrorPage() }
                .collect { comparePlanData ->
                    comparePlanState = comparePlanState.copy(
                        comparePlanDataRes = comparePlanData,
                        comparePlanSocNameList = comparePlanList,
                        comparePlanOne = comparePlanList.getOrNull(0),
                        comparePlanTwo = comparePlanList.getOrNull(1),
                        planDropdownList = comparePlanList.drop(2)
                    )
                }
        }
    }

    /**
     * The plan-choice analytics call suspends until its cart lookup finishes or fails, so
     * navigation always comes after it.
     */
    internal suspend fun navigateToHubPage() {
        analyticsPlanChoiceAction()
        navigateToHub()
    }

    fun resetPlanErrorBannerDisplay() {
        planState = planState.copy(onPlanErrorBannerDisplay = false)
    }

    /**
     * Deletes the first lineCountToDelete lines. combine collects every delete flow at the same
     * time and emits once each has emitted. onHandlePlansUpdate calls it only with a count between
     * 1 and the list size, so the flow list is never empty.
     */
    @VisibleForTesting
    fun deleteLines(
        deleteLines: List<LineDetail>,
        lineCountToDelete: Int,
        cartId: String
    ): Flow<Unit> {
        val deleteLineFlowList = deleteLines.take(lineCountToDelete).map { lineDetail ->
            dabRepository.deleteLine(cartId, lineDetail.lineId)
                .fetchDabResData()
                .map { TmoLog.d("Giffen deleteLine() - lineId: ${lineDetail.lineId}, result: $it") }
        }
        return combine(*deleteLineFlowList.toTypedArray()) { }
    }

    /**
     * The null check throws when the method is called, not when the flow is collected; both
     * callers call it inside a flow operator, so their catch turns it into the full-screen error.
     */
    @VisibleForTesting
    fun addPlansInCartFlow(cartId: String, lineCount: Int): Flow<AddPlansResponse> {
        val planSelectFamilyId = planState.planSelectFamilyId
        val planOptionSoc = planState.planOptionSoc
        if (planSelectFamilyId == null || planOptionSoc == null) {
            throw NullPointerException("planSelectFamilyId and planOptionSoc cannot be null")
        }

        return dabRepository.addPlansInCart(
            cartId,
            AddPlansRequest(lineCount, planSelectFamilyId, planOptionSoc)
        ).fetchDabResData()
    }

    /**
     * The digits are formatted with US rules before the event is sent.
     */
    fun analyticsCallCareForPlanAction(tfn: String) {
        analyticsSwitchingUseCase.callCareForPlanAction(
            PhoneNumberUtils.formatNumber(tfn.numbers, "US")
        )
    }

    /**
     * Sends the page source given at construction.
     */
    fun analyticsChooseNumberOfLines() {
        analyticsSwitchingUseCase.chooseNumberOfLines(previousPageSource)
    }

    fun analyticsChooseYourPlan() {
        analyticsSwitchingUseCase.chooseYourPlan()
    }

    fun analyticsClickFccTextAction(planTitle: String) {
        analyticsSwitchingUseCase.callBottomSheetForFccAction(planTitle)
    }

    fun analyticsComparePlans() {
        analyticsSwitchingUseCase.comparePlans()
    }

    fun analyticsTermsAndConditions() {
        analyticsSwitchingUseCase.termsAndConditions()
    }

    /**
     * For each plan, picks the line detail for the chosen line count and pairs its ratePlanSoc
     * with the plan's displayName; inside apply, it still refers to the plan. Plans without that
     * line count are left out: with lineSelectIndex 1, a plan that offers only lineNumber 1 adds
     * nothing.
     */
    private fun getCurrentPlanCompareList(): List<PlanSocName> {
        val currentPlanCompareList = mutableListOf<PlanSocName>()
        planState.currentEligiblePlans?.forEach {
            it.linePlanDetails.find { it.lineNumber == (planState.lineSelectIndex + 1) }
                ?.apply {
                    currentPlanCompareList.add(PlanSocName(this.ratePlanSoc, it.displayName))
                }
        }
        return currentPlanCompareList
    }

    /**
     * The primary line is never counted here; these lines can only be removed by the user through
     * the remove-line sheet.
     */
    private fun getNonPrimaryLinesWithPortIn() =
        planLinesInfo?.lines?.filter { !it.isPrimary && it.portInIntent != null } ?: emptyList()

    /**
     * Non-primary lines without port-in intent, which onHandlePlansUpdate may delete without
     * asking.
     */
    internal fun getNonPrimaryLinesWithoutPortIn() =
        planLinesInfo?.lines?.filter { !it.isPrimary && it.portInIntent == null } ?: emptyList()

    /**
     * key is an index into currentEligiblePlans. It takes the English or en_US label from the
     * plan's first broadband label group, which after sortPlans is the group with the most labels,
     * and keeps the items whose uniquePlanIdentifier equals that label's uri. When no label is
     * found the uri is null, so only items whose identifier is also null match. It returns whether
     * the sheet was filled.
     */
    fun filterBroadbandBottomSheet(key: Int): Boolean {
        val uniquePlanID =
            planState.currentEligiblePlans?.getOrNull(key)?.broadbandLabels?.firstOrNull()?.labels?.find {
                it.locale.equals("English", true) || it.locale.equals("en_US", true)
            }
        val filteredList = viewBroadbandState.broadbandFactsModelList?.items?.filter {
            it.uniquePlanIdentifier == uniquePlanID?.uri
        } ?: emptyList()
        val broadbandData = BroadbandFactsModelList(items = filteredList)
        // True when some item has a fee type with at least one label set.
        val additionalChargesContentHasValue =
            filteredList.any { item -> item.additionalChargesFeesTypes?.any { hasValue(it) } == true }
        // True when some item's FCC terms JSON holds at least one content entry with a non-empty
        // value.
        val fccJsonHasContent =
            filteredList.any { item ->
                item.fccTermsDetails?.let { details ->
                    !hasNoContent((details.json ?: emptyList()).flatMap { json ->
                        json.content ?: emptyList()
                    })
                } == true
            }
        if (filteredList.isNotEmpty()) {
            filteredViewBroadbandState = filteredViewBroadbandState.copy(
                planData = filteredViewBroadbandState.planData.copy(broadbandFactsModelList = broadbandData),
                showContent = true,
                additionalChargesContentHasValue = additionalChargesContentHasValue,
                fccJsonHasContent = fccJsonHasContent
            )
            // The analytics event fires only when the sheet is actually filled.
            planState.currentEligiblePlans?.get(key)?.displayName?.let {
                analyticsClickFccTextAction(it)
            }
            return true
        }
        return false
    }

    /**
     * Items are cleared whatever the visibility, so the next opening must call
     * filterBroadbandBottomSheet again.
     */
    fun handleBottomSheetState(visibility: Boolean) {
        filteredViewBroadbandState = filteredViewBroadbandState.copy(
            planData = filteredViewBroadbandState.planData.copy(broadbandFactsModelList = BroadbandFactsModelList(
                null
            )),
            showContent = visibility
        )
    }

    /**
     * An empty list, because no plan supports the chosen line count or no plans are loaded, shows
     * the full-screen error. A list equal to the last compared one, by data-class equality, keeps
     * the current result without a new request.
     */
    fun onCurrentPlanCompareData() {
        val currentPlanCompareList = getCurrentPlanCompareList()
        when {
            currentPlanCompareList.isEmpty() -> onFullScreenErrorPage()
            currentPlanCompareList != comparePlanState.comparePlanSocNameList -> getPlanCompare(
                currentPlanCompareList
            )
        }
    }

    /**
     * Deletes one port-in line picked in the remove-line sheet, drops it from the sheet list, then
     * adds the plan again for lineSelectIndex plus one lines, saves line info, closes the sheet
     * and navigates. Nothing happens when no cart id is stored.
     */
    fun onDeleteLine(lineId: String) {
        viewModelScope.launch {
            prospectFactRepository.getCartId()?.let { cartId ->
                dabRepository.deleteLine(cartId, lineId)
                    .fetchDabResData()
                    .onEach {
                        removeLineState = removeLineState.copy(
                            availableDeleteLines = removeLineState.availableDeleteLines.filter { it.lineId != lineId }
                        )
                    }
                    .map {
                        TmoLog.d("Giffen deleteLine() success - cartId: $cartId, lineId: $lineId")
                        addPlansInCartFlow(cartId, planState.lineSelectIndex + 1)
                    }
                    .flattenConcat()
                    .catch { onFullScreenErrorPage() }
                    .onStart { onLoading(true) }
                    .onCompletion { onLoading(false) }
                    .collect { addPlanResData ->
                        planState.planSelectFamilyId?.let { planFamilyId ->
                            updatedPlanLinesInfo(addPlanResData, planFamilyId)
                        }
                        onRemoveLineViewHide()
                        navigateToHubPage()
                    }
            }
        }
    }

    /**
     * value must be a valid index into discountSegmentLabelList, or it throws. The family matches
     * by segmentLabel, or by segment equal to corePlanCategoryID when the chosen label is that id,
     * but notes match by label only and terms by segmentLabels at the same index. Compare is
     * enabled when any plan allows the chosen line count: lineSelectIndex 3 needs 4 lines, so
     * plans allowing 2 and 5 enable it, and with no line chosen any plan does.
     */
    fun onDiscountSelect(value: Int) {
        val planFamily = plansResponse?.eligiblePlansFamilies?.find {
            it.segmentLabel == planState.discountSegmentLabelList[value] || (it.segment == planState.aemContent?.corePlanCategoryID && planState.discountSegmentLabelList[value] == planState.aemContent?.corePlanCategoryID)
        }
        val currentPlan = sortPlans(planFamily?.eligiblePlans)
        val segmentNotes = plansResponse?.eligiblePlansFamilies?.find {
            it.segmentLabel == planState.discountSegmentLabelList[value]
        }?.segmentNotes ?: ""
        planState = planState.copy(
            discountSelectIndex = value,
            currentEligiblePlans = currentPlan,
            discountSelectNotes = segmentNotes,
            aemPlanTermRes = legalTerms?.planTermsList?.find {
                it.segment == segmentLabels?.getOrNull(value)
            },
            promoText = planFamily?.promotions?.firstOrNull()?.promotionText,
            onPlanErrorBannerDisplay = false,
            onComparePlanEnable = currentPlan?.find { (planState.lineSelectIndex + 1) <= it.maxLinesAllowed } != null
        )
    }

    /**
     * Searches the current discount's family again for promo text. currentEligiblePlans is left as
     * it is, so monthlyPrice and planSelectAvailable simply change with the new line count.
     */
    fun onLineSelect(value: Int) {
        val promo = plansResponse?.eligiblePlansFamilies?.find {
            it.segmentLabel == planState.discountSegmentLabelList[planState.discountSelectIndex] || (it.segment == planState.aemContent?.corePlanCategoryID && planState.discountSegmentLabelList[planState.discountSelectIndex] == planState.aemContent?.corePlanCategoryID)
        }?.promotions
        planState = planState.copy(
            lineSelectIndex = value,
            promoText = promo?.firstOrNull()?.promotionText,
            onPlanErrorBannerDisplay = false,
            onComparePlanEnable = planState.currentEligiblePlans?.find { (value + 1) <= it.maxLinesAllowed } != null
        )
    }

    /**
     * No range check here; the state getters use getOrNull.
     */
    fun onPlanSelect(value: Int) {
        planState = planState.copy(
            planSelectIndex = value,
            onPlanErrorBannerDisplay = false
        )
    }

    fun onRemoveLineViewHide() {
        removeLineState = removeLineState.copy(onRemoveLineViewOpen = false)
    }

    /**
     * planSelectAvailable also requires the selected plan to offer the chosen line count.
     */
    fun onSelectPlanBtnClick() {
        val planFamilyId = planState.planSelectFamilyId
        val planOptionSoc = planState.planOptionSoc
        // if select plan, call next step
        // if no select plan, show error message in page
        if (planFamilyId != null && planState.planSelectAvailable && planOptionSoc != null) {
            onHandlePlansUpdate(
                targetLineCount = planState.lineSelectIndex + 1,
                planFamilyId = planFamilyId,
                planOptionSoc = planOptionSoc
            )
        } else {
            TmoLog.d("No plan id/soc available, show warning banner")
            planState = planState.copy(
                onPlanErrorBannerDisplay = true
            )
        }
    }

    /**
     * The dropdown leaves out both slotted plans: with A, B, C, D and slot two B, choosing C for
     * slot one leaves A and D.
     */
    fun planOneDropdownClick(selectPlanOne: PlanSocName) {
        val filteredList = comparePlanState.comparePlanSocNameList?.filter {
            (it.soc != selectPlanOne.soc) && (it.soc != comparePlanState.comparePlanTwo?.soc)
        }
        comparePlanState = comparePlanState.copy(
            comparePlanOne = selectPlanOne,
            planDropdownList = filteredList
        )
    }

    /**
     * Same filtering as planOneDropdownClick, using the new second plan and the current first
     * plan.
     */
    fun planTwoDropdownClick(selectPlanTwo: PlanSocName) {
        val filteredList = comparePlanState.comparePlanSocNameList?.filter {
            (it.soc != comparePlanState.comparePlanOne?.soc) && (it.soc != selectPlanTwo.soc)
        }
        comparePlanState = comparePlanState.copy(
            comparePlanTwo = selectPlanTwo,
            planDropdownList = filteredList
        )
    }

    /**
     * The parameters feed the log and updatedPlanLinesInfo, while addPlansInCartFlow reads the
     * family and soc from planState again.
     */
    private fun onHandlePlansUpdate(targetLineCount: Int, planFamilyId: String, planOptionSoc: String) {
        viewModelScope.launch {
            TmoLog.d("Update plan $planFamilyId / $planOptionSoc for $targetLineCount lines")
            val cartId = currentCartId ?: return@launch
            val removableLines = getNonPrimaryLinesWithoutPortIn()
            val portInLines = getNonPrimaryLinesWithPortIn()
            // The primary line always stays in the cart
            val lineCountToDelete = removableLines.size + portInLines.size + 1 - targetLineCount
            // More deletions than removable lines means port-in lines must go, so the user is
            // asked to pick them and onDeleteLine continues from there.
            if (lineCountToDelete > removableLines.size) {
                removeLineState = removeLineState.copy(
                    onRemoveLineViewOpen = true,
                    availableDeleteLines = portInLines.map { AvailableDeleteLine(it.lineId, null, null) }
                )
                return@launch
            }
            // A zero or negative count deletes nothing, and flowOf(Unit) still triggers the add
            // step once.
            val deleteFlow = if (lineCountToDelete > 0) {
                deleteLines(removableLines, lineCountToDelete, cartId)
            } else {
                flowOf(Unit)
            }
            // Order matters: deletes finish, then plans are added for the target count, line info
            // is saved, and only then does navigation run.
            deleteFlow
                .flatMapConcat { addPlansInCartFlow(cartId, targetLineCount) }
                .onEach { updatedPlanLinesInfo(it, planFamilyId) }
                .catch { onFullScreenErrorPage() }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect { navigateToHubPage() }
        }
    }

    /**
     * Returns copies in which each plan's broadband label groups are ordered by label count,
     * largest first, with null sizes last; filterBroadbandBottomSheet relies on the first group. A
     * null input gives null.
     */
    fun sortPlans(eligiblePlans: List<EligiblePlan>?): List<EligiblePlan>? {
        return eligiblePlans?.map { eligiblePlan ->
            eligiblePlan.copy(
                broadbandLabels = eligiblePlan.broadbandLabels?.sortedByDescending { it.labels?.size }
            )
        }
    }

    companion object {
        const val defaultIndex = 1
        const val defaultSelectIndex = 100
    }
}
