/*
 * Renders a two-step instruction screen around an eSIM download. It is built as a scrolling column
 * of text, step icons, a pager and a card, with a bottom button area, plus a progress view while a
 * download runs. PixelDownloadViewModel supplies all text through downloadAEMState, plus the pager
 * items and the help page. ESimDownloadViewModel supplies the download state. Loading and
 * full-screen errors from both view models are passed up through onLoading and onFullScreenError
 * rather than drawn here. Lifecycle events trigger analytics on resume and a download status check
 * on start, and a local flag controls a help bottom sheet drawn outside the main layout.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.instruction.ESimSwitchBSTitle
import com.valsaro.giffen.ui.instruction.ESimSwitchBottomSheet
import com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadViewModel
import com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadingView
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.dialog_container_color
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.pr.androidcommon.sim.TmoSimTelephonyManager

/**
 * Stateless towards its host except for the two callbacks. The caller owns both view models and
 * decides what to do with the loading flag and error states it receives.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
@Composable
fun PixelDownloadScreen(
    modifier: Modifier,
    pixelDownloadViewModel: PixelDownloadViewModel,
    eSimDownloadViewModel: ESimDownloadViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    val lifeCycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
    val context = LocalContext.current
    val networkOperatorName = remember {
        // remember has no keys, so the operator name is read once while this screen stays composed
        // and is not refreshed if the operator changes later. It feeds both the pager items and
        // the step-two card.
        TmoSimTelephonyManager.getNetworkOperatorName(context).trim().toString()
    }
    // The pager state is held here and passed into PixelStepOnePager, so the current page survives
    // recompositions of the pager itself.
    val pagerState = rememberPagerState()

    // Separate observer used for the eSIM download status checks
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()

    val scope = rememberCoroutineScope()

    val helpBottomSheetOpen = remember { mutableStateOf(false) }

    // The two flags are ORed, so the host sees one combined value. If the pixel flag goes from
    // true to false while the eSIM flag becomes true, loading stays true and the effect below does
    // not relaunch.
    val loading = pixelDownloadViewModel.onLoading || eSimDownloadViewModel.onLoading
    // Keyed on the combined value, so onLoading fires on first composition and then only when the
    // combined value actually changes.
    LaunchedEffect(loading) {
        onLoading(loading)
    }

    // Keyed on onShow, so this runs on first composition and on every flip, including back to
    // false. The whole state object is handed over each time, and the host must check onShow
    // itself.
    LaunchedEffect(pixelDownloadViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(pixelDownloadViewModel.fullScreenErrorState)
    }
    LaunchedEffect(eSimDownloadViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(eSimDownloadViewModel.fullScreenErrorState)
    }
    // Runs each time the observed lifecycle value changes. Analytics are sent only on ON_RESUME,
    // and skipped while the pixel view model is showing a full-screen error.
    LaunchedEffect(lifeCycleState.value) {
        if (lifeCycleState.value == Lifecycle.Event.ON_RESUME) {
            if (!pixelDownloadViewModel.fullScreenErrorState.onShow) {
                pixelDownloadViewModel.analyticsSetUpInstructions()
            }
        }
    }
    // Uses the second observer. On ON_START a status check is started unless the eSIM view model
    // already reports loading, so a start event during an ongoing load does not begin another
    // check.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.Event.ON_START && !eSimDownloadViewModel.onLoading) {
            eSimDownloadViewModel.checkESIMDownloadStatus()
        }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // progressView is only attached when a download is in progress, further down.
        val (mainView, bottomView, progressView) = createRefs()
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surface
                )
                .verticalScroll(rememberScrollState())
                .constrainAs(mainView, PixelDownloadScreenPixelDownloadScreenClosure6x1x1(bottomView))
        ) {
            Column(modifier = Modifier.fillMaxWidth()
                .padding(horizontal = tmoSpaceB7)) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // Every content field falls back to an empty string, so before downloadAEMState
                // has content the screen lays out with blank texts instead of failing.
                Text(
                    pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.title ?: "",
                    style = MaterialTheme.typography.headlineLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB2))
                Text(
                    pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.subtitle ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }

            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB7,
                    end = tmoSpaceB7)) {
                // A null contentDescription leaves the step icon out of accessibility; the step
                // title text beside it carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.ic_pixel_step_one_48dp),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.height(tmoSpaceB2))
                Text(
                    pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.step1Title
                        ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }

            // getPixelStepOnePagerItemStateList is called on every recomposition of this column,
            // with the remembered operator name.
            PixelStepOnePager(
                pagerState = pagerState,
                pixelStepOnePagerItemStateList = pixelDownloadViewModel.getPixelStepOnePagerItemStateList(
                    networkOperatorName
                ),
                pagerOkButtonText = pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.additionalButtonText
                    ?: "",
                pagerCancelButtonText = pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.additionalButton2Text
                    ?: "",
            )

            Column(modifier = Modifier.fillMaxWidth()
                .padding(horizontal = tmoSpaceB7)) {
                Text(
                    pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.firstInstructionGuide
                        ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                HorizontalDivider()
                Spacer(modifier = Modifier.height(tmoSpaceB5))

                Icon(
                    painter = painterResource(id = R.drawable.ic_pixel_step_two_48dp),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.height(tmoSpaceB2))
                Text(
                    pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.step2Title
                        ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }

            PixelDownloadStepTwoCard(
                networkOperatorName = networkOperatorName,
                secondInstructionTitle = pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.secondInstructionTitle
                    ?: ""
            )
            Spacer(modifier = Modifier.height(tmoSpaceB4))

            // The closure handed to the title receives the coroutine scope, the first lifecycle
            // observer, the pixel view model and the help sheet flag. That flag is read at the
            // bottom of this function to show the sheet.
            ESimSwitchBSTitle(
                PixelDownloadScreenPixelDownloadScreenClosure6x2x4(
                    scope,
                    lifeCycleState,
                    pixelDownloadViewModel,
                    helpBottomSheetOpen
                )
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomView, PixelDownloadScreenPixelDownloadScreenClosure6x3),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider()
            // The click handler is built from the context and the eSIM view model only, so the
            // pixel view model plays no part in the button action.
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.primaryButtonText
                    ?: "",
                onClick = PixelDownloadScreenPixelDownloadScreenClosure6x4x1(
                    context,
                    eSimDownloadViewModel
                )
            )
            // The instruction line is itself the link; a tap opens it in the browser.
            LinkText(
                text = (pixelDownloadViewModel.downloadAEMState.downloadNetworkAEMContent?.instructionLine ?: ""),
                linkUrl = (pixelDownloadViewModel.downloadAEMState.downloadNetworkAEMContent?.instructionLine ?: ""),
                iconResId = R.drawable.ic_link_out_16dp,
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }
        // Both the effect and the progress view exist only while oneSIMDownloading is true. When
        // the flag clears, they leave composition and the effect's coroutine is cancelled. The
        // effect restarts whenever lifecycleState.value changes during a download.
        if (eSimDownloadViewModel.eSIMState.oneSIMDownloading) {
            LaunchedEffect(
                lifecycleState.value,
                PixelDownloadScreenPixelDownloadScreenClosure6x5(
                    lifecycleState,
                    pixelDownloadViewModel
                )
            )
            // As the last child of the ConstraintLayout it is drawn after the main and bottom
            // columns, so it paints above them when they overlap.
            ESimDownloadingView(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(progressView, PixelDownloadScreenPixelDownloadScreenClosure6x6),
                title = pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.progressTitle ?: "",
                desc = pixelDownloadViewModel.downloadAEMState.dowloadAEMContent?.progressText ?: "",
            )
        }
    }

    // Drawn outside the ConstraintLayout so the sheet is not bound by its constraints. Dismissing
    // sets the flag to false, which removes the sheet from composition. skipPartiallyExpanded
    // opens it straight to full height, with no half-height stop.
    if (helpBottomSheetOpen.value) {
        ProspectModalBottomSheet(
            onDismissRequest = {
                helpBottomSheetOpen.value = false
            },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            )
        ) {
            ESimSwitchBottomSheet(
                page = pixelDownloadViewModel.downloadAEMState.eSIMHelpPage,
                numberClicked = pixelDownloadViewModel.numberClickedResult
            )
        }
    }
}

/**
 * A preview that renders the step-two card inside the app theme, without real view models.
 */
@Composable
@Preview(showBackground = true, showSystemUi = false)
fun PixelDownloadScreenPreview(
) {
    // Empty strings are passed for both texts, so the preview shows the card's layout and icons
    // with no carrier or title text.
    GiffenTmoTheme {
        PixelDownloadStepTwoCard(networkOperatorName = "", secondInstructionTitle = "")
    }
}

/**
 * A card with a title and two rows, each a SIM icon and a label. The first row shows the passed
 * operator name; the second shows a fixed label.
 */
@Composable
fun PixelDownloadStepTwoCard(
    networkOperatorName: String,
    secondInstructionTitle: String
) {
    // Padding comes before clip and background, so the 24dp rounded background is inset by
    // tmoSpaceB4 on each side. mergeDescendants makes accessibility services treat the whole card
    // as a single node.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB4, end = tmoSpaceB4)
            .clip(RoundedCornerShape(24.dp))
            .background(
                MaterialTheme.colorScheme.background
            )
            .semantics(
                mergeDescendants = true,
                PixelDownloadScreenPixelDownloadStepTwoCardClosure
            )
    ) {

        // The two padding calls sit on either side of the background. The first acts as an outer
        // margin, so tmoSpaceB7 vertically around the 28dp shape. The second is inner spacing of
        // tmoSpaceB5 between the colored shape and the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = tmoSpaceB2, vertical = tmoSpaceB7
                )
                .clip(RoundedCornerShape(28.dp))
                .background(dialog_container_color)
                .padding(tmoSpaceB5)
                .semantics(properties = PixelDownloadScreenPixelDownloadStepTwoCardClosure2x1)

        ) {
            // Takes the headline size and line height but forces normal weight, instead of
            // applying the whole headlineMedium style.
            Text(
                secondInstructionTitle,
                fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                fontWeight = FontWeight.Normal,
                lineHeight = MaterialTheme.typography.headlineMedium.lineHeight
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The end padding on the icon sets the gap before the label; the Row centers both
                // vertically.
                Icon(
                    painter = painterResource(id = R.drawable.ic_pixel_step_sim_card_one_24dp),
                    contentDescription = null,
                    modifier = Modifier.padding(end = tmoSpaceB4),
                    tint = Color.Unspecified
                )
                Text(
                    networkOperatorName,
                    style = MaterialTheme.typography.bodyMedium,

                )
            }
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_pixel_step_sim_card_two_24dp),
                    contentDescription = null,
                    modifier = Modifier.padding(end = tmoSpaceB4),
                    tint = Color.Unspecified
                )
                Text(
                    "Example Carrier",
                    style = MaterialTheme.typography.bodyMedium,

                )
            }
            // Only a small bottom spacer follows the second row, because the inner column's
            // tmoSpaceB5 padding already adds space below.
            Spacer(modifier = Modifier.height(tmoSpaceB2))
        }
    }
}
