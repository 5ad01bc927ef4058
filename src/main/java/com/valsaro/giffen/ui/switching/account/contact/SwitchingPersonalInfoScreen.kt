/*
 * Composable screen for editing personal contact details during switching. It passes the view
 * model's state, content and callbacks into the shared ContactInfoContent form. Two effects run
 * alongside the form: one re-initialises view model state, and the other sends page analytics when
 * the screen resumes.
 */
package com.valsaro.giffen.ui.switching.account.contact

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoContent
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

@SuppressLint("VisibleForTests")
@ExperimentalFoundationApi
@Composable
@ExperimentalComposeUiApi
fun SwitchingPersonalInfoScreen(
    modifier: Modifier,
    viewModel: SwitchingPersonalInfoViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    accountType: AccountType,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val lifecycleState by lifecycle.observeAsState()
    // The key is the negated loading flag, so initializeState runs on first composition and again
    // each time onLoading flips, in either direction.
    LaunchedEffect(key1 = !viewModel.onLoading) {
        viewModel.initializeState()
    }
    LaunchedEffect(lifecycleState) {
        // This effect reruns on each lifecycle event, but analytics are sent only on ON_RESUME and
        // only while no full-screen error is shown.
        if (lifecycleState == Lifecycle.Event.ON_RESUME &&
            !viewModel.fullScreenErrorState.onShow
        ) {
            viewModel.analyticsSwitchingPersonalInfo()
        }
    }

    // Additional content is passed as null, so this screen shows no extra section.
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
        additionalContent = null
    )
}
