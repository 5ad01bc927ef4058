/*
 * Renders the business version of the network passport address form. It reuses the shared address
 * content and adds three read-only lines for business name, size and affiliation, all read from
 * the business info view model. Two effects run alongside the content. One seeds the address view
 * model from the business info view model. The other sends an analytics event each time the screen
 * resumes.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoContent
import com.valsaro.giffen.ui.appcommon.account.address.ContactLineContent
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportBusinessInfoViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
fun NetworkPassportBusinessAddressInfoScreen(
    modifier: Modifier,
    accountType: AccountType,
    setTopBar: (bar: GiffenTopBarState) -> Unit,
    businessInfoViewModel: NetworkPassportBusinessInfoViewModel,
    viewModel: NetworkPassportBusinessAddressInfoViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    backClickAction: () -> Unit,
) {
    // Holds the most recent lifecycle event as Compose state, so changing it recomposes the screen
    // and restarts the effect keyed on it.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()

    // The key is a Boolean, so this block runs on first composition and again each time the key
    // flips, to either true or false. It does not run only when the key is true.
    LaunchedEffect(!viewModel.onLoading && viewModel.addressInfoViewState.isAddressEntry) {
        viewModel.initializeState(businessInfoViewModel)
        // Runs after initializeState, so this last name is the one the view model ends up with.
        viewModel.lastName = businessInfoViewModel.contactInfoViewState.lastName.text
    }
    LaunchedEffect(lifecycleState.value) {
        // Only a new ON_RESUME event leads to analytics. Other lifecycle events do nothing here.
        if (lifecycleState.value == Lifecycle.Event.ON_RESUME) {
            // The analytics event is skipped while a full-screen error is on show.
            if(!viewModel.fullScreenErrorState.onShow)
                viewModel.analyticsNetworkPassportBusinessAddressInfo()
        }
    }
    // All three extra lines share the start inset. The second and third add top spacing, and the
    // last also adds bottom spacing. The affiliation line reuses the business size icon.
    AddressInfoContent(
        modifier = modifier,
        accountType = accountType,
        setTopBar = setTopBar,
        viewModel = viewModel,
        onLoading = onLoading,
        onFullScreenError = onFullScreenError,
        otherContent = {
            ContactLineContent(
                modifier = Modifier
                    .padding(start = tmoSpaceB7),
                text = businessInfoViewModel.businessInfoState.businessName.text,
                drawable = R.drawable.ic_business_name_10x18dp
            )
            ContactLineContent(
                modifier = Modifier
                    .padding(start = tmoSpaceB7, top = tmoSpaceB5),
                text = businessInfoViewModel.businessInfoState.businessSize.text,
                drawable = R.drawable.ic_business_size_20x16dp
            )
            ContactLineContent(
                modifier = Modifier
                    .padding(start = tmoSpaceB7, top = tmoSpaceB5, bottom = tmoSpaceB5),
                text = businessInfoViewModel.businessInfoState.businessAffiliationDisplayName.text,
                drawable = R.drawable.ic_business_size_20x16dp
            )
        },
    )
}
