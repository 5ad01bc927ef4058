/*
 * Shows a modal bottom sheet with a question and a Markdown answer, or an error screen in its
 * place. The public composable decides whether the sheet exists at all, from the title and the
 * open flag. The private content composable gets its text and error state from a view model that
 * Koin supplies. Both header buttons and a sheet dismissal report back through onDismissRequest.
 * The caller then has to set isSheetOpen to false to remove the sheet.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceConnectionChargeBottomSheet(
    onNavigateBack: () -> Unit,
    title: String?,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    // A null, empty or whitespace-only title such as "  " returns before anything is composed, so
    // no sheet appears even when isSheetOpen is true.
    if (title.isNullOrBlank()) return
    // The sheet stays in composition only while isSheetOpen is true. A swipe or outside tap only
    // calls onDismissRequest and does not change the flag.
    if (isSheetOpen) {
        // With skipPartiallyExpanded set to true, the sheet has no half-height state, so it opens
        // and hides at full height only.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier.padding(top = TMOTheme.spacing.size20),
            sheetState = sheetState
        ) {
            BottomSheetContent(
                onNavigateBack = onNavigateBack,
                title = title,
                modifier = modifier,
                onDismissRequest = onDismissRequest
            )
        }
    }
}

@Composable
private fun BottomSheetContent(
    onNavigateBack: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    viewModel: DCCBottomSheetViewModel = koinViewModel(),
) {
    // The state is collected only while the lifecycle is at least STARTED. Each new emission
    // recomposes this content.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Copying the error into a local val lets it smart-cast to non-null below. It also means both
    // lambdas capture this same error object.
    val error = uiState.error

    if (error != null) {
        // Both callbacks call resetErrorInfo first. Only the main button then runs the error's
        // optional userAction, and nothing runs if that is null.
        ErrorScreen(
            applicationGlobalError = error,
            buttonAction = {
                viewModel.resetErrorInfo()
                error.userAction?.invoke()
            },
            onNavigateUp = {
                viewModel.resetErrorInfo()
            },
        )
    } else {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The FocusRequester is remembered across recompositions, so the close icon's modifier
            // and the effect use the same instance.
            val focusBound = remember { FocusRequester() }
            // SpaceBetween pushes the two buttons to the edges. When pageTitleLabel is null, the
            // row holds just those two buttons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size4,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size4,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This back-arrow button calls onDismissRequest, the same as the close button. So
                // both header buttons close the sheet in the same way.
                IconButton(onClick =onDismissRequest, content = {
                    Icon(
                        painter = rememberTMOIconPainter(TMOIcon.ARROW_LEFT),
                        contentDescription = "Back",
                        tint = LocalContentColor.current
                    )
                })
                // The header text comes from the view model's content rather than the title
                // parameter. The lambda's title shadows that parameter, so nothing is drawn here
                // until pageTitleLabel is non-null.
                uiState.dccBottomSheetAemContent?.pageTitleLabel?.let { title ->
                    Text(
                        title,
                        style = TMOTheme.types.bodySmNormal,
                        color = colorResource(R.color.ColorChipSelectionRing),
                        modifier = Modifier.semantics(
                            properties = DeviceConnectionChargeBottomSheetBottomSheetContentClosure3x1x1x1
                        ),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold

                    )
                }
                IconButton(onClick = onDismissRequest, content = {
                    Icon(
                        painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                        contentDescription = "Close",
                        modifier = Modifier
                            .size(TMOTheme.spacing.size24)
                            .focusRequester(focusBound),
                    )
                })
                // Move focus to the close button once the sheet content is shown
                LaunchedEffect(Unit) {
                    // The effect keyed on Unit runs once each time this branch enters composition,
                    // after the focusRequester modifier is attached. Leaving the error screen
                    // re-enters the branch and requests focus again.
                    focusBound.requestFocus()
                }
            }
            // Fixed gap between the header row and the question text.
            Spacer(Modifier.height(TMOTheme.spacing.size20))
            // The question and the answer are each optional. A null label is skipped with no
            // placeholder, so the column shrinks to whatever content is present.
            uiState.dccBottomSheetAemContent?.questionLabel?.let { question ->
                Text(
                    question,
                    style = TMOTheme.types.bodySmNormal,
                    color = colorResource(R.color.ColorChipSelectionRing),
                    modifier = Modifier.semantics(
                        properties = DeviceConnectionChargeBottomSheetBottomSheetContentClosure3x2x1
                    ),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    lineHeight = 22.sp,
                )
            }
            // The answer is parsed as Markdown and padded 20 units on the start, top and end
            // sides. Link taps are passed to the given handler.
            uiState.dccBottomSheetAemContent?.answerLabel?.let { answerQuery ->
                MarkdownText(
                    text = answerQuery,
                    modifier = Modifier.padding(
                        start = TMOTheme.spacing.size20,
                        top = TMOTheme.spacing.size20,
                        end = TMOTheme.spacing.size20
                    ),
                    style = TMOTheme.types.bodySmNormal,
                    color = TMOTheme.colors.text_primary,
                    onLinkClicked = DeviceConnectionChargeBottomSheetBottomSheetContentClosure3x3x1
                )
            }
            // Trailing space that keeps the last text clear of the bottom edge of the sheet.
            Spacer(Modifier.height(TMOTheme.spacing.size32))
        }
    }
}
