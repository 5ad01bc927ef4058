/*
 * Shows the Network Passport address info screen by passing layout, top bar, loading and error
 * callbacks to AddressInfoContent. Two effects keep it in step: one seeds the address view model
 * from the personal info view model, and one logs analytics on each resume.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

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
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportPersonalInfoViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

/**
 * Address Info Screen.
 *
 * @param viewModel - Address Info ViewModel
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
@ExperimentalComposeUiApi
fun NetworkPassportAddressInfoScreen(
    modifier: Modifier,
    accountType: AccountType,
    setTopBar: (GiffenTopBarState) -> Unit,
    personalInfoViewModel: NetworkPassportPersonalInfoViewModel,
    viewModel: NetworkPassportAddressInfoViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    backClickAction: () -> Unit,
) {
    // Latest lifecycle event of the hosting owner, read as Compose state so the second effect
    // restarts on every change.
    val lifeCycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()

    // Runs on first composition and again each time this key flips, whether loading finishes
    // during address entry or either condition later turns false.
    LaunchedEffect(
        !viewModel.onLoading &&
                viewModel.addressInfoViewState.isAddressEntry,
    ) {
        viewModel.run {
            initializeState(personalInfoViewModel)
            // Copies the last name held by the personal info view model, after initialization.
            lastName = personalInfoViewModel.contactInfoViewState.lastName.text
        }
    }

    LaunchedEffect(lifeCycleState.value) {
        // Skipped while a full-screen error is shown, so resumes under an error page are not
        // logged.
        if (lifeCycleState.value == Lifecycle.Event.ON_RESUME && !viewModel.fullScreenErrorState.onShow) {
            viewModel.analyticsNetworkPassportAddressInfo()
        }
    }
    AddressInfoContent(
        modifier = modifier,
        accountType = accountType,
        setTopBar = setTopBar,
        viewModel = viewModel,
        onLoading = onLoading,
        onFullScreenError = onFullScreenError,
    ) {
    }
}
