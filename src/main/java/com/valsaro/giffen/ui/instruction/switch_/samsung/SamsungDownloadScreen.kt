/*
 * Shows a Samsung eSIM download instruction screen in Jetpack Compose. SamsungDownloadScreen takes
 * its texts from samsungDownloadViewModel.viewState.aemContent. It lays them out as scrolling
 * content above a fixed bottom section, and covers both with a downloading view while the eSIM
 * view model reports a download in progress. It merges the loading flags of both view models and
 * passes the result to onLoading. It forwards each view model's full screen error state through
 * onFullScreenError. When the lifecycle reaches ON_START, it asks eSimDownloadViewModel to check
 * the download status. SamsungDownloadInstructionCard draws the rounded instruction card placed in
 * the middle of the scrolling content.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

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
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.ESimSamsungDownloadAEMContent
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
import com.valsaro.giffen.ui.theme.tmoSpaceB8

/**
 * Every text falls back to "" when content or the field is null, so a null content still lays out
 * an empty card instead of failing.
 */
@Composable
fun SamsungDownloadInstructionCard(
    content: ESimSamsungDownloadAEMContent?
) {
    // Padding comes before clip and background, so the 24dp rounded background is inset by
    // tmoSpaceB5 on each side instead of touching the screen edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB5, end = tmoSpaceB5)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background)
            .semantics(mergeDescendants = true) {
                // mergeDescendants = true makes accessibility services treat the whole card as one
                // node carrying this description; with null content the description is empty.
                contentDescription = content?.instructionContentDesc?: ""
            }
    ) {
        // The first padding is the outer margin, then clip and background paint the 28dp rounded
        // panel, and the second padding spaces the text inside the coloured area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB2, top = tmoSpaceB8,
                    end = tmoSpaceB2, bottom = tmoSpaceB5)
                .clip(shape = RoundedCornerShape(28.dp))
                .background(dialog_container_color)
                .padding(tmoSpaceB5)
                .semantics(properties = SamsungDownloadScreenSamsungDownloadInstructionCardClosure2x1)) {
            // The explicit 20.sp overrides only the size taken from bodyMedium and keeps that
            // style's other attributes.
            Text(
                text = content?.firstInstructionText ?: "",
                fontSize = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(tmoSpaceB6))
            // Arrangement.End pushes both labels to the right edge, with additionalButton2Text
            // placed before additionalButtonText.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                Text(
                    text = content?.additionalButton2Text ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium
                )
                // Only this second label uses the primary colour, and its start padding keeps it
                // apart from the first label.
                Text(
                    text = content?.additionalButtonText ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = tmoSpaceB5, end = tmoSpaceB2),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // The row is centred horizontally, and the fixed 180dp width makes a longer guide text
        // wrap onto further lines next to the icon.
        Row(modifier = Modifier
            .fillMaxWidth()
            .semantics(properties = SamsungDownloadScreenSamsungDownloadInstructionCardClosure2x3),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = content?.firstInstructionGuide ?: "",
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.width(180.dp)
            )
            // A null contentDescription keeps the icon out of accessibility, and Color.Unspecified
            // draws the drawable in its own colours without a tint.
            Icon(
                painter = painterResource(id = R.drawable.ic_samsung_instruction_up_59dp),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.padding(start = tmoSpaceB4)
            )
        }
        Spacer(modifier = Modifier.height(tmoSpaceB8))
    }
}

@Composable
fun SamsungDownloadScreen (
    modifier: Modifier,
    samsungDownloadViewModel: SamsungDownloadViewModel,
    eSimDownloadViewModel: ESimDownloadViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
){
    val context = LocalContext.current
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
    // The value is true when either view model is loading; for example, samsung false and eSim
    // true gives true.
    val loading = (samsungDownloadViewModel.onLoading || eSimDownloadViewModel.onLoading)

    // Keyed on the combined flag, the effect runs on first composition and again only when the
    // flag flips, so onLoading is not called on every recomposition.
    LaunchedEffect(loading) {
        onLoading(loading)
    }

    // This runs on first composition and on every change of onShow. It passes the whole state
    // object, so the caller sees the error being hidden as well as shown.
    LaunchedEffect(samsungDownloadViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(samsungDownloadViewModel.fullScreenErrorState)
    }

    // This is the same forwarding for the eSIM view model, so onFullScreenError can receive either
    // view model's state.
    LaunchedEffect(eSimDownloadViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(eSimDownloadViewModel.fullScreenErrorState)
    }

    // Keyed on the latest lifecycle event, the check runs each time ON_START arrives, including
    // when the screen comes back to the foreground.
    LaunchedEffect(lifecycleState.value){
        if (lifecycleState.value == Lifecycle.Event.ON_START) {
            // Skipping the check while eSimDownloadViewModel is already loading stops a second
            // status request from starting on top of a running one.
            if (!eSimDownloadViewModel.onLoading) {
                eSimDownloadViewModel.checkESIMDownloadStatus()
            }
        }
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // The scrollable content is constrained using additionalContentRef, the bottom section
        // gets its own constraints, and dimmedContentRef is used only by the overlay.
        val (scrollableContentRef, additionalContentRef, dimmedContentRef) = createRefs()
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    scrollableContentRef,
                    SamsungDownloadScreenSamsungDownloadScreenClosure5x1x1(additionalContentRef)
                )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = tmoSpaceB7, end = tmoSpaceB7)
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                Text(
                    text = samsungDownloadViewModel.viewState.aemContent?.title?:"",
                    style = MaterialTheme.typography.headlineLarge,
                )
                Spacer(modifier = Modifier.height(tmoSpaceB2))
                Text(
                    text = samsungDownloadViewModel.viewState.aemContent?.subtitle?:"",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }
            // The card receives the same possibly-null aemContent and handles null itself.
            SamsungDownloadInstructionCard(samsungDownloadViewModel.viewState.aemContent)
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = tmoSpaceB7, end = tmoSpaceB7)
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                Text(
                    text = samsungDownloadViewModel.viewState.aemContent?.downloadText?:"",
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }
        }

        // This section sits outside the scrolling column, so the button and link stay in place
        // while the content above scrolls.
        Column (
            modifier = Modifier.fillMaxWidth().constrainAs(
                additionalContentRef,
                SamsungDownloadScreenSamsungDownloadScreenClosure5x3
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider()
            // The click handler receives the context and both view models; the label falls back to
            // "" when the text is missing.
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = samsungDownloadViewModel.viewState.aemContent?.primaryButtonText?:"",
                onClick = SamsungDownloadScreenSamsungDownloadScreenClosure5x4x1(
                    context,
                    eSimDownloadViewModel,
                    samsungDownloadViewModel
                )
            )

            // The instruction line is itself the link; a tap opens it in the browser.
            LinkText(
                text = (samsungDownloadViewModel.viewState.aemContent?.instructionLine ?: ""),
                linkUrl = (samsungDownloadViewModel.viewState.aemContent?.instructionLine ?: ""),
                iconResId = R.drawable.ic_link_out_16dp,
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
            )
            // This adds bottom space below the link so it does not sit flush against the screen
            // edge.
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }

        // The overlay is composed only while oneSIMDownloading is true. As the last child of the
        // ConstraintLayout, it is drawn above the other two sections.
        if (eSimDownloadViewModel.getESIMState().oneSIMDownloading) {
            // The progress title and text fall back to "" when aemContent or those fields are
            // null.
            ESimDownloadingView(
                Modifier.fillMaxSize().constrainAs(
                    dimmedContentRef,
                    SamsungDownloadScreenSamsungDownloadScreenClosure5x5
                ),
                title = samsungDownloadViewModel.viewState.aemContent?.progressTitle ?: "",
                desc = samsungDownloadViewModel.viewState.aemContent?.progressText ?: "",
            )
        }
    }
}
