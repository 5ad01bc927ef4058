/*
 * Connects an eligibility-check view model to its host screen and to a modal bottom sheet. Effects
 * keyed on view-model values pass the loading flag and the full-screen error state up to the host,
 * and send analytics on each resume while no error is shown. On every recomposition the screen
 * publishes a top bar whose close icon and visibility follow the bottom sheet. The sheet shows a
 * title and a description read from view-model content.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.ui.appcomponent.BottomSheetTopBarState
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.ModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import kotlinx.coroutines.launch

@Composable
fun EligibleCheckScreen(
    modifier: Modifier,
    eligibleCheckViewModel: EligibleCheckViewModel,
    setTopBar: (GiffenTopBarState) -> Unit,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Holds the latest lifecycle event, so the tracking effect below runs again each time the
    // event changes and acts only when it is ON_RESUME.
    val state = lifecycle.observeAsState()

    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded set, the sheet only moves between Hidden and Expanded, so checking for
    // Expanded below covers every visible state.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Keyed on the flag's value, so the host is told once on first composition and again only when
    // the flag changes.
    LaunchedEffect(eligibleCheckViewModel.onLoading) {
        onLoading(eligibleCheckViewModel.onLoading)
    }
    // Keyed on onShow alone, so changes to other fields of the error state are not resent unless
    // onShow also changes.
    LaunchedEffect(eligibleCheckViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(eligibleCheckViewModel.fullScreenErrorState)
    }

    //Track screen view
    LaunchedEffect(state.value) {
        if (state.value == Lifecycle.Event.ON_RESUME) {
            // Analytics are skipped while the full-screen error covers the screen.
            if (eligibleCheckViewModel.fullScreenErrorState.onShow.not()) {
                eligibleCheckViewModel.analyticsCheckEligible()
            }
        }
    }

    // Reads targetValue, so the top bar switches as soon as the sheet starts moving toward
    // Expanded. derivedStateOf triggers recomposition only when the boolean flips.
    val bottomSheetExpandedState by remember {
        derivedStateOf {
            bottomSheetState.targetValue == ModalBottomSheetValue.Expanded
        }
    }
    // Top bar follows the bottom sheet's expanded state
    setTopBar(
        GiffenTopBarState(
            bottomSheetTopBarState = BottomSheetTopBarState(
                isBottomSheetVisible = bottomSheetExpandedState,
                onIconCloseClick = {
                    coroutineScope.launch(
                        block = EligibleCheckScreenEligibleCheckScreenClosure4x1(bottomSheetState)
                    )
                })
        )
    )
    // A null aemContent gives empty title and description strings, so the sheet still renders,
    // with blank text.
    com.valsaro.giffen.ui.appcomponent.ModalBottomSheet(
        sheetState = bottomSheetState,
        sheetContent = {
            EligibleCheckBSContent(
                modifier = modifier.fillMaxSize(),
                title = eligibleCheckViewModel.eligibleCheckState.aemContent?.bottomSheetTitle
                    ?: "",
                desc = eligibleCheckViewModel.eligibleCheckState.aemContent?.bottomSheetDesc ?: ""
            )
        },
        content = {
            val layoutModifier = modifier.fillMaxSize()
            ConstraintLayout(
                modifier = layoutModifier,
            ) {
            }
        }
    )

}

/**
 * Stacks a title and a description, with spacing of B7 above, B5 between them and a fixed 80dp
 * below.
 */
@Composable
fun EligibleCheckBSContent(
    modifier: Modifier = Modifier,
    title: String,
    desc: String,
) {
    // Horizontal padding is added after the caller's modifier, so it insets the text inside
    // whatever size the caller sets.
    Column(modifier = modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7)) {
        Spacer(modifier = Modifier.height(tmoSpaceB7))
        Text(
            text = title,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        Text(
            text = desc,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(80.dp))
    }
}
