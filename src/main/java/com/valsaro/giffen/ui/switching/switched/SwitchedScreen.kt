/*
 * Renders the confirmation screen shown after a switch completes. A scrollable body (header image
 * on a gradient, title, description, survey link) sits above a fixed footer with a done button
 * and, when enabled, a link that opens an FAQ bottom sheet. SwitchedScreen reads all text and
 * flags from SwitchedViewModel's state, falling back to empty strings or fixed English defaults
 * when aemContent or a field is null. It relays loading and full-screen-error changes to its
 * caller, starts HomeActivity when the state asks to go home, and keeps the sheet's open flag as
 * local state.
 */
package com.valsaro.giffen.ui.switching.switched

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.pr.mytmobile.home.HomeActivity

/**
 * Stacks a full-width header image on a vertical gradient, then centred title and body text
 * separated by fixed theme spacing.
 */
@Composable
fun SwitchedMainContentView(modifier: Modifier = Modifier, title: String, contentText: String) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .giffenVerticalGradient(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // header image
            Image(
                painterResource(R.drawable.image_switched_200dp), null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Paints a surface-coloured strip with rounded top corners at the foot of the
            // gradient, so the text section below reads as a card rising over the header.
            Spacer(
                modifier = Modifier
                    .height(tmoSpaceB5)
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = topRoundedCornerShapeLarge
                    )
            )
        }
        // title
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB7, end = tmoSpaceB7),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(tmoSpaceB4))

            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall,
            )

            Spacer(modifier = Modifier.height(tmoSpaceB4))

            // content description
            Text(
                text = contentText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Trailing gap before whatever the caller places after this view, such as the survey
            // row in SwitchedScreen.
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }
    }
}

/**
 * Each LaunchedEffect below is keyed on one state value, so it runs once on first composition and
 * again only when that value changes, not on every recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwitchedScreen(
    modifier: Modifier,
    switchedViewModel: SwitchedViewModel,
    onLoading: (isLoading: Boolean) -> Unit,
    onFullScreenError: (fullScreenErrorState: FullScreenErrorState) -> Unit,
) {
    val context = LocalContext.current
    // Uses remember rather than rememberSaveable, so the sheet's open flag resets to false
    // whenever this composition is recreated.
    var bottomSheetOpen by remember { mutableStateOf(false) }
    val onBottomSheetTopBarEnable by remember { derivedStateOf { bottomSheetOpen } }

    // Relays every change of the loading flag, including the initial value; for example, false
    // then true then false produces three calls to onLoading.
    LaunchedEffect(switchedViewModel.onLoading) {
        onLoading(switchedViewModel.onLoading)
    }

    // Keyed only on onShow, so the whole error state is passed on each flip of onShow, including a
    // flip to false. Changes to its other fields alone do not re-fire the callback.
    LaunchedEffect(switchedViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(switchedViewModel.fullScreenErrorState)
    }

    // Reruns whenever the flag changes but only navigates when it is true, so resetting it to
    // false starts nothing.
    LaunchedEffect(switchedViewModel.switchedViewState.onNavigateToBackHome) {
        if (switchedViewModel.switchedViewState.onNavigateToBackHome) {
            val intent = Intent(context, HomeActivity::class.java)
            // With SINGLE_TOP, a HomeActivity already at the top of the task receives this intent,
            // including the refresh extra, instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("home_cards_refresh", true)
            context.startActivity(intent)
        }
    }

    // The footer is pinned to the parent's bottom and the body's bottom to the footer's top, so
    // the body is laid out upward from the footer.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        val (contentBox, bottomView) = createRefs()

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(contentBox) {
                    bottom.linkTo(bottomView.top)
                    // Only the bottom edge is linked, so the body's position comes from the footer
                    // rather than from the top of the screen.
                    height = Dimension.preferredWrapContent

                }.background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title becomes an empty string when aemContent is null. The description comes
            // from the view state unchanged.
            SwitchedMainContentView(
                title = switchedViewModel.switchedViewState.aemContent?.title ?: "",
                contentText = switchedViewModel.switchedViewState.switchedContentText
            )

            // Hard-coded English defaults apply only when aemContent or the individual field is
            // null; an empty string from content is used as is.
            val surveyLabelText =
                switchedViewModel.switchedViewState.aemContent?.surveyLabelText
                    ?: "How did we do?"
            val surveyLinkText =
                switchedViewModel.switchedViewState.aemContent?.surveyLinkText
                    ?: "Take our survey"

            // The view model combines both strings into the leading description. The link text is
            // passed separately so it can be styled and made clickable on its own, and a click
            // forwards to onEasySwitchSurveyAction.
            SwitchedScreenSurveyLinkContent(
                switchedViewModel.surveyLabelText(
                    surveyLabelText,
                    surveyLinkText
                ), surveyLinkText, { switchedViewModel.onEasySwitchSurveyAction() }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomView) {
                    bottom.linkTo(parent.bottom)
                    height = Dimension.preferredWrapContent
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider()
            // An empty label is shown when content is missing; the button still dispatches
            // onSwitchedDoneAction.
            val doneButtonText = switchedViewModel.switchedViewState.aemContent?.doneButtonText ?: ""
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB5, top = tmoSpaceB5, end = tmoSpaceB5),
                text = doneButtonText,
                onClick = { switchedViewModel.onSwitchedDoneAction() }
            )

            // Spacing differs by branch. With the link, the footer has a B4 gap on each side of
            // it; without it, a single B5 gap sits below the button. A link click first notifies
            // multilineSwitchingFaq and then opens the sheet.
            if (switchedViewModel.switchedViewState.bottomSheetEnable) {
                Spacer(modifier = Modifier.height(tmoSpaceB4))
                // other lines link, opens the bottom sheet
                Row(
                    modifier = Modifier.clickable(
                        role = Role.Button,
                        onClick = {
                            switchedViewModel.multilineSwitchingFaq()
                            bottomSheetOpen = true
                        }
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val otherLinesLinkText = switchedViewModel.switchedViewState.aemContent?.otherLinesLinkText?: ""
                    Text(
                        text = otherLinesLinkText,
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Color.Unspecified leaves the drawable's own colours untinted, unlike the
                    // survey arrow, which is tinted with the primary colour.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
                Spacer(modifier = Modifier.height(tmoSpaceB4))
            } else
                Spacer(modifier = Modifier.height(tmoSpaceB5))
        }
    }

    // The sheet exists in the composition only while the flag is true; the dismiss request clears
    // the flag and removes it. Its state is remembered inside this branch, so each opening starts
    // fresh, and skipPartiallyExpanded makes it open fully. Missing FAQ fields show as empty
    // strings.
    if (bottomSheetOpen) {
        ProspectModalBottomSheet(
            onDismissRequest = { bottomSheetOpen = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            content = {
                val title = switchedViewModel.switchedViewState.aemContent?.switchingFaq?.title
                    ?: ""
                val question = switchedViewModel.switchedViewState.aemContent?.switchingFaq?.question
                    ?: ""
                val answer =
                    switchedViewModel.switchedViewState.aemContent?.switchingFaq?.answer
                        ?: ""

                SwitchedOtherLinesBS(title = title, subTitle = question, desc = answer)
            }
        )
    }
}

/**
 * Centres a description followed by a clickable link group. Only the link text and arrow respond
 * to taps, with "link" as the accessibility click label. Both strings are trimmed, so "How did we
 * do? " loses its trailing space, and the tmoSpaceB2 start padding alone separates the two parts.
 */
@Composable
fun SwitchedScreenSurveyLinkContent(surveyDesc: String, surveyLinkText: String, surveyAction: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = surveyDesc.trim(),
            style = MaterialTheme.typography.bodyMedium
        )
        Row(
            modifier = Modifier
                .padding(start = tmoSpaceB2)
                .clickable(onClickLabel = "link", onClick = surveyAction),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = surveyLinkText.trim(),
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyMedium
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
