/*
 * Shows the Samsung eSIM download instructions and reports loading and full-screen error state up
 * to the host, which owns the spinner and error screen. Two view models feed it: the Samsung model
 * supplies the content, error state, help sheet data and analytics, and the eSIM model supplies
 * download status and progress. Lifecycle events observed from the current owner drive the side
 * effects, re-checking download status on start and logging analytics on resume. A scrollable body
 * sits above a fixed footer, and a progress view covers both while a download runs. A help bottom
 * sheet sits outside the layout, driven by local state.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.samsung

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.ESimSamsungDownloadAEMContent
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
import com.valsaro.giffen.ui.theme.dialog_container_color
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8

@Composable
fun SamsungDownloadScreen(
    modifier: Modifier,
    samsungDownloadViewModel: SamsungDownloadViewModel,
    eSimDownloadViewModel: ESimDownloadViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    // The context is captured here during composition and handed to the footer button's click
    // handler.
    val context = LocalContext.current
    // Holds the latest lifecycle event, so the effects below compare against events such as
    // ON_START rather than states.
    val lifecycleState =
        LocalLifecycleOwner.current.lifecycle.observeAsState()

    // Busy if either model is loading, so the host sees one combined flag.
    val loading = samsungDownloadViewModel.onLoading || eSimDownloadViewModel.onLoading

    // Runs on first composition and again on every change of the combined flag, so the host gets
    // both the true and the false edge.
    LaunchedEffect(key1 = loading) { onLoading(loading) }

    // Keyed on onShow, so this also fires on first composition with onShow false; the host
    // receives the whole state and must check onShow itself.
    LaunchedEffect(samsungDownloadViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(samsungDownloadViewModel.fullScreenErrorState)
    }

    // Separate from the effect above so each model's error is forwarded on its own onShow change.
    LaunchedEffect(eSimDownloadViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(eSimDownloadViewModel.fullScreenErrorState)
    }

    // Re-checks the download status on each ON_START, for example when the app returns to the
    // foreground; the check is skipped while the eSIM model is already loading, so a start during
    // a request does not issue a second check.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.Event.ON_START) {
            if (!eSimDownloadViewModel.onLoading) eSimDownloadViewModel.checkESIMDownloadStatus()
        }
    }

    // Instruction analytics are logged on each ON_RESUME, but not while the Samsung full-screen
    // error is showing.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.Event.ON_RESUME &&
            !samsungDownloadViewModel.fullScreenErrorState.onShow
        ) {
            samsungDownloadViewModel.analyticsSetUpInstructions()
        }
    }

    // The state object is kept as well as the delegated variable below, so the same holder can be
    // handed to the help title's click handler while this function reads and resets it.
    val helpBottomSheetOpenState = remember { mutableStateOf(false) }
    var helpBottomSheetOpen by helpBottomSheetOpenState

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The progress reference is only constrained when a download is running.
        val (scroll, bar, progress) = createRefs()
        // Scroll Area
        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(rememberScrollState())
                .constrainAs(scroll, SamsungDownloadScreenSamsungDownloadScreenClosure6x1x1(bar)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header texts fall back to empty strings while the Samsung content is still null, so
            // the layout renders before content arrives.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                Text(
                    text = samsungDownloadViewModel.downloadAEMState.downloadPage?.title ?: "",
                    style = MaterialTheme.typography.headlineLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB2))
                Text(
                    text = samsungDownloadViewModel.downloadAEMState.downloadPage?.subtitle ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }

            // The card gets the same possibly-null page and handles null itself.
            SamsungDownloadInstructionCard(
                downloadAEMContent = samsungDownloadViewModel.downloadAEMState.downloadPage
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                Text(
                    text = samsungDownloadViewModel.downloadAEMState.downloadPage?.downloadText
                        ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }

            Spacer(modifier = Modifier.height(tmoSpaceB4))

            // The click handler receives the Samsung model and the sheet's state holder itself
            // rather than its current value.
            ESimSwitchBSTitle(
                onClick = SamsungDownloadScreenSamsungDownloadScreenClosure6x2x3(
                    samsungDownloadViewModel,
                    helpBottomSheetOpenState
                )
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }


        // Footer Area
        Column(
            Modifier
                .fillMaxWidth()
                .constrainAs(bar, SamsungDownloadScreenSamsungDownloadScreenClosure6x3),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider()
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = samsungDownloadViewModel.downloadAEMState.downloadPage?.primaryButtonText
                    ?: "",
                onClick = SamsungDownloadScreenSamsungDownloadScreenClosure6x4x1(
                    context,
                    eSimDownloadViewModel
                )
            )
            // The instruction line is itself the link; a tap opens it in the browser.
            LinkText(
                text = (samsungDownloadViewModel.downloadAEMState.downloadNetworkAEMContent?.instructionLine ?: ""),
                linkUrl = (samsungDownloadViewModel.downloadAEMState.downloadNetworkAEMContent?.instructionLine ?: ""),
                iconResId = R.drawable.ic_link_out_16dp,
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }

        // The overlay and its effect exist only while one eSIM is downloading; when the flag
        // clears they leave composition and the effect's coroutine is cancelled.
        if (eSimDownloadViewModel.eSIMState.oneSIMDownloading) {

            // The second argument is the effect's block, built from the lifecycle state and
            // Samsung model, and it restarts on every new lifecycle event while the download runs.
            LaunchedEffect(
                lifecycleState.value,
                SamsungDownloadScreenSamsungDownloadScreenClosure6x5(lifecycleState, samsungDownloadViewModel)
            )
            // Declared after the scroll area and footer and filling the whole layout, so it draws
            // over both.
            ESimDownloadingView(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(progress, SamsungDownloadScreenSamsungDownloadScreenClosure6x6),
                title = samsungDownloadViewModel.downloadAEMState.downloadPage?.progressTitle
                    ?: "",
                desc = samsungDownloadViewModel.downloadAEMState.downloadPage?.progressText
                    ?: ""
            )
        }
    }

    // The sheet lives outside the ConstraintLayout; dismissing it sets the flag false, which
    // removes it from composition.
    if (helpBottomSheetOpen) {
        // Passing true skips the partially expanded state, so the sheet opens fully expanded.
        ProspectModalBottomSheet(
            onDismissRequest = { helpBottomSheetOpen = false },
            sheetState = rememberModalBottomSheetState(true),
        ) {
            ESimSwitchBottomSheet(
                page = samsungDownloadViewModel.downloadAEMState.eSIMHelpPage,
                numberClicked = samsungDownloadViewModel.numberClickedResult
            )
        }
    }

}

/**
 * Draws a rounded mock-up of a device prompt, with its text, two right-aligned actions and a guide
 * line beside an arrow icon. All text comes from the given content and falls back to empty strings
 * when it is null. Screen readers get a single description for the whole card instead of its
 * parts.
 */
@Composable
fun SamsungDownloadInstructionCard(downloadAEMContent: ESimSamsungDownloadAEMContent?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB5, end = tmoSpaceB5)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so a reader hears only this
                // description; a null content leaves it empty.
                contentDescription = downloadAEMContent?.instructionContentDesc ?: ""
            }
    ) {
        // The first padding spaces the inner panel from the card edge and is applied before clip,
        // so it stays outside the rounded shape; the last padding insets the text inside the
        // coloured panel.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB2, top = tmoSpaceB8, end = tmoSpaceB2, bottom = tmoSpaceB5)
                .clip(RoundedCornerShape(28.dp))
                .background(dialog_container_color)
                .padding(tmoSpaceB5)
        ) {
            Text(
                text = downloadAEMContent?.firstInstructionText ?: "",
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(tmoSpaceB6))
            // End arrangement pushes both action texts to the right edge; the second one gets the
            // primary colour and the extra start padding separating it from the first.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = downloadAEMContent?.additionalButton2Text ?: "",
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = downloadAEMContent?.additionalButtonText ?: "",
                    modifier = Modifier.padding(start = tmoSpaceB5, end = tmoSpaceB2),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 180 dp width makes a long guide wrap rather than push the arrow icon off
            // the row.
            Text(
                text = downloadAEMContent?.firstInstructionGuide ?: "",
                modifier = Modifier.width(180.dp),
                style = MaterialTheme.typography.headlineSmall
            )
            // The icon is decorative (null description), and an unspecified tint keeps the
            // drawable's own colours.
            Icon(
                painter = painterResource(R.drawable.ic_samsung_instruction_up_59dp),
                contentDescription = null,
                modifier = Modifier.padding(start = tmoSpaceB4),
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.height(tmoSpaceB8))
    }
}
