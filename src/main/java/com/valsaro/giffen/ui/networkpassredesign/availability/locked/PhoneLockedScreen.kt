/*
 * Shows a screen for a carrier-locked phone, built from a view-model-driven route and a stateless
 * view. The route passes the view model's loading and full-screen error state up to the parent
 * through effects. It also logs a carrier-locked analytics event on resume and hands the view
 * model's actions to the view as lambdas. The view reads PhoneLockedScreenState: a flag decides
 * whether a modal unlock sheet is shown, and the optional content object supplies every string,
 * with empty text wherever it is null. The layout is a scrollable body above a bottom bar pinned
 * to the screen's bottom edge.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.locked

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.CustomTMOButtonLink
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.networkpassport.availability.UnlockPhoneBottomSheet
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * Connects the view model to PhoneLockedScreenView. Every user action is routed back to a
 * view-model method, so the view never touches the view model directly.
 */
@Composable
fun PhoneLockedScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: PhoneLockedScreenViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    // Holds the latest lifecycle event as Compose State, so a new event triggers recomposition and
    // restarts the effect keyed on it below.
    val lifeCycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
    // Keyed on the loading value, this effect reruns only when that value differs from the
    // previous composition, so the parent sees each change once rather than on every
    // recomposition.
    LaunchedEffect(viewModel.onLoading) {
        onLoading.invoke((viewModel.onLoading))
    }
    // Keyed on onShow alone, so the whole error state is forwarded when onShow flips; changes to
    // its other fields without a flip do not reach the parent.
    LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
        onFullScreenError.invoke(viewModel.fullScreenErrorState)
    }

    // Restarts whenever a different lifecycle event arrives. For example, going to the background
    // and coming back produces ON_PAUSE and then ON_RESUME, which logs the analytics event a
    // second time.
    LaunchedEffect(lifeCycleState.value) {
        // Logging is skipped while the full-screen error is showing, so a resume behind an error
        // screen is not counted as a view of this screen.
        if (lifeCycleState.value == Lifecycle.Event.ON_RESUME && !viewModel.fullScreenErrorState.onShow) {
            viewModel.analyticsCarrierLocked()
        }
    }

    PhoneLockedScreenView(
        lifeCycleState = lifeCycleState,
        phoneLockedScreenState = viewModel.phoneLockedScreenState,
        onCompareNetworkClicked = {
            viewModel.onCompareNetworkClicked()
        },
        onBackAppHomeClicked = { context ->
            viewModel.onBackAppHomeClicked(context)
        },
        toggleBottomSheet = { show ->
            viewModel.toggleBottomSheet(show)
        },
        analyticsCarrierUnlock = { lifeCycleState ->
            viewModel.analyticsCarrierUnlock(lifeCycleState)
        }
    )
}


/**
 * Stateless rendering: all data comes from phoneLockedScreenState and every action goes out
 * through the callbacks, which lets the preview supply sample state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneLockedScreenView(
    lifeCycleState: State<Lifecycle.Event?>,
    phoneLockedScreenState: PhoneLockedScreenViewModel.PhoneLockedScreenState,
    onCompareNetworkClicked: () -> Unit,
    onBackAppHomeClicked: (context: Context) -> Unit,
    toggleBottomSheet: (Boolean) -> Unit,
    analyticsCarrierUnlock: (Lifecycle.Event?) -> Unit
) {
    // This context is captured here so that both the sheet and the bottom-bar link pass the same
    // context to onBackAppHomeClicked.
    val context = LocalContext.current
    // The sheet's presence depends only on the state flag. Dismissing calls
    // toggleBottomSheet(false), and the sheet disappears only once the state that comes back has
    // the flag cleared.
    if (phoneLockedScreenState.showBottomSheet) {
        ProspectModalBottomSheet(
            onDismissRequest = {
                toggleBottomSheet.invoke(false)
            },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            )
        ) {
            // May be null when the content or its sheet section is absent; it is passed on
            // unchanged, so UnlockPhoneBottomSheet receives the null.
            val unlockPhoneBottomSheet =
                phoneLockedScreenState.phoneLockAEMContent?.unlockPhoneBottomSheet
            // The sheet's two actions reuse the same compare and back-home callbacks as the bottom
            // bar.
            UnlockPhoneBottomSheet(
                unlockPhoneBottomSheet,
                { onCompareNetworkClicked() },
                { onBackAppHomeClicked(context) }
            )
        }
    }
    // ConstraintLayout is used so the scrolling body can take exactly the height left above the
    // bottom bar.
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {

        // Creates references for the two composables
        // in the ConstraintLayout's body
        val (scrollRef, bottomRef) = createRefs()

        // The top is linked to the parent and the bottom to the bar's top, and fillToConstraints
        // sizes the column to that gap. Long text therefore scrolls inside the gap instead of
        // sliding under the buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(scrollRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomRef.top)
                    height = Dimension.fillToConstraints
                },
        ) {
            // A full-width header image over the gradient background; it has no content
            // description, so accessibility services skip it.
            Column(modifier = Modifier.fillMaxSize().giffenVerticalGradient()) {
                Image(
                    painter = painterResource(R.drawable.image_error_200dp),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )

            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Title, with no bottom padding so the description sits directly beneath it.
                    Text(
                        phoneLockedScreenState.phoneLockAEMContent?.title.orEmpty(),
                        Modifier.padding(
                            start = tmoSpaceB5,
                            top = tmoSpaceB4,
                            end = tmoSpaceB5,
                            bottom = tmoSpaceB0
                        ),
                        style = MaterialTheme.typography.headlineLarge
                    )

                    Text(
                        phoneLockedScreenState.phoneLockAEMContent?.description1.orEmpty(),
                        Modifier.padding(
                            start = tmoSpaceB5,
                            top = tmoSpaceB0,
                            end = tmoSpaceB5,
                            bottom = tmoSpaceB5
                        ),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // Opens the unlock sheet first, then reports the unlock analytics event along
                    // with the lifecycle event current at the moment of the click.
                    CustomTMOButtonLink(
                        Modifier.padding(horizontal = tmoSpaceB5),
                        text = phoneLockedScreenState.phoneLockAEMContent?.linkCta?.ctaTitle.orEmpty(),
                        onClick = {
                            toggleBottomSheet(true)
                            analyticsCarrierUnlock(lifeCycleState.value)
                        }
                    )
                    Text(
                        phoneLockedScreenState.phoneLockAEMContent?.description2.orEmpty(),
                        Modifier.padding(
                            start = tmoSpaceB5,
                            top = tmoSpaceB0,
                            end = tmoSpaceB5,
                            bottom = tmoSpaceB0
                        ),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

            }
        }


        // bottom bar
        Column(
            modifier = Modifier
                .background(color = Color.White)
                .constrainAs(bottomRef) { bottom.linkTo(parent.bottom) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pinned primary action; it triggers the same compare handler that the sheet's first
            // action uses.
            TMOPrimaryButton(
                onClick = { onCompareNetworkClicked() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB5, end = tmoSpaceB5),
                buttonText = phoneLockedScreenState.phoneLockAEMContent?.cta?.ctaTitle.orEmpty()
            )
            // Fixed gap between the primary button and the link below it.
            Spacer(
                Modifier.fillMaxWidth()
                    .height(TMOTheme.spacing.size8)
            )
            // Bottom padding here keeps the last link off the screen edge, because the bar is
            // constrained only by its bottom.
            CustomTMOButtonLink(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB5, end = tmoSpaceB5, bottom = tmoSpaceB5),
                text = phoneLockedScreenState.phoneLockAEMContent?.otherCtas?.ctaTitle.orEmpty(),
                onClick = { onBackAppHomeClicked(context) }
            )
        }
    }
}

/**
 * Design-time preview that renders sample content inside the magenta theme.
 */
@Composable
@Preview(showBackground = true, showSystemUi = false)
fun PhoneLockedScreenPreview() {
    TMOThemeMagenta {
        // Provides the sample screen content for the preview.
        ComposableSingletons.phoneLockedScreenSample()
    }
}
