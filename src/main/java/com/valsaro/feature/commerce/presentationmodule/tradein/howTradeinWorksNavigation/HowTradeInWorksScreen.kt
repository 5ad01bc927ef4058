/*
 * Renders the trade-in explainer screen, choosing between an error screen, a loading spinner and
 * the content from the view model's state. HowTradeInWorksRoute collects HowTradeInWorksUiState
 * from the view model and turns the screen's callbacks into view-model calls.
 * HowTradeInWorksScreen is stateless: whether the first segment option is selected decides whether
 * the send-it-in section or the go-in-store section is drawn. Link clicks inside markdown
 * subtitles go back through the route as web-view load events with fixed labels. Error info,
 * loading flag, content and options all come from the one state object, so every change to it
 * recomposes the whole tree.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.SegmentControlGroup
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * Stateful entry point: it owns the view model, obtained from Koin unless one is passed in, and is
 * the only place here that calls it.
 */
@Composable
fun HowTradeInWorksRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: HowTradeInWorksViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED (the library default), so emissions
    // made while the screen is in the background are not drawn until it resumes.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // A non-null error wins over both loading and content. Both error callbacks clear the error
    // first, so the next state shows the spinner or the content again. The button also runs the
    // error's optional userAction after the reset.
    uiState.error?.let { errorInfo ->
        ErrorScreen(buttonAction = {
            model.resetErrorInfo()
            errorInfo.userAction?.invoke()
        }, onNavigateUp = {
            model.resetErrorInfo()
        }, applicationGlobalError = errorInfo
        )
    } ?: run {
        // Checked only when there is no error, so a state that has both an error and isLoading
        // shows the error screen.
        if (uiState.isLoading) {
            LoadingSpinner(
                modifier = Modifier
                    .testTag("loadingSpinner")
                    .clearAndSetSemantics {}
            )
        } else
            CommerceSurface {
                // The two link callbacks send fixed labels rather than the clicked URL. The
                // transfer link picks one of two labels from the Boolean that the screen derives
                // from the URL.
                HowTradeInWorksScreen(
                    onClose = { onClose() },
                    uiState = uiState,
                    modifier = modifier,
                    onOptionSelected = { option: TextOption ->
                        model.onsOptionSelect(option)
                    },
                    howToBackupMyDeviceWebLinkClicked = {
                        model.onRenderPageWebViewLoadEvent("How to back up my device")
                    },
                    howToTransferWebLinkClicked = { isNewDevice: Boolean ->
                        model.onRenderPageWebViewLoadEvent(if (isNewDevice) "How to set up a new phone" else "How to transfer my content")
                    },
                )
            }
    }
}


/**
 * Draws nothing at all, not even the top bar, while howTradeInWorksScreenContent is null. All user
 * actions leave through the three callbacks plus onClose.
 */
@Composable
fun HowTradeInWorksScreen(
    onClose: () -> Unit,
    uiState: HowTradeInWorksUiState,
    modifier: Modifier = Modifier,
    onOptionSelected: (TextOption) -> Unit,
    howToBackupMyDeviceWebLinkClicked: () -> Unit,
    howToTransferWebLinkClicked: (Boolean) -> Unit,
) {
    // The outer column uses a plain Modifier, so the caller's modifier does not reach the top bar.
    uiState.howTradeInWorksScreenContent?.let { howTradeInWorksScreenContent ->
        Column(modifier = Modifier, Arrangement.Top, Alignment.Start) {
            CommerceTopAppBar(
                modifier = Modifier.semantics {},
                title = howTradeInWorksScreenContent.screenTitle,
                navigationIcon = CommerceAppBarNavIcon.CLOSE,
                onNavigationIconPressed = onClose,
            )
            // The caller-supplied modifier is applied here, with the 20-step padding added after
            // it, so it affects only the body below the app bar.
            Column(
                modifier = modifier.padding(TMOTheme.spacing.size20),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            ) {
                // With null textOptions no segment control is shown, but the body below is still
                // drawn.
                uiState.textOptions?.let { options ->
                    SegmentControlGroup(modifier = Modifier.fillMaxWidth(), labels = options, onOptionSelected = onOptionSelected)
                }
                // Only a selected first option shows the send-it-in section. Null options, null
                // items or an unselected first item all make the comparison false (for example,
                // null == true is false), so the go-in-store section is shown by default.
                if (uiState.textOptions?.items?.first()?.isSelected == true) {
                    // Marked as a heading so screen readers can jump to it; its spoken description
                    // is the same title string.
                    Text(modifier = Modifier.padding(top = TMOTheme.spacing.size24)
                        .semantics {
                            heading()
                            contentDescription = howTradeInWorksScreenContent.sendItInSection.sendItInTitle
                        },
                        text = howTradeInWorksScreenContent.sendItInSection.sendItInTitle,
                        style = TMOTheme.types.headlineXsStrong,
                    )
                    // A blank subtitle is skipped entirely rather than leaving an empty Text that
                    // takes up space.
                    if (howTradeInWorksScreenContent.sendItInSection.sendItInSubTitle.isNotBlank()) {
                        Text(
                            modifier = Modifier.semantics { contentDescription = howTradeInWorksScreenContent.sendItInSection.sendItInSubTitle },
                            text = howTradeInWorksScreenContent.sendItInSection.sendItInSubTitle,
                            style = TMOTheme.types.bodyMdNormal,
                        )
                    }
                    // Each entry in sendItInDetails becomes its own title and markdown-subtitle
                    // pair, in list order.
                    for (sendItInDetails in howTradeInWorksScreenContent.sendItInSection.sendItInDetails) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacing.size24)
                                    .semantics {
                                        role = Role.Button
                                        contentDescription = sendItInDetails.title
                                    },
                                text = sendItInDetails.title,
                                style = TMOTheme.types.bodyMdStrong,
                            )
                            // Any link in these subtitles reports only whether its URL contains
                            // the new-phone setup fragment; every other URL gives false, which the
                            // route maps to the content-transfer label.
                            MarkdownText(
                                modifier = Modifier
                                    .padding(start = TMOTheme.spacing.size20)
                                    .semantics {
                                        // Screen readers get the string form of the parsed
                                        // markdown instead of the raw subtitle text.
                                        contentDescription = getMarkdownFromString(sendItInDetails.subTitle).toString()
                                    },
                                text = sendItInDetails.subTitle,
                                style = TMOTheme.types.bodyXsNormal,
                                color = TMOTheme.colors.text_primary,
                                linkColor = TMOTheme.colors.brand.primary400,
                                onLinkClicked = {
                                    // Tells the handler whether the new-phone setup link was clicked
                                    howToTransferWebLinkClicked(it.contains("set-up-a-new-t-mobile-phone"))
                                },
                                tag = "URL",
                            )
                        }
                    }
                } else {
                    // Unlike the send-it-in title, this title has no heading semantics or explicit
                    // content description.
                    Text(modifier = Modifier.padding(top = TMOTheme.spacing.size24).semantics {},
                        text = howTradeInWorksScreenContent.goInStoreSection.goInStoreTitle,
                        style = TMOTheme.types.headlineXsStrong,
                    )
                    // Same title-plus-markdown layout as the send-it-in entries, repeated once per
                    // goInStoreDetails item.
                    for (goInStoreDetails in howTradeInWorksScreenContent.goInStoreSection.goInStoreDetails) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacing.size24)
                                    .semantics {
                                        role = Role.Button
                                        contentDescription = goInStoreDetails.title
                                    },
                                text = goInStoreDetails.title,
                                style = TMOTheme.types.bodyMdStrong,
                            )
                            // Every link in any store-detail subtitle triggers the backup-device
                            // event, whatever URL was clicked.
                            MarkdownText(
                                modifier = Modifier
                                    .padding(start = TMOTheme.spacing.size20)
                                    .semantics {
                                        contentDescription = getMarkdownFromString(goInStoreDetails.subTitle).toString()
                                    },
                                text = goInStoreDetails.subTitle,
                                style = TMOTheme.types.bodyXsNormal,
                                color = TMOTheme.colors.text_primary,
                                linkColor = TMOTheme.colors.brand.primary400,
                                onLinkClicked = {
                                    howToBackupMyDeviceWebLinkClicked()
                                },
                                tag = "URL",
                            )
                        }
                    }
                    // Shaded panel below the store details; the background comes after the top
                    // padding in the chain, so the gap above the panel stays unshaded.
                    Column(
                        modifier = Modifier
                            .padding(top = TMOTheme.spacing.size24)
                            .background(TMOTheme.colors.brand.grayscale200),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(TMOTheme.spacing.size20),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Image(
                                painter = painterResource(com.valsaro.core.designsystem.R.drawable.tdds_icon_store_filled),
                                contentDescription = "image description",
                                contentScale = ContentScale.None,
                                modifier = Modifier.semantics {}
                            )
                            // No onLinkClicked is passed here, unlike the detail subtitles, so
                            // clicks on the find-store links do not reach the view model through
                            // this screen.
                            MarkdownText(
                                modifier = Modifier
                                    .padding(start = TMOTheme.spacing.size12),
                                text = howTradeInWorksScreenContent.goInStoreSection.findStore,
                                style = TMOTheme.types.bodyXsNormal,
                                tag = "URL",
                                color = TMOTheme.colors.text_primary,
                                linkColor = if (isSystemInDarkTheme()) {
                                    // In dark theme the link uses the lighter primary200, while
                                    // every other link on this screen always uses primary400.
                                    TMOTheme.colors.brand.primary200
                                } else {
                                    // Light-theme link colour, the same as the detail subtitles.
                                    TMOTheme.colors.brand.primary400
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
