/*
 * Hosts the switching flow's address screen: it renders the shared AddressInfoContent with the
 * caller's callbacks, asks the view model to initialize its state, and reports an analytics event
 * on lifecycle resume. Lifecycle events arrive as observed state, so the resume effect re-runs for
 * each new event.
 */
package com.valsaro.giffen.ui.switching.account.address

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoContent
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun SwitchingAddressInfoScreen(
  modifier: Modifier,
  accountType: AccountType,
  setTopBar: (GiffenTopBarState) -> Unit,
  viewModel: SwitchingAddressInfoViewModel,
  onLoading: (Boolean) -> Unit,
  onFullScreenError: (FullScreenErrorState?) -> Unit,
  backClickAction: () -> Unit,
  creditChecked: Boolean
) {

  // Observe Lifecycle Events (ON_PAUSE, ON_RESUME, DESTROY, etc)
  val lifecycleOwner = LocalLifecycleOwner.current
  val lifecycleState = lifecycleOwner.lifecycle.observeAsState()

  val onShow = viewModel.onLoading
  // The key is the negated onLoading value, so initializeState runs on first composition and again
  // whenever that value flips between recompositions.
  LaunchedEffect(onShow.not()) {
    viewModel.initializeState()
  }

  // Launched Effects
  LaunchedEffect(lifecycleState.value) {
    when (lifecycleState.value) {
      Lifecycle.Event.ON_PAUSE -> { }
      Lifecycle.Event.ON_RESUME -> {
        // Resume analytics are skipped while the full-screen error is showing; otherwise the entry
        // flag and credit-check result are sent.
        if (!viewModel.fullScreenErrorState.onShow) {
          viewModel.analyticsSwitchingAddressInfo(viewModel.isEntry, creditChecked)
        }
      }
      Lifecycle.Event.ON_STOP -> { }
      else -> { } // Ignore Other Lifecycle Steps
    }
  }

  // Credit-check status is forwarded as isCreditCheck, and the trailing lambda does nothing.
  AddressInfoContent(
    modifier = modifier,
    accountType = accountType,
    setTopBar = setTopBar,
    viewModel = viewModel,
    onLoading = onLoading,
    onFullScreenError = onFullScreenError,
    isCreditCheck = creditChecked
  ) { }
}
