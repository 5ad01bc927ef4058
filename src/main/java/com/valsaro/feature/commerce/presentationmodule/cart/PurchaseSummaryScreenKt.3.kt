package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

@Composable
@Suppress("LongMethod")
fun SimDeviceDetailsCell(psUiState: PurchaseSummaryUiState, uiState: CartUiState) {
    val deviceName = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.deviceSection?.deviceLabel
    // The sim type is compared in upper case, so "esim", "eSim" and "ESIM" all pick the eSIM
    // label, and any other value or a null device picks the physical card shipping label.
    val deviceStorage = if (uiState.device?.simType?.uppercase() == "ESIM") {
        psUiState
            .purchaseSummaryScreenAemContent
            ?.addALineFlow
            ?.deviceSection
            ?.eSimLabel
    } else {
        psUiState
            .purchaseSummaryScreenAemContent
            ?.addALineFlow
            ?.shippingPhysicalCardLabel
    }
    // The placeholder is filled with the label text itself
    val imeiLabel = psUiState
        .purchaseSummaryScreenAemContent
        ?.addALineFlow
        ?.deviceSection
        ?.imeiLabel
        ?.let { label ->
            label.replace(
                oldValue = "%@",
                newValue = label
            )
        }
    // This one string is the accessibility description for the whole device block. The parts are
    // joined with single spaces in a fixed order: description, name, storage, IMEI label, IMEI
    // number.
    val devicesContentDescription =
        psUiState.purchaseSummaryScreenAemContent?.descriptionLabel + " " +
                deviceName + " " +
                deviceStorage + " " +
                imeiLabel + " " +
                uiState.imeiNumber
    // The three columns split the width 50/25/25. The device details get half, and the monthly
    // price and due-today amounts get a quarter each.
    Row(
        Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(weight = .50f)
                .padding(
                    start = TMOTheme.spacing.size8
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Setting contentDescription on the row gives screen readers the combined text from
            // above for this group.
            Row(
                modifier = Modifier.semantics {
                    contentDescription = devicesContentDescription
                }.padding(
                    horizontal = TMOTheme.spacing.size8,
                    vertical = TMOTheme.spacing.size8
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed-width box keeps the text column starting at the same offset whether or
                // not the image loads.
                Box(
                    modifier = Modifier
                        .width(TMOTheme.spacing.size80),
                    contentAlignment = Alignment.Center
                ) {
                    // The thumbnail is capped at 60dp on both axes so a large remote image cannot
                    // push the text column aside.
                    CommerceAsyncImage(
                        url = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.imageUrl,
                        contentDescription = "device thumbnail",
                        imageModifier = Modifier
                            .height(60.dp)
                            .width(60.dp)
                            .widthIn(max = 60.dp)
                            .padding(end = TMOTheme.spacing.size4)
                    )
                }
                Column(
                    modifier = Modifier.padding(vertical = TMOTheme.spacing.size4),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The name and storage lines are each left out entirely when their label is
                    // null, and the column closes up around them.
                    deviceName?.let {
                        Text(
                            text = it,
                            modifier = Modifier.testTag(tag = "cartItemModel"),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                    deviceStorage?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(vertical = TMOTheme.spacing.size4)
                                .testTag(tag = "cartItemColorAndMemory"),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmRegular
                        )
                    }
                    // The IMEI line shows only when a number is present. An empty string hides it
                    // even if the label exists. The "%@" placeholder in the label takes the actual
                    // number here.
                    if (uiState.imeiNumber.isNotEmpty()) {
                        psUiState
                            .purchaseSummaryScreenAemContent
                            ?.addALineFlow
                            ?.deviceSection
                            ?.imeiLabel
                            ?.let {
                                Text(
                                    text = it.replace(
                                        oldValue = "%@",
                                        newValue = uiState.imeiNumber
                                    ),
                                    modifier = Modifier.testTag(tag = "cartItemColorAndMemory"),
                                    color = TMOTheme.colors.text_primary,
                                    style = TMOTheme.types.bodySmNormal
                                )
                            }
                    }
                }
            }
        }
        // The value is empty rather than null when any link in the price chain is missing. The
        // Text below then renders blank instead of being skipped.
        val dueMonthlyPrice =
            uiState
                .device
                ?.price
                ?.priceSummary
                ?.monthlyPrice
                ?.salePrice
                ?.amount
                ?.formatAsCurrency()
                .orEmpty()

        val contractTerm = uiState
            .cartPlan
            ?.price
            ?.priceSummary
            ?.monthlyPrice
            ?.contractTerm

        // This follows the same null-to-empty rule as the monthly price, so DueToday always
        // receives a non-null string.
        val dueToday = uiState
            .device
            ?.price
            ?.priceSummary
            ?.payNowPrice
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()

        val dueTodayLabel = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel
        val taxLabel = psUiState.purchaseSummaryScreenAemContent?.plusTax

        Box(
            modifier = Modifier
                .weight(weight = .25f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Text overflow is Visible, so a long currency string draws past its quarter-width box
            // rather than being clipped or ellipsized.
            Text(
                text = dueMonthlyPrice,
                modifier = Modifier
                    .padding(
                        vertical = TMOTheme.spacing.size8,
                        horizontal = TMOTheme.spacing.size8
                    )
                    .testTag(tag = "sectionTitle")
                    .semantics {
                        // The label and price are joined with no separator for the screen reader.
                        contentDescription =
                            psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel + dueMonthlyPrice
                    },
                color = TMOTheme.colors.brand.grayscale900,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Visible,
                style = TMOTheme.types.bodyMdRegular
            )
        }
        // DueToday gets the last quarter of the row and aligns its content to the end, the same as
        // the monthly price.
        DueToday(
            psUiState = psUiState,
            modifier = Modifier
                .weight(weight = .25f),
            alignment = Alignment.CenterEnd,
            dueToday = dueToday
        )
    }
}
