/*
 * Renders the network scorecard screen from a ScorecardViewModel's state. Each score is animated
 * toward its state value, and a list of cards slides in once loading ends, alongside a loading
 * view and a help bottom sheet. As the list scrolls, the key of the last visible item starts that
 * card's score animation in the view model and records the card's tracking id in a set; on
 * ON_PAUSE the collected ids go to both analytics calls and the set is cleared. A speed test runs
 * in a zero-height, fully transparent WebView whose reference is kept so cancelling can blank its
 * page. Smaller composables supply the survey link, the fell-out header, the divider and the
 * shared score tween.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.ErrorFellOutCard
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.networkpassport.scorecard.speedtest.SpeedTestWebView
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.color_base_gray_solid
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.announce
import com.valsaro.giffen.util.extension.aemReplaceFirst
import kotlinx.coroutines.launch

/**
 * Everything is read from scorecardViewModel and its scorecardState, so recomposition follows
 * those values. Errors leave through onFullScreenError, and the chosen flow name leaves through
 * setCurrentGiffenFlow.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun ScorecardScreen(
    modifier: Modifier,
    scorecardViewModel: ScorecardViewModel,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    setCurrentGiffenFlow: (String) -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current
    // Holds the WebView handed back by SpeedTestWebView through setWebView, so cancelSpeedTest can
    // load about:blank into it. It stays null until that callback fires.
    val speedTestWebView = remember { mutableStateOf<WebView?>(null) }
    val scope = rememberCoroutineScope()
    val scorecardListState = rememberLazyListState()
    // Being a set, a card scrolled into view several times adds its id only once per pause cycle.
    // It is a plain remembered set, not Compose state, so adding to it never triggers
    // recomposition.
    val lastVisibleCardIcidList = remember { mutableSetOf<String>() }
    val sheetState = androidx.compose.material.rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Decides whether the help sheet is composed. Dismissing sets it to false, and both the
    // learn-more action and the list content receive it.
    val helpBottomSheetOpen = remember { mutableStateOf(false) }

    // Keyed on onShow, so the error state is forwarded again only when that value changes, not on
    // every recomposition.
    LaunchedEffect(scorecardViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(scorecardViewModel.fullScreenErrorState)
    }

    // Each score animates from its previous value to the new target with the shared tween. For
    // example, a change from 0 to 80 waits 400 ms, then climbs for 1600 ms. The animated State
    // objects themselves are handed to the list content.
    val tmoPerformanceScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.tmoPerformanceScore,
        animationSpec = getScoreAnimationSpec()
    )
    val primaryPerformanceScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.primaryPerformanceScore,
        animationSpec = getScoreAnimationSpec()
    )

    val tmoAvailabilityScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.tmoAvailabilityScore,
        animationSpec = getScoreAnimationSpec()
    )
    val primaryAvailabilityScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.primaryAvailabilityScore,
        animationSpec = getScoreAnimationSpec()
    )

    val tmoSpeedScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.tmoSpeedScore,
        animationSpec = getScoreAnimationSpec()
    )
    val primarySpeedScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.primarySpeedScore,
        animationSpec = getScoreAnimationSpec()
    )

    val myPerformanceScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.myPerformanceScore,
        animationSpec = getScoreAnimationSpec()
    )
    val myAvailabilityScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.myAvailabilityScore,
        animationSpec = getScoreAnimationSpec()
    )
    // mySpeedScore is nullable, and a null value animates toward 0.
    val mySpeedScoreAnimated = animateIntAsState(
        targetValue = scorecardViewModel.scorecardState.mySpeedScore ?: 0,
        animationSpec = getScoreAnimationSpec()
    )

    // derivedStateOf yields a new key only when the computed result differs, so the effect below
    // restarts when the bottom item changes, not on every scroll frame. The result is null while
    // loading or when onStopAnimScoring is set, which blocks further animation triggers.
    val lastVisibleItemKey by remember {
        derivedStateOf {
            if (scorecardViewModel.onLoading || scorecardViewModel.scorecardState.onStopAnimScoring) {
                null
            } else {
                // An empty list gives null from lastOrNull, and a key that is not a String becomes
                // null through the safe cast.
                scorecardListState.layoutInfo.visibleItemsInfo.lastOrNull()?.key as? String
            }
        }
    }

    // Runs once per change of the last visible key. For example, if MY_SPEED_CARD_KEY becomes the
    // bottom item, the speed animation starts and speedTestICID is recorded. Returning to a key
    // re-runs its branch, because the key changed in between. Null and unlisted keys do nothing,
    // and a missing AEM model or id skips only the recording.
    LaunchedEffect(lastVisibleItemKey) {
        when (lastVisibleItemKey) {
            "MY_PERFORMANCE_CARD_KEY" -> {
                scorecardViewModel.animatedMyPerformanceScore()
                scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.coreNetworkExperienceICID?.let { lastVisibleCardIcidList.add(it) }
            }

            "MY_AVAILABILITY_CARD_KEY" -> {
                scorecardViewModel.animatedMyAvailabilityScore()
                // Like the other two "my" cards, the availability card takes its id from
                // myPerformanceCard, here timeConnectedICID.
                scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.timeConnectedICID?.let { lastVisibleCardIcidList.add(it) }
            }

            "MY_SPEED_CARD_KEY" -> {
                scorecardViewModel.animatedMySpeedScore()
                scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.speedTestICID?.let { lastVisibleCardIcidList.add(it) }
            }

            "COMPARE_PERFORMANCE_CARD_KEY" ->{
                scorecardViewModel.animatedComparePerformanceScore()
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.corePerformance5GICID?.let { lastVisibleCardIcidList.add(it) }
            }

            "COMPARE_AVAILABILITY_CARD_KEY" -> {
                scorecardViewModel.animatedCompareAvailabilityScore()
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.coverageAvailability5GICID?.let { lastVisibleCardIcidList.add(it) }
            }

            "COMPARE_SPEED_CARD_KEY" -> {
                scorecardViewModel.animatedCompareSpeedScore()
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.downloadSpeed5GICID?.let { lastVisibleCardIcidList.add(it) }
            }

            "FELL_OUT_COMPARE_PERFORMANCE_KEY" ->{
                // This is the only branch that records no id, so the fell-out card animates but is
                // never included in the pause analytics.
                scorecardViewModel.animatedFellOutPerformanceScore()
            }
        }
    }


    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()

    // On each ON_PAUSE, copies of the id set go to both analytics calls, so clearing the original
    // afterwards leaves the passed sets intact. The set is cleared even when nothing was sent.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.Event.ON_PAUSE) {
                if (lastVisibleCardIcidList.isNotEmpty()) {
                    scorecardViewModel.sendCardViewAnalytics("Network Scorecard", lastVisibleCardIcidList.toMutableSet())
                    scorecardViewModel.sendCardViewAnalyticsEdge(context.getString(com.valsaro.pr.mytmobile.R.string.fusion_name_scorecard), lastVisibleCardIcidList.toMutableSet())
                }
                lastVisibleCardIcidList.clear()
        }
    }


    // When a keyboard controller exists, the action hides the keyboard before calling
    // onZipCodeUpdateAction. Without one, it only calls the view model.
    val updateZipCodeCtaAction = LocalSoftwareKeyboardController.current?.let {
        {
            it.hide()
            scorecardViewModel.onZipCodeUpdateAction()
        }
    } ?: run {
        {
            scorecardViewModel.onZipCodeUpdateAction()
        }
    }


    // Sets the current flow to PROSPECT_SWITCHING before notifying the view model, so the flow
    // name is already set when switching begins.
    val onSwitchingFlow = {
        setCurrentGiffenFlow(CardProspectProgress.PROSPECT_SWITCHING.value)
        scorecardViewModel.onSwitchingFlow()
    }

    val onSurveyAction =  {
        scorecardViewModel.onScorecardSurveyAction()
    }

    // Launched in the composition's scope, so the work is cancelled if ScorecardScreen leaves
    // composition.
    val compareNetworkLearnMoreAction: () -> Unit =  {
        scope.launch(
            block = ScorecardScreenScorecardScreenCompareNetworkLearnMoreActionClosure1x1(scorecardViewModel, helpBottomSheetOpen)
        )
    }

    // Loading about:blank stops the page that runs the test before the view model is told. The
    // WebView reference itself is kept.
    val cancelSpeedTest =  {
        speedTestWebView.value?.loadUrl("about:blank")
        scorecardViewModel.cancelSpeedTestAction()
    }

    // The WebView is composed only while onSpeedTesting is true and a URL is present. Height
    // tmoSpaceB0 and alpha 0 keep it in composition without showing it. When onSpeedTesting stops
    // being true, the WebView leaves composition.
    if (scorecardViewModel.scorecardState.onSpeedTesting == true){
        Column(modifier =  Modifier.height(tmoSpaceB0).alpha(0.0f)) {
            scorecardViewModel.scorecardState.onSpeedTestUrl?.let {
                SpeedTestWebView(
                    modifier = Modifier,
                    onSpeedTestResultHandle = scorecardViewModel::onSpeedTestResultHandle,
                    view = speedTestWebView.value,
                    speedTestUrl = it,
                    setWebView = { webView -> speedTestWebView.value = webView }
                )
            }
        }
    }

    // When onAnnounceSpeedTestScore becomes true, the announcement text is passed through
    // aemReplaceFirst with mySpeedScore and announced for accessibility. The flag is then reset,
    // so a later true value triggers again. A missing template is replaced by an empty string.
    LaunchedEffect(scorecardViewModel.scorecardState.onAnnounceSpeedTestScore) {
        if (scorecardViewModel.scorecardState.onAnnounceSpeedTestScore){
            announce(context, view, (scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.speedTestScoreAnnouncement?:"").aemReplaceFirst(scorecardViewModel.scorecardState.mySpeedScore.toString()))
            scorecardViewModel.resetSpeedTestAnnouncement()
        }
    }

    // The list shows once loading is done and trialInfo is present, or whenever
    // isNetworkPassportFellOut is true, even during loading. It enters by sliding vertically while
    // fading in.
    AnimatedVisibility(
        visible = ((!scorecardViewModel.onLoading && scorecardViewModel.scorecardState.trialInfo != null) || scorecardViewModel.scorecardState.isNetworkPassportFellOut),
        enter = slideInVertically(initialOffsetY = ScorecardScreenScorecardScreenClosure6) + fadeIn(),
    ) {

        // Uses scorecardListState, so the last-visible-key tracking above reads this list's
        // layout.
        LazyColumn(
            modifier = modifier.fillMaxWidth(),
            state = scorecardListState,
            content = ScorecardScreenScorecardScreenClosure7x1(
                scorecardViewModel,
                compareNetworkLearnMoreAction,
                updateZipCodeCtaAction,
                tmoPerformanceScoreAnimated,
                primaryPerformanceScoreAnimated,
                scope,
                helpBottomSheetOpen,
                tmoAvailabilityScoreAnimated,
                primaryAvailabilityScoreAnimated,
                tmoSpeedScoreAnimated,
                primarySpeedScoreAnimated,
                onSurveyAction,
                onSwitchingFlow,
                myPerformanceScoreAnimated,
                myAvailabilityScoreAnimated,
                cancelSpeedTest,
                mySpeedScoreAnimated,
                context
            )
        )

    }

    // Composed whenever onLoading is true, with the loading content taken from scorecardAEMModel
    // when it exists.
    if (scorecardViewModel.onLoading) {
        ScorecardLoadingView(
            loading = scorecardViewModel.scorecardState.scorecardAEMModel?.scorecardLoading
        )
    }

    // The sheet content is chosen from bottomSheetType while composing. Any other type shows an
    // empty sheet, and the terms sheet passes null fields when scorecardAEMTerms is absent.
    if (helpBottomSheetOpen.value) {
        ProspectModalBottomSheet(
            onDismissRequest = {
                helpBottomSheetOpen.value = false
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            when(scorecardViewModel.scorecardState.bottomSheetType){
                ScorecardViewModel.BottomSheetType.DEFAULT -> {
                    ScorecardBottomSheet(
                        modifier = modifier.fillMaxSize(),
                        title = scorecardViewModel.scorecardState.bottomSheetTitle,
                        desc = scorecardViewModel.scorecardState.bottomSheetDesc,
                    )
                }

                ScorecardViewModel.BottomSheetType.COMPARE_NETWORK -> {
                    ScorecardCompareNetworkBottomSheet(
                        modifier = modifier.fillMaxSize(),
                        card = scorecardViewModel.scorecardState.scorecardAEMModel?.comparisonCard
                    )
                }

                ScorecardViewModel.BottomSheetType.SWITCH_TERMS ->{
                    ScorecardTermsBottomSheet(
                        modifier = modifier.fillMaxSize(),
                        title = scorecardViewModel.scorecardState.scorecardAEMTerms?.title,
                        desc =scorecardViewModel.scorecardState.scorecardAEMTerms?.termsText
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * A centered row holds the description and a link. Only the inner row, the underlined text plus
 * its arrow, is clickable, and it is exposed with the Button role.
 */
@Composable
fun SurveyLinkContent(surveyDesc: String, surveyLinkText: String, surveyAction: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = tmoSpaceB5,
                end = tmoSpaceB5,
                bottom = tmoSpaceB5
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = surveyDesc,
            style = MaterialTheme.typography.bodyMedium,
        )
        Row(
            modifier = Modifier
                .padding(start = tmoSpaceB2)
                .clickable(
                    role = Role.Button,
                    onClick = surveyAction
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = surveyLinkText,
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The icon has no content description, so accessibility services read only the link
            // text for the button.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * Shows the compare title and description from ErrorFellOutCard. Null content or fields fall back
 * to empty strings, so both Text slots and the spacer are still laid out.
 */
@Composable
fun NetworkPassportFellOutHeader(
    modifier: Modifier = Modifier,
    aemContent: ErrorFellOutCard? = null
) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB7, end = tmoSpaceB7)
    ) {
        Text(
            text =aemContent?.compareTitle ?: "",
            style = MaterialTheme.typography.headlineLarge
        )

        Spacer(modifier = Modifier.height(tmoSpaceB4))


        Text(
            text = aemContent?.compareDesc ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Draws an inset divider with optional spacers above and below. A null padding omits that spacer
 * entirely rather than adding zero height, and the divider is inset by dividerPadding on both
 * sides.
 */
@Composable
internal fun ScoreCardDivider(topPadding: Dp? = null, bottomPadding:Dp? = null, dividerPadding: Dp = tmoSpaceB7) {
    Column {
        topPadding?.let { topSpace ->
            Spacer(modifier = Modifier.height(topSpace))
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = dividerPadding, end = dividerPadding),
            color = color_base_gray_solid
        )
        bottomPadding?.let { bottomSpace ->
            Spacer(modifier = Modifier.height(bottomSpace))
        }
    }
}

/**
 * Builds a new TweenSpec on each call. Every score animation waits 400 ms, then runs 1600 ms with
 * LinearOutSlowInEasing, finishing 2000 ms after its target changes.
 */
fun getScoreAnimationSpec(): AnimationSpec<Int> = TweenSpec(
    durationMillis = 1600,
    delay = 400,
    easing = LinearOutSlowInEasing
)
