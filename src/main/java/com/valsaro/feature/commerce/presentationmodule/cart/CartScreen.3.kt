package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils.formatPhoneNumber

@Composable
fun CartHeader(uiState:CartUiState,
    modifier: Modifier = Modifier) {
    // Computed outside the Text so its semantics block reads a plain String; it picks the same
    // eSIM or pSIM label the visible text below uses, falling back to an empty string when content
    // is missing.
    val newLineLabelContentDescription: String =
        if (isTheFlowOfESIM(uiState))
            uiState.cartScreenContent?.addALineFlow?.eSimDevice?.newLineLabel.orEmpty()
        else
            uiState.cartScreenContent?.addALineFlow?.pSimDevice?.newLineLabel.orEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        // Merging descendants lets the line name and its second row be read as one accessibility
        // node, while the due-today Text outside this Column stays separate.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { })
        {
            // Add-a-line carts have no existing line yet, so the header shows the configured
            // new-line label instead of a line from linesList.
            if (uiState.transactionCode == TransactionCode.ADDALINE) {
                uiState.cartScreenContent?.let {
                    Text(
                        text = if (isTheFlowOfESIM(uiState)) {
                            it.addALineFlow.eSimDevice.newLineLabel
                        } else {
                            it.addALineFlow.pSimDevice.newLineLabel
                        },
                        modifier = Modifier
                            .padding(bottom = TMOTheme.spacing.size4)
                            .testTag("deviceLineName")
                            .semantics(mergeDescendants = false) {
                                contentDescription = newLineLabelContentDescription
                            },
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.headlineXsStrong,
                    )
                }
            } else {
                // first() throws NoSuchElementException on an empty list, so this null-safe chain
                // only covers a null list or null element, not an empty one; a null lineName shows
                // no name row.
                uiState.linesList?.first()?.lineName?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(bottom = TMOTheme.spacing.size4)
                            .testTag("deviceLineName")
                            .semantics(mergeDescendants = false) {
                                contentDescription = it
                            },
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.headlineXsStrong,
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This builds a modifier and discards it, so it has no effect on the Row's layout;
                // the Row takes only the arguments above.
                modifier.fillMaxWidth()
                if (uiState.transactionCode == TransactionCode.ADDALINE) {
                    // If device is pSIM
                    if (uiState.device?.simType?.uppercase() == "PSIM") {
                        uiState.cartScreenContent?.let {
                            Text(
                                text = it.addALineFlow
                                    .pSimDevice
                                    .physicalSimCardLabel,
                                modifier = Modifier
                                    .testTag("deviceLineNumber")
                                    .semantics(mergeDescendants = false) {
                                        contentDescription = it.addALineFlow
                                            .pSimDevice
                                            .physicalSimCardLabel
                                    },
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodyMdNormal,
                            )
                        }
                    } else {
                        uiState.cartScreenContent?.let {
                            Text(
                                text = it.addALineFlow
                                    .eSimDevice
                                    .activatingByESimLabel,
                                modifier = Modifier
                                    .testTag("activatingByESim")
                                    .semantics(mergeDescendants = false) {
                                        contentDescription = it.addALineFlow
                                            .eSimDevice
                                            .activatingByESimLabel
                                    },
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodyMdNormal,
                            )
                        }
                    }
                } else {
                    // The number comes from linesList, yet the row appears only while
                    // cartScreenContent is non-null, so content loading gates the phone number as
                    // well.
                    uiState.cartScreenContent?.let {
                        Text(
                            text = formatPhoneNumber(
                                uiState.linesList?.first()?.phoneNumber ?: ""
                            ),
                            modifier = Modifier
                                .testTag("activatingByESim")
                                .semantics(mergeDescendants = false) {
                                    contentDescription = formatPhoneNumber(
                                        uiState.linesList?.first()?.phoneNumber ?: ""
                                    )
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdNormal,
                        )
                    }
                }
            }
        }

        uiState.cartScreenContent?.let {
            Text(
                modifier = Modifier
                    .weight(.2f)
                    .testTag("dueTodayText")
                    .semantics(mergeDescendants = false) {
                        contentDescription = it.dueTodayLabel
                    },
                text = it.dueTodayLabel,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong,
                textAlign = TextAlign.End
            )
        }
    }
}
