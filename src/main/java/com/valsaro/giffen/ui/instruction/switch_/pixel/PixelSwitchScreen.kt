/*
 * Renders a Compose screen whose texts, step pager, help link and primary button all come from
 * PixelSwitchViewModel's view state, with the button pinned below a scrolling column. Loading and
 * full-screen error states are not shown here but handed up through the onLoading and
 * onFullScreenError callbacks. Each time the lifecycle reports a resume, eSimSwitchViewModel
 * rechecks the eSIM switch status. A remembered boolean decides whether the help bottom sheet is
 * composed: the help title's click closure receives that state, and dismissing the sheet resets
 * it.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.foundation.background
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
import androidx.compose.runtime.MutableState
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
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.instruction.ESimSwitchBSTitle
import com.valsaro.giffen.ui.instruction.ESimSwitchBottomSheet
import com.valsaro.giffen.ui.instruction.switch_.ESIMSwitchViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PixelSwitchScreen(
  modifier: Modifier,
  pixelSwitchViewModel: PixelSwitchViewModel,
  eSimSwitchViewModel: ESIMSwitchViewModel,
  onLoading: (Boolean) -> Unit,
  onFullScreenError: (FullScreenErrorState) -> Unit,
) {
  val pagerState = rememberPagerState()
  val context = LocalContext.current
  val lifecycle = LocalLifecycleOwner.current.lifecycle
  val lifecycleState by lifecycle.observeAsState()
  // Any one of the three flags being true counts as loading, for example the switch check running
  // while both view models are idle.
  val isLoading = (pixelSwitchViewModel.onLoading || eSimSwitchViewModel.onLoading ||
    eSimSwitchViewModel.eSimSwitchState.onCheckingESIMSwitch )
  val helpBottomSheetOpen = remember { mutableStateOf(false) }

  // Keyed on isLoading, so onLoading runs on first composition and again only when the combined
  // flag flips, not on every recomposition.
  LaunchedEffect(key1 = isLoading, block = {
    onLoading.invoke(isLoading)
  })
  // Keyed on onShow, so the callback fires on first composition even while onShow is false, and
  // again whenever it toggles, always passing the whole error state object.
  LaunchedEffect(eSimSwitchViewModel.fullScreenErrorState.onShow) {
    onFullScreenError.invoke(eSimSwitchViewModel.fullScreenErrorState)

  }

  // lifecycleState holds a Lifecycle.Event; the effect reruns on every event, but only ON_RESUME
  // triggers the status check, so coming back to this screen refreshes it.
  LaunchedEffect(key1 = lifecycleState, block = {
    if (lifecycleState == Lifecycle.Event.ON_RESUME) {
      eSimSwitchViewModel.checkESIMSwitchStatus(context)
    }
  })

  ConstraintLayout(modifier = modifier.fillMaxSize()) {
    //create ref
    val (scrollableContentRef, mainCta) = createRefs()
    Column(
      Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.surface)
        .verticalScroll(rememberScrollState())
        .constrainAs(scrollableContentRef, PixelSwitchScreenPixelSwitchScreenClosure4x1x1(mainCta)),
      horizontalAlignment = Alignment.Start
    ) {
      Column(
        Modifier
          .fillMaxWidth()
          .padding(start = tmoSpaceB7, end = tmoSpaceB7),
        horizontalAlignment = Alignment.Start
      ) {
        Spacer(modifier = Modifier.height(tmoSpaceB7))
        // Title
        Text(
          text = pixelSwitchViewModel.getPixelSwitchViewState().pixelSwitchAEM?.title ?: "",
          style = MaterialTheme.typography.headlineLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(
          text = pixelSwitchViewModel.getPixelSwitchViewState().pixelSwitchAEM?.subtitle ?: "",
          style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB7))
      }

      // pagerState is remembered at the top of the function, so the current page survives
      // recomposition.
      PixelSwitchStepPager(
        pagerState = pagerState,
        pixelPagerItemStateList = pixelSwitchViewModel.getPixelSwitchViewState().pixelStepPagerItemStateList
      )
      // Unlike the other texts, secondaryButtonText is passed through without a fallback and may
      // be null.
      ESimSwitchBSTitle(
        onClick = PixelSwitchScreenPixelSwitchScreenClosure4x2x2(pixelSwitchViewModel, helpBottomSheetOpen),
        title = pixelSwitchViewModel.getPixelSwitchViewState().pixelSwitchAEM?.secondaryButtonText
      )
      Spacer(modifier = Modifier.height(tmoSpaceB5))
    }

    Column(
      Modifier
        .fillMaxWidth()
        .constrainAs(mainCta, PixelSwitchScreenPixelSwitchScreenClosure4x3), horizontalAlignment = Alignment.CenterHorizontally
    ) {
      HorizontalDivider()

      TmoFilledButtonRoundedPrimary(
        modifier = Modifier
          .fillMaxWidth()
          .padding(tmoSpaceB5),
        text = pixelSwitchViewModel.getPixelSwitchViewState().pixelSwitchAEM?.primaryButtonText ?: "",
        onClick = PixelSwitchScreenPixelSwitchScreenClosure4x4x1(context)
      )
    }

  }


  // The sheet and its state exist only while the flag is true, and rememberModalBottomSheetState
  // sits inside this branch, so each opening starts fresh; skipPartiallyExpanded opens it fully.
  if (helpBottomSheetOpen.value) {
    ProspectModalBottomSheet(
      onDismissRequest = { helpBottomSheetOpen.value = false },
      sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
      ESimSwitchBottomSheet(page = pixelSwitchViewModel.getPixelSwitchViewState().eSIMHelpAEM)
    }
  }
}

/**
 * These accessors work on any MutableState<Boolean>, not only the help sheet flag.
 */
fun MutableState<Boolean>.getHelpBottomSheetOpen() = this.value
fun MutableState<Boolean>.setHelpBottomSheetOpen(isOpen: Boolean) {
  this.value = isOpen
}
