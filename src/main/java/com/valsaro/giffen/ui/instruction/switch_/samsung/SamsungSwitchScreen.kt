/*
 * Composable screen that shows the Samsung switch steps: a header taken from samsungSwitchAEM, a
 * step pager, a help link that opens a bottom sheet, and a primary button pinned below the
 * scrolling content. It reads state from both view models and reports to the host through two
 * callbacks: a combined loading flag and the full-screen error state. It also re-checks the eSIM
 * switch status each time the lifecycle reaches ON_RESUME. The link's click handler and the sheet
 * share one local boolean that decides whether the sheet is shown.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.instruction.ESimSwitchBSTitle
import com.valsaro.giffen.ui.instruction.ESimSwitchBottomSheet
import com.valsaro.giffen.ui.instruction.switch_.ESIMSwitchViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun SamsungSwitchScreen(
    modifier: Modifier,
    samsungSwitchViewModel: SamsungSwitchViewModel,
    eSimSwitchViewModel: ESIMSwitchViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
){
    val context = LocalContext.current
    val lifecycle by LocalLifecycleOwner.current.lifecycle.observeAsState()
    val samsungSwitchPagerState = rememberPagerState()

    // Loading is true while any one of the three flags is set. It is recomputed on every
    // recomposition, so the host sees a single value for both view models.
    val loading = samsungSwitchViewModel.onLoading || eSimSwitchViewModel.onLoading || eSimSwitchViewModel.eSimSwitchState.onCheckingESIMSwitch
    // Keyed on the boolean itself, so the callback runs once on first composition and again only
    // when the value flips. For example, the sequence false, true, false gives three calls, not
    // one per recomposition.
    LaunchedEffect(key1 = loading){
        onLoading.invoke(loading)
    }
    // Keyed on onShow, so this also runs on first composition. The host receives the whole error
    // state even when onShow is false and has to read that flag itself.
    LaunchedEffect(key1 = eSimSwitchViewModel.fullScreenErrorState.onShow){
        onFullScreenError.invoke(eSimSwitchViewModel.fullScreenErrorState)
    }
    // The effect restarts whenever the observed lifecycle event changes. Only ON_RESUME triggers
    // the status check, so it runs on first resume and again each time the screen comes back after
    // being paused.
    LaunchedEffect(lifecycle){
        if (lifecycle == Lifecycle.Event.ON_RESUME){
            eSimSwitchViewModel.checkESIMSwitchStatus(context = context)
        }
    }
    // remember keeps the flag across recompositions but not across configuration changes, so an
    // open sheet closes on rotation.
    val helpBottomSheetOpen = remember { mutableStateOf(false) }

    ConstraintLayout(modifier = modifier.fillMaxSize()) {

        // The content column is constrained using the button reference, which positions it
        // relative to the pinned button column.
        val (content, button) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.surface)
                .verticalScroll(rememberScrollState())
                .constrainAs(content, SamsungSwitchScreenSamsungSwitchScreenClosure4x1x1(button)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = tmoSpaceB7, end = tmoSpaceB7
                    )
            ){
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                Text(
                    text = samsungSwitchViewModel.samsungSwitchViewState.samsungSwitchAEM?.title ?: "",
                    style = MaterialTheme.typography.headlineLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB4))
                Text(
                    text = samsungSwitchViewModel.samsungSwitchViewState.samsungSwitchAEM?.subtitle ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }

            // The pager state is remembered above, so the current page survives recompositions
            // while the item list is read fresh from the view state.
            SamsungSwitchStepPager(pagerState = samsungSwitchPagerState, samsungPagerItemStateList = samsungSwitchViewModel.samsungSwitchViewState.samsungStepPagerItemStateList)

            // The click handler receives the same helpBottomSheetOpen holder that the sheet block
            // below reads. The title is passed through as-is, so it may be null here, unlike the
            // other texts, which fall back to an empty string.
            ESimSwitchBSTitle(
                onClick = SamsungSwitchScreenSamsungSwitchScreenClosure4x2x2(samsungSwitchViewModel, helpBottomSheetOpen),
                title = samsungSwitchViewModel.samsungSwitchViewState.samsungSwitchAEM?.secondaryButtonText
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(button, SamsungSwitchScreenSamsungSwitchScreenClosure4x3)
        ) {
            HorizontalDivider()
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = samsungSwitchViewModel.samsungSwitchViewState.samsungSwitchAEM?.primaryButtonText ?: "",
                onClick = SamsungSwitchScreenSamsungSwitchScreenClosure4x4x1(context)
            )
        }
    }
    // The sheet is composed only while the flag is true. Dismissing it resets the flag, which
    // removes it from composition. With skipPartiallyExpanded set to true, it opens straight to
    // full height.
    if(helpBottomSheetOpen.value){
        ProspectModalBottomSheet(
            onDismissRequest = {
                helpBottomSheetOpen.value = false
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ){
            // The sheet body comes from eSIMHelpAEM, not from samsungSwitchAEM.
            ESimSwitchBottomSheet(page = samsungSwitchViewModel.samsungSwitchViewState.eSIMHelpAEM)
        }
    }
}
