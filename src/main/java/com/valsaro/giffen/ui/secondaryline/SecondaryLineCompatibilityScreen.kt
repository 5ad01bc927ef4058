/*
 * Draws the secondary-line compatibility page from the view model's view state and relays its
 * loading and full-screen error flags to the caller through callbacks. The page stacks a
 * scrollable image-and-text column above a primary button, and the click handlers come from
 * closure classes built from the view model. One local Boolean state, shared by the help link's
 * handler and the sheet's dismiss callback, decides whether a modal bottom sheet of FAQ questions
 * and answers is shown.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.TransferFAQAEMContent
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun SecondaryLineCompatibilityScreen(modifier: Modifier,
                                     secondaryLineCompatibilityViewModel: SecondaryLineCompatibilityViewModel,
                                     onLoading: (Boolean)-> Unit,
                                     onFullScreenError: (FullScreenErrorState)-> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the loading flag, so the caller hears the value on first composition and again only
    // when it changes, not on every recomposition.
    LaunchedEffect(secondaryLineCompatibilityViewModel.onLoading) {
        onLoading(secondaryLineCompatibilityViewModel.onLoading)
    }
    // Keyed on onShow alone, so changes to other fields of the error state do not call
    // onFullScreenError again unless onShow also changes.
    LaunchedEffect(secondaryLineCompatibilityViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(secondaryLineCompatibilityViewModel.fullScreenErrorState)
    }
    // The state object itself is handed to the help link's click handler
    val helpBottomSheetOpenState = remember { mutableStateOf(false)}
    // The delegated var reads and writes the same state as the holder above, so a write through
    // either one recomposes this screen.
    var helpBottomSheetOpen by helpBottomSheetOpenState
    // The caller's modifier comes first in the chain, then fill and gradient are added, so the
    // ConstraintLayout takes the caller's modifiers plus the full-size gradient.
    val background = modifier
        .fillMaxSize()
        .giffenVerticalGradient()

    ConstraintLayout(modifier = background ) {
        // Destructuring gives exactly two references, one for the content column and one for the
        // button.
        val (titleColumn, button) = createRefs()

        // The column scrolls when its content is taller than the space its constraints leave, and
        // those constraints come from a closure that is given the button reference.
        Column( modifier = Modifier.fillMaxWidth()
            .verticalScroll(state = rememberScrollState())
            .constrainAs(titleColumn, SecondaryLineCompatibilityScreenSecondaryLineCompatibilityScreenClosure3x1x1(button))
            , verticalArrangement = Arrangement.Top
            , horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(painter = painterResource(id = R.drawable.image_secondary_line_found_200dp),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            Column( modifier = Modifier
                .padding(horizontal = 46.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                Text(
                    text = secondaryLineCompatibilityViewModel.secondaryLineCompatibilityViewState.pageTitle,
                    style = MaterialTheme.typography.displaySmall,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                Text(
                    text = secondaryLineCompatibilityViewModel.secondaryLineCompatibilityViewState.pageSubTitle,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                // align overrides the enclosing column's Start alignment for this row only, and
                // Role.Button makes accessibility services announce the whole row as a button.
                Row( modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        role = Role.Button,
                        onClick = SecondaryLineCompatibilityScreenSecondaryLineCompatibilityScreenClosure3x2x1x1(
                            coroutineScope,
                            secondaryLineCompatibilityViewModel,
                            helpBottomSheetOpenState
                        )
                    )
                    , horizontalArrangement = Arrangement.Center
                    , verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = secondaryLineCompatibilityViewModel.secondaryLineCompatibilityViewState.linkText,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The icon has no description, so the row is read out by its link text alone.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }
        }

        // Unlike the column's constraint closure, this one takes no reference, and the click
        // closure receives only the view model.
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(tmoSpaceB5)
                .constrainAs(button, SecondaryLineCompatibilityScreenSecondaryLineCompatibilityScreenClosure3x3)
                , text = secondaryLineCompatibilityViewModel.secondaryLineCompatibilityViewState.buttonText
            , onClick = SecondaryLineCompatibilityScreenSecondaryLineCompatibilityScreenClosure3x4(
                secondaryLineCompatibilityViewModel
            )
        )
    }
    // The sheet is only in the composition while the flag is true, and dismissing it sets the flag
    // back to false, which removes it. Its sheet state is remembered inside this branch, so each
    // opening starts with a new state, and skipPartiallyExpanded makes it open fully expanded.
    if(helpBottomSheetOpen) {
        ProspectModalBottomSheet(
            onDismissRequest = {
                helpBottomSheetOpen = false
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            SecondaryLineCompatibilityBSContent (
                content = secondaryLineCompatibilityViewModel.secondaryLineCompatibilityViewState.transferFAQAemContent
            )
        }
    }
}

/**
 * Lays out the FAQ sheet as a title followed by two question-and-answer pairs. When content or any
 * single field is null, orEmpty turns it into an empty string, so every element still renders,
 * just without text. Spacing is tmoSpaceB4 between a question and its answer and tmoSpaceB6
 * between the two pairs.
 */
@Composable
fun SecondaryLineCompatibilityBSContent(content: TransferFAQAEMContent?){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TmoBottomSheetContentTitle(
            title = content?.title.orEmpty()
        )

        Text(
            text = content?.question1.orEmpty(),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(
            text = content?.answer1.orEmpty(),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(tmoSpaceB6))

        Text(
            text = content?.question2.orEmpty(),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(
            text = content?.answer2.orEmpty(),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Start
        )
    }
}
