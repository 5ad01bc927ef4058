/*
 * Builds the eSIM download instruction screen: a scrolling column with the title, two numbered
 * steps, a pager and a step-two card, a bottom bar with the main button and a link, and a
 * downloading overlay on top, all placed in one ConstraintLayout. Nearly every text comes from the
 * pixel view model's content and falls back to an empty string while that content is null. Loading
 * and full-screen error changes from both view models are passed up through callbacks instead of
 * being shown here. When the lifecycle reaches ON_START, the screen asks the eSIM view model to
 * check the download status again.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.ESimPixelDownloadAEMContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel
import com.valsaro.giffen.ui.instruction.switch_.ESimDownloadingView
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.dialog_container_color
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.pr.androidcommon.sim.TmoSimTelephonyManager

@Composable
fun PixelDownloadScreen(
    modifier: Modifier,
    pixelDownloadViewModel: PixelDownloadViewModel,
    eSimDownloadViewModel: ESimDownloadViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    val context = LocalContext.current
    // Read from the context on every recomposition and trimmed of surrounding whitespace; the same
    // value feeds both the pager items and the step-two card, so both show the same operator name.
    val networkOperatorName = TmoSimTelephonyManager.getNetworkOperatorName(context).trim()
    // Remembered, so the pager keeps its current page across recompositions.
    val pagerState = rememberPagerState()
    // Holds the latest lifecycle event as Compose state; it is compared with Lifecycle.Event
    // values below.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()

    // True while either view model is loading: pixel false and eSIM true gives true, so the caller
    // sees a single combined flag.
    val loading = pixelDownloadViewModel.onLoading || eSimDownloadViewModel.onLoading
    // Keyed on the flag, so the callback runs on first composition and again only when the
    // combined value changes, not on every recomposition.
    LaunchedEffect(loading) {
        onLoading(loading)
    }
    // Keyed on onShow, so the whole state object is passed up on first composition and each time
    // onShow flips, including when it turns false; the caller must check onShow itself.
    LaunchedEffect(pixelDownloadViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(pixelDownloadViewModel.fullScreenErrorState)
    }
    // Same pattern as above, for the eSIM view model's error state; the two effects run
    // independently, so either can report last.
    LaunchedEffect(eSimDownloadViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(eSimDownloadViewModel.fullScreenErrorState)
    }
    // Re-runs on each new lifecycle event, but only ON_START acts, so the status is rechecked
    // whenever the screen becomes visible again after being stopped.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.Event.ON_START) {
            // Skipped while an eSIM request is already in progress, so a restart during loading
            // does not start a second check.
            if (!eSimDownloadViewModel.onLoading) {
                eSimDownloadViewModel.checkESIMDownloadStatus()
            }
        }
    }

    // Null until the content is available; every text below uses an empty string in that case, so
    // the layout renders before content arrives.
    val aemContent = pixelDownloadViewModel.viewState.aemContent

    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // Refs for the scrolling steps, the fixed bottom bar and the downloading overlay.
        val (topFlexContent, bottomViewContent, loadingContent) = createRefs()

        // Its constraints come from a closure that is given the bottom bar's ref, so its placement
        // is tied to the bottom column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(rememberScrollState())
                .constrainAs(topFlexContent, PixelDownloadScreenPixelDownloadScreenClosure5x1x1(bottomViewContent))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = tmoSpaceB7)
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                Text(
                    text = aemContent?.title ?: "",
                    style = MaterialTheme.typography.headlineLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB2))

                Text(
                    text = aemContent?.subtitle ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = tmoSpaceB7)
            ) {
                Icon(painterResource(R.drawable.ic_pixel_step_one_48dp), null, tint = Color.Unspecified)
                Spacer(modifier = Modifier.height(tmoSpaceB2))
                Text(
                    text = aemContent?.step1Title ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }

            // The item list is rebuilt from the operator name on each recomposition; the two
            // button texts default to empty strings.
            PixelStepOnePager(
                pagerState,
                pixelDownloadViewModel.getPixelStepOnePagerItemStateList(networkOperatorName),
                aemContent?.additionalButtonText ?: "",
                aemContent?.additionalButton2Text ?: ""
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = tmoSpaceB7)
            ) {
                Text(
                    text = aemContent?.firstInstructionGuide ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                HorizontalDivider()
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                Icon(painterResource(R.drawable.ic_pixel_step_two_48dp), null, tint = Color.Unspecified)
                Spacer(modifier = Modifier.height(tmoSpaceB2))
                Text(
                    text = aemContent?.step2Title ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }

            // Receives the same content object as aemContent above; the card handles the null case
            // itself.
            PixelDownloadStepTwoCard(
                networkOperatorName,
                pixelDownloadViewModel.viewState.aemContent
            )
            Spacer(modifier = Modifier.height(tmoSpaceB6))
        }

        // Sits outside the scrolling column, so the button and link do not scroll with the steps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomViewContent, PixelDownloadScreenPixelDownloadScreenClosure5x3),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider()
            // The click handler is a closure capturing the context and both view models, built
            // anew on each recomposition.
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = aemContent?.primaryButtonText ?: "",
                onClick = PixelDownloadScreenPixelDownloadScreenClosure5x4x1(
                    context,
                    eSimDownloadViewModel,
                    pixelDownloadViewModel
                )
            )
            // The instruction line is itself the link; a tap opens it in the browser.
            LinkText(
                text = (aemContent?.instructionLine ?: ""),
                linkUrl = (aemContent?.instructionLine ?: ""),
                iconResId = R.drawable.ic_link_out_16dp,
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
            // Bottom spacing below the link inside the fixed bar.
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }

        //Downloading progress
        if (eSimDownloadViewModel.getESIMState().oneSIMDownloading) {
            // Declared last in the ConstraintLayout, so while oneSIMDownloading is true it is
            // drawn above the steps and the bottom bar; otherwise it is not composed at all.
            ESimDownloadingView(
                Modifier
                    .fillMaxSize()
                    .constrainAs(loadingContent, PixelDownloadScreenPixelDownloadScreenClosure5x5),
                aemContent?.progressTitle ?: "",
                aemContent?.progressText ?: ""
            )
        }
    }
}

/**
 * Step-two card: an outer rounded surface whose descendants merge into one accessibility node,
 * wrapping an inner rounded box that lists two SIM rows, the first labelled with the operator
 * name.
 */
@Composable
fun PixelDownloadStepTwoCard(networkOperatorName: String, content: ESimPixelDownloadAEMContent?) {
    // Modifier order matters here: padding before clip and background leaves a horizontal margin
    // outside the rounded surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = tmoSpaceB4)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background)
            .semantics(mergeDescendants = true) {
                // Screen readers announce this single description for the whole merged card; with
                // null content it is an empty string.
                contentDescription = content?.secondInstructionContentDesc ?: ""
            }
    ) {
        // The first padding acts as a margin before the clip and background, and the second
        // padding insets the text inside the colored box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = tmoSpaceB2,
                    top = tmoSpaceB7,
                    end = tmoSpaceB2,
                    bottom = tmoSpaceB7
                )
                .clip(RoundedCornerShape(28.dp))
                .background(dialog_container_color)
                .padding(tmoSpaceB5)
                .semantics(properties = PixelDownloadScreenPixelDownloadStepTwoCardClosure2x1)
        ) {
            // Takes only the size and line height of headlineMedium but sets Normal weight, so it
            // is lighter than that style.
            Text(
                text = content?.secondInstructionTitle ?: "",
                fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                fontWeight = FontWeight.Normal,
                lineHeight = MaterialTheme.typography.headlineMedium.lineHeight
            )

            Spacer(modifier = Modifier.height(tmoSpaceB5))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decorative icon: the null description leaves the row's meaning to the card's
                // merged description.
                Icon(
                    painter = painterResource(R.drawable.ic_pixel_step_sim_card_one_24dp),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.padding(end = tmoSpaceB4)
                )
                // Shows the trimmed operator name read by the screen, so the first SIM row
                // reflects the device's current network.
                Text(
                    text = networkOperatorName,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Spacer(modifier = Modifier.height(tmoSpaceB4))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Second SIM icon, laid out the same way as the first row.
                Icon(
                    painter = painterResource(R.drawable.ic_pixel_step_sim_card_two_24dp),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.padding(end = tmoSpaceB4)
                )
                // This label is a literal string, not taken from the content, so it does not
                // change with the content or the network.
                Text(
                    text = "Example Carrier",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Small bottom gap inside the colored box below the second row.
            Spacer(modifier = Modifier.height(tmoSpaceB2))
        }
    }
}
