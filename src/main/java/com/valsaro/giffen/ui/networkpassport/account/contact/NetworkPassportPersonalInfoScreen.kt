/*
 * Composes the Network Passport personal info screen by handing the view model's loading flag,
 * error state, contact form state and AEM content to ContactInfoContent, with field edits and
 * submit routed back to the view model. Two effects drive side work: one reinitializes view model
 * state, the other sends screen analytics when the host lifecycle resumes.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoContent
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme

@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun NetworkPassportPersonalInfoScreen(
    modifier: Modifier,
    accountType: AccountType,
    viewModel: NetworkPassportPersonalInfoViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current
    val lifecycleState = lifecycle.lifecycle.observeAsState()

    // Keyed on the negated loading flag, so initializeState runs on first composition and again
    // each time onLoading flips.
    LaunchedEffect(!viewModel.onLoading) {
        viewModel.initializeState()
    }

    LaunchedEffect(lifecycleState.value) {
        // Runs for each new lifecycle event, but only ON_RESUME without a visible full-screen
        // error records analytics, so returning to the screen counts again.
        if (lifecycleState.value == Lifecycle.Event.ON_RESUME && !viewModel.fullScreenErrorState.onShow) {
            viewModel.analyticsNetworkPassportPersonalInfo()
        }
    }

    ContactInfoContent(
        modifier = modifier,
        accountType = accountType,
        onLoading = onLoading,
        onFullScreenError = onFullScreenError,
        fullScreenErrorState = viewModel.fullScreenErrorState,
        isLoading = viewModel.onLoading,
        contactInfoViewState = viewModel.contactInfoViewState,
        onFieldValueChange = viewModel::onFieldValueChange,
        content = viewModel.aemContent,
        updatePersonalInfo = viewModel::updatePersonalInfo,
        additionalContent = null,
    )
}

@Preview(showBackground = true)
@Composable
fun ContactInfoContentScreenPreview() {
    GiffenTmoTheme {
    }
}
