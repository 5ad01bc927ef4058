/*
 * Shows how trade-in works, switching between a send-it-in section and a go-in-store section with
 * a segment control. HowTradeInWorksRoute collects the view model's UI state and picks one of
 * three views: an error screen when an error is set, a spinner while loading, or else the content
 * screen inside a CommerceSurface. A tap on an option goes from SegmentControlGroup through
 * onOptionSelected to viewModel.onsOptionSelect, and the state it emits recomposes the screen with
 * the other section.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.SegmentControlGroup
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel

@Composable
fun HowTradeInWorksRoute(onClose: () -> Unit, modifier: Modifier = Modifier, viewModel: HowTradeInWorksViewModel = koinViewModel()) {
    // Collection follows the lifecycle, so state is gathered only while the lifecycle is at least
    // STARTED, and the last value is kept for recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Copying the error into a local val lets it be smart-cast to non-null in the branch and
    // lambdas below, which the delegated uiState property cannot be.
    val errorDetails = uiState.error
    // Branch order sets priority: an error wins even when isLoading is also true, and content
    // shows only when neither applies.
    when {
        // The button clears the error before running the error's optional userAction; the captured
        // errorDetails still holds that action after the reset. Navigating up only clears the
        // error, so the route falls through to loading or content.
        errorDetails != null -> ErrorScreen(
            buttonAction = {
                viewModel.resetErrorInfo()
                errorDetails.userAction?.invoke()
            },
            onNavigateUp = { viewModel.resetErrorInfo() },
            applicationGlobalError = errorDetails,
        )

        uiState.isLoading -> {
            // clearAndSetSemantics with an empty block hides the spinner's semantics from
            // accessibility services.
            LoadingSpinner(
                modifier = Modifier
                    .testTag("loadingSpinner")
                    .clearAndSetSemantics {},
            )
        }

        else -> {
            CommerceSurface {
                HowTradeInWorksScreen(
                    onClose = { onClose() },
                    uiState = uiState,
                    modifier = modifier,
                ) { option -> viewModel.onsOptionSelect(option) }
            }
        }
    }
}

@Composable
fun HowTradeInWorksScreen(
    onClose: () -> Unit,
    uiState: HowTradeInWorksUiState,
    modifier: Modifier = Modifier,
    onOptionSelected: (item: TextOption) -> Unit,
) {
    // When no content is present, nothing renders at all, not even the app bar with its close
    // button.
    uiState.howTradeInWorksScreenContent?.let { content ->
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CommerceTopAppBar(
                title = content.screenTitle,
                modifier = modifier,
                navigationIcon = CommerceAppBarNavIcon.CLOSE,
                onNavigationIconPressed = onClose,
            )
            // The caller's modifier is applied to both the app bar and this inner column, so
            // anything the caller sets appears on each of them.
            Column(modifier = modifier.padding(TMOTheme.spacing.size20), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The segment control appears only when options exist. When they are null the
                // store section still shows, because the flag below falls back to false.
                uiState.textOptions?.let { options ->
                    SegmentControlGroup(
                        textOptions = options,
                        onOptionSelected = onOptionSelected,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                // Only the first option decides the section. With two options where the second is
                // selected, this yields false and the store section shows. Null options or items
                // also yield false.
                val isSendItInOptionSelected = uiState.textOptions?.items?.first()?.isSelected ?: false

                // This check and the negated one below are mutually exclusive, so exactly one
                // section renders on each composition.
                if (isSendItInOptionSelected) {
                    Text(
                        modifier = Modifier.padding(top = TMOTheme.spacing.size24),
                        text = content.sendItInSection.sendItInTitle,
                        style = TMOTheme.types.headlineXsStrong,
                    )

                    // A blank subtitle, empty or whitespace only, is skipped so no empty text line
                    // takes up space.
                    if (content.sendItInSection.sendItInSubTitle.isNotBlank()) {
                        Text(
                            modifier = Modifier,
                            text = content.sendItInSection.sendItInSubTitle,
                            style = TMOTheme.types.bodyMdNormal,
                        )
                    }

                    // Each detail is a bold title spaced from the item above, then its subtitle
                    // indented from the start; an empty list leaves only the heading.
                    content.sendItInSection.sendItInDetails.forEach {
                        Text(
                            modifier = Modifier.padding(top = TMOTheme.spacing.size24),
                            text = it.title,
                            style = TMOTheme.types.bodyMdStrong,
                        )
                        Text(
                            modifier = Modifier.padding(start = TMOTheme.spacing.size20),
                            text = it.subTitle,
                            style = TMOTheme.types.bodyMdNormal,
                        )
                    }
                }

                if (!isSendItInOptionSelected) {
                    Text(
                        modifier = Modifier.padding(top = TMOTheme.spacing.size24),
                        text = content.goInStoreSection.goInStoreTitle,
                        style = TMOTheme.types.headlineXsStrong,
                    )

                    content.goInStoreSection.goInStoreDetails.forEach {
                        Text(
                            modifier = Modifier.padding(top = TMOTheme.spacing.size24),
                            text = it.title,
                            style = TMOTheme.types.bodyMdStrong,
                        )
                        Text(
                            modifier = Modifier.padding(start = TMOTheme.spacing.size20),
                            text = it.subTitle,
                            style = TMOTheme.types.bodyMdNormal,
                        )
                    }

                    // Padding comes before background in the chain, so the top gap stays unshaded
                    // and only the callout box gets the gray fill.
                    Column(
                        modifier = Modifier
                            .padding(top = TMOTheme.spacing.size24)
                            .background(TMOTheme.colors.brand.grayscale200),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                TMOTheme.spacing.size20,
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // ContentScale.None draws the store icon at its own size without
                            // scaling it.
                            Image(
                                painter = painterResource(id = R.drawable.tdds_icon_store_filled),
                                contentDescription = "image description",
                                contentScale = ContentScale.None,
                            )
                            Column {
                                Text(
                                    modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                                    text = content.goInStoreSection.visitStore,
                                    style = TMOTheme.types.bodySmStrong,
                                )
                                // The link colour follows the system dark setting, not the app
                                // theme: primary200 when the system is dark and primary400
                                // otherwise.
                                Text(
                                    modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                                    text = content.goInStoreSection.findStore,
                                    style = TMOTheme.types.bodyXsNormal,
                                    color = if (isSystemInDarkTheme()) TMOTheme.colors.brand.primary200 else TMOTheme.colors.brand.primary400,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
