/*
 * Builds, in Jetpack Compose, the splash screen of an eSIM eligibility check flow. SplashScreen
 * ties two view models to the UI: it saves the current network operator name once, forwards
 * loading and full-screen error changes to the caller's callbacks, and logs a screen analytics
 * event on each resume. It then passes plain state and method references into SplashMainContent.
 * SplashMainContent draws a scrolling body above a bottom bar with a call-to-action button and a
 * help link, and the help link opens a modal sheet drawn by EligibleCheckBSContent. Every text
 * falls back to an empty string, so the screen renders before its content has loaded.
 */
package com.valsaro.giffen.ui.networkpassport.splash

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.networkpassredesign.EligibleCheckViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.hub_line_gray_color
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.pr.androidcommon.sim.TmoSimTelephonyManager
import kotlinx.coroutines.launch

/**
 * Draws only from the two states passed in. The one piece of local state is whether the help sheet
 * is open. The CTA and the help link call back through the given lambdas rather than touching a
 * view model directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplashMainContent(
    splashState: SplashViewModel.SplashState,
    eligibleCheckState: EligibleCheckViewModel.EligibleCheckState,
    checkESIMEligibility: (Context) -> Unit,
    analyticsCheckEligibleOverlay: () -> Unit,
    modifier: Modifier
) {
    // This scope is used only to run the help link's click body.
    val scope = rememberCoroutineScope()
    // The context is read here, during composition, because the CTA's onClick lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current

    //Add bottom layout & scroll things
    val helpBottomSheetOpen = remember { mutableStateOf(false) }

    // A ConstraintLayout lets the scroll area end where the bottom bar begins, so the bar stays at
    // the screen bottom however long the body is.
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ){
        val (scrollBox, bottomBox) = createRefs()

        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(scrollBox) {
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(bottomBox.top, 0.dp)
                    // preferredWrapContent lets the column wrap its content but caps it at the
                    // space between the parent top and the bar top. Long content then scrolls
                    // instead of sliding under the buttons.
                    height = Dimension.preferredWrapContent
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The header band puts the gradient behind the full-width splash image.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .giffenVerticalGradient()
                    .padding(
                        start = com.valsaro.giffen.ui.theme.tmoSpaceB5,
                        top = com.valsaro.giffen.ui.theme.tmoSpaceB1,
                        end = com.valsaro.giffen.ui.theme.tmoSpaceB5,
                        bottom = com.valsaro.giffen.ui.theme.tmoSpaceB1
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The image is decorative (null description), and FillWidth scales it to the
                // column width while keeping its aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.image_np_splash_200dp),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }

            // The body column sits on the theme background, so it does not show the header
            // gradient.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.background)
                    .padding(
                        start = com.valsaro.giffen.ui.theme.tmoSpaceB7,
                        end = com.valsaro.giffen.ui.theme.tmoSpaceB7
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Spacer(modifier = Modifier.height(com.valsaro.giffen.ui.theme.tmoSpaceB6))
                // If either aemContent or its title is null, the Elvis operator yields an empty
                // Text, not a crash.
                Text(
                    text = splashState.aemContent?.title ?: "",
                    style = MaterialTheme.typography.headlineLarge
                )

                Spacer(modifier = Modifier.height(com.valsaro.giffen.ui.theme.tmoSpaceB4))
                Text(
                    text = splashState.aemContent?.subTitle ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )

                Spacer(modifier = Modifier.height(com.valsaro.giffen.ui.theme.tmoSpaceB5))
                // There are four feature rows, one for each of feature01 to feature04, and each
                // pairs a fixed icon with its text. The first three share the same bottom padding.
                SplashIconItemRow(
                    Modifier.padding(bottom = com.valsaro.giffen.ui.theme.tmoSpaceB5),
                    R.drawable.ic_np_splash_cellular_32dp,
                    splashState.aemContent?.feature01 ?: ""
                )

                SplashIconItemRow(
                    Modifier.padding(bottom = com.valsaro.giffen.ui.theme.tmoSpaceB5),
                    R.drawable.ic_np_splash_phone_32dp,
                    splashState.aemContent?.feature02 ?: ""
                )

                SplashIconItemRow(
                    Modifier.padding(bottom = com.valsaro.giffen.ui.theme.tmoSpaceB5),
                    R.drawable.ic_np_splash_speed_32dp,
                    splashState.aemContent?.feature03 ?: ""
                )

                // The last row uses the larger B7 padding, which leaves more space above the terms
                // text.
                SplashIconItemRow(
                    Modifier.padding(bottom = com.valsaro.giffen.ui.theme.tmoSpaceB7),
                    R.drawable.ic_np_splash_monitoring_32dp,
                    splashState.aemContent?.feature04 ?: ""
                )

                // The terms text comes from splashState.terms, not from aemContent, so it can be
                // null on its own.
                Text(
                    text = splashState.terms?.termsText ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = hub_line_gray_color
                )

                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }

        }

        //Pro screen bottom layout
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomBox) {
                    // Only the bottom edge of the bar is constrained; the scroll column links its
                    // bottom to this bar's top.
                    bottom.linkTo(parent.bottom, 0.dp)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //Divider
            HorizontalDivider()

            //CTA button
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier.fillMaxWidth().padding(tmoSpaceB5),
                text = eligibleCheckState.aemContent?.ctaText ?: "",
                onClick = { checkESIMEligibility(context) },
            )

            //"How this works" button
            Row(
                modifier = Modifier
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7, bottom = tmoSpaceB5)
                    .clickable(
                        role = Role.Button,
                        onClick = {
                            scope.launch {
                                // The analytics call runs before the flag is set, so the event is
                                // recorded before the sheet appears.
                                analyticsCheckEligibleOverlay()
                                helpBottomSheetOpen.value = true
                            }
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = eligibleCheckState.aemContent?.ctaBottomSheetText ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }

    }

    // The sheet is in the composition only while the flag is true. Dismissing it sets the flag
    // back to false, which removes it. skipPartiallyExpanded makes it open straight to full
    // height.
    if (helpBottomSheetOpen.value){
        ProspectModalBottomSheet(
            onDismissRequest = { helpBottomSheetOpen.value=false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ){
            // The sheet body gets the bottom-sheet title and description from the eligibility
            // state, with empty strings when they are missing.
            EligibleCheckBSContent(
                modifier.fillMaxSize(),
                eligibleCheckState.aemContent?.bottomSheetTitle ?: "",
                eligibleCheckState.aemContent?.bottomSheetDesc ?: "",
            )
        }
    }
}

/**
 * Stacks a headline title over a body description, both start-aligned with horizontal padding. The
 * modifier defaults to Modifier so that previews can call it without one.
 */
@Composable
fun EligibleCheckBSContent(
    modifier: Modifier = Modifier,
    title: String,
    desc: String,
    ) {

    Column(
        modifier = modifier.padding(
            start = com.valsaro.giffen.ui.theme.tmoSpaceB7,
            end = com.valsaro.giffen.ui.theme.tmoSpaceB7
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(tmoSpaceB7))

        Text(
            text = title,
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(tmoSpaceB5))

        Text(
            text = desc,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Start
        )

        // This fixed 80 dp gap keeps the description clear of the sheet's bottom edge.
        Spacer(modifier = Modifier.height(80.dp))
    }

}

/**
 * Links the view models to SplashMainContent. Both view models report through the same onLoading
 * and onFullScreenError callbacks, so whichever effect runs last decides what the caller shows.
 */
@Composable
fun SplashScreen(
    modifier: Modifier,
    splashViewModel: SplashViewModel,
    eligibleCheckViewModel: EligibleCheckViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
    ){
    val context = LocalContext.current

    /** SplashModel Effects **/
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this screen enters composition. The operator
        // name is trimmed before it is saved.
        val netWorkOperatorName =
            TmoSimTelephonyManager.getNetworkOperatorName(context).trim().toString()
        splashViewModel.saveCurrentNetworkCarrier(netWorkOperatorName)
    }

    // Keyed on the loading flag, the effect re-runs only when the value changes between
    // compositions, and it forwards both true and false.
    LaunchedEffect(splashViewModel.onLoading) {
        //onLoading display
        onLoading(splashViewModel.onLoading)
    }

    // Keyed on onShow, so the whole error state is forwarded both when the error appears and when
    // it clears.
    LaunchedEffect(splashViewModel.fullScreenErrorState.onShow) {
        //FullScreenError display
        onFullScreenError(splashViewModel.fullScreenErrorState)
    }

    /** CheckEligibleModel Effects **/
    LaunchedEffect(eligibleCheckViewModel.onLoading) {
        //onLoading display
        onLoading(eligibleCheckViewModel.onLoading)
    }

    // Same pattern as above, for the eligibility view model's error state.
    LaunchedEffect(eligibleCheckViewModel.fullScreenErrorState.onShow) {
        //FullScreenError display
        onFullScreenError(eligibleCheckViewModel.fullScreenErrorState)
    }

    // observeAsState exposes the latest lifecycle event as Compose state, which the next effect
    // uses as its key.
    val lifeCycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()

    // The screen analytics event fires on every ON_RESUME, including a return from another screen,
    // but not while the eligibility full-screen error is showing.
    LaunchedEffect(lifeCycleState.value) {
        //Screen display
        if(lifeCycleState.value == Lifecycle.Event.ON_RESUME &&
            !eligibleCheckViewModel.fullScreenErrorState.onShow) {
            eligibleCheckViewModel.analyticsCheckEligible(1)
        }
    }

    // Method references are passed instead of the view models, so SplashMainContent depends only
    // on state and callbacks.
    SplashMainContent(
        splashState = splashViewModel.splashState,    //SplashModel state
        eligibleCheckState = eligibleCheckViewModel.getEligibleCheckState(), //CheckEligibleModel state
        checkESIMEligibility = eligibleCheckViewModel::checkESIMEligibility,
        analyticsCheckEligibleOverlay = eligibleCheckViewModel::analyticsCheckEligibleOverlay,
        modifier = modifier
    )

}

/**
 * The preview shows only the help sheet content, with empty title and description, inside the app
 * theme.
 */
@Preview(
    showBackground = true,
    showSystemUi = false
)
@Composable
fun SplashScreenPreview() {
    GiffenTmoTheme(
        content = {
            EligibleCheckBSContent(
                title = "",
                desc = ""
            )
        }
    )
}

/**
 * Draws one feature line: an icon from a drawable resource id followed by headline text,
 * vertically centered.
 */
@Composable
fun SplashIconItemRow(
    modifier: Modifier,
    icon:Int,
    text:String
){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Color.Unspecified keeps the drawable's own colors instead of tinting it. The end padding
        // separates the icon from the text.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.padding(end = com.valsaro.giffen.ui.theme.tmoSpaceB4),
            tint = Color.Unspecified
        )
        Text(
            text = text,
            style = MaterialTheme.typography.headlineSmall
        )
    }

}
