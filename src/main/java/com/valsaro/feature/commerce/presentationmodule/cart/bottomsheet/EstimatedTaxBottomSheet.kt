/*
 * Shows a modal bottom sheet that breaks down a cart's estimated taxes, fees and shipping. Labels
 * come from a Koin-provided view model's UI state, and amounts arrive as preformatted strings.
 * EstimatedTaxBottomSheet decides whether the sheet is composed and passes its arguments on to
 * BottomSheetContent. BottomSheetContent collects the view model state and lays out a header, the
 * breakdown rows and a total, with each breakdown line rendered by taxRows. Any amount equal to
 * the literal "$0.00" is hidden, so callers must pass zero in exactly that form to suppress a row.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.presentationmodule.utils.DisplayUtils
import org.koin.androidx.compose.koinViewModel

/**
 * Emits nothing unless title is non-null, not blank and isSheetOpen is true. For example, a title
 * of "   " or a null title keeps the sheet closed even when isSheetOpen is true. The title text
 * itself is only a gate here; the visible heading comes from the view model's pageTitleLabel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EstimatedTaxBottomSheet(
    transactionCode: TransactionCode? = null,
    simType: String,
    accessoriesCount: Int = 0,
    deviceTax: String,
    accessoriesTax: String,
    shipping: String,
    estimatedTax: String,
    onNavigateBack: () -> Unit,
    title: String?,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    dccTax: String,
    onDismissRequest: () -> Unit
) {
    title?.let {
        if (it.isNotBlank()) {
            if (isSheetOpen) {
                // skipPartiallyExpanded opens the sheet straight to full height with no
                // half-expanded stop. The state is remembered only while this branch stays in
                // composition, so closing and reopening starts from fresh state.
                val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Swiping down or tapping the scrim calls onDismissRequest. The caller must then
                // set isSheetOpen to false, because this composable keeps no open flag of its own.
                ModalBottomSheet(
                    onDismissRequest = { onDismissRequest() },
                    modifier = Modifier.padding(
                        top = TMOTheme.spacing.size20
                    ),
                    sheetState = bottomSheetState
                ) {
                    BottomSheetContent(
                        transactionCode, simType, accessoriesCount, deviceTax,
                        accessoriesTax, shipping, estimatedTax, onNavigateBack,
                        title, modifier, dccTax, onDismissRequest
                    )
                }

            }

        }
    }

}

/**
 * Amounts come from the parameters and labels come from the view model state. Each label is
 * nullable, so until the state supplies one its Text is simply left out. The default koinViewModel
 * argument lets tests or previews inject their own view model.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomSheetContent(
    transactionCode: TransactionCode?,
    simType: String,
    accessoriesCount: Int,
    deviceTax: String,
    accessoriesTax: String,
    shipping: String,
    estimatedTax: String,
    onNavigateBack: () -> Unit,
    title: String?,
    modifier: Modifier,
    dccTax: String,
    onDismissRequest: () -> Unit,
    viewModel: EstimatedTaxBottomSheetViewModel = koinViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new emission
    // recomposes the sheet with the latest labels.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val estimatedState = uiState
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // SpaceBetween spreads the children across the full width, so the title sits between the
        // icon buttons at either end.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = TMOTheme.spacing.size4,
                    top = TMOTheme.spacing.size16, end = TMOTheme.spacing.size4
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            IconButton(onClick = onDismissRequest) {
                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(id = R.string.estimated_taxes_and_fees_close_icon))
            }
            // The title appears only once the state carries content. Its semantics hold
            // EstimatedTaxTestTags.PAGE_TITLE_LABEL as content description, with
            // testTagsAsResourceId enabled, for UI automation to locate it.
            estimatedState.estimatedTaxContent?.pageTitleLabel?.let {
                Text(
                    text = it, style = TMOTheme.types.bodySmNormal,
                    fontSize = 20.sp, fontWeight = FontWeight.Bold, color = colorResource(id = R.color.ColorChipSelectionRing),
                    modifier = Modifier.semantics {
                        testTagsAsResourceId = true
                        this.contentDescription = EstimatedTaxTestTags.PAGE_TITLE_LABEL
                    }
                )
            }
            IconButton(onClick = onDismissRequest) {
                Icon(
                    modifier = Modifier.padding(end = TMOTheme.spacing.size12),
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(id = R.string.estimated_taxes_and_fees_close_icon),
                    tint = TMOTheme.colors.brand.black
                )
            }
        }

        Column(
            modifier = Modifier.padding(
                TMOTheme.spacing.size24
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            estimatedState.estimatedTaxContent?.descriptionLabel?.let {
                Text(text = it, style = TMOTheme.types.bodySmNormal)
            }
            estimatedState.estimatedTaxContent?.taxBreakdownLabel?.let {
                Text(
                    text = it, style = TMOTheme.types.bodyLgStrong,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = TMOTheme.spacing.size24).semantics {
                        testTagsAsResourceId = true
                        this.contentDescription = EstimatedTaxTestTags.TAX_BREAKDOWN_LABEL
                    }
                )
            }
            // This is an exact string comparison, so "0.00" or "$0" would still produce a row. The
            // same check guards every amount below.
            if (deviceTax != "$0.00") {
                taxRows(taxType = estimatedState.estimatedTaxContent?.deviceTaxLabel, taxAmount = deviceTax)
            }
            if (dccTax != "$0.00") {
                taxRows(taxType = estimatedState.estimatedTaxContent?.dccTaxLabel, taxAmount = dccTax)
            }
            // Accessory and shipping taxes are listed only for upgrades or physical SIM orders
            val showTaxes = if (transactionCode == TransactionCode.UPGRADE) {
                true
            } else simType.uppercase() == "PSIM"
            // With transactionCode null and simType "psim", uppercase gives "PSIM" and the rows
            // are shown. With simType "ESIM" and no upgrade, accessory and shipping rows stay
            // hidden whatever their amounts.
            if (showTaxes) {
                // The accessories row needs a positive count as well as a nonzero amount.
                // accessoriesCount defaults to 0, so callers that omit it never see this row.
                if (accessoriesCount > 0 && accessoriesTax != "$0.00") {
                    taxRows(taxType = estimatedState.estimatedTaxContent?.accessoriesTaxLabel, taxAmount = accessoriesTax)
                }

                if (shipping != "$0.00") {
                    taxRows(taxType = estimatedState.estimatedTaxContent?.shippingLabel, taxAmount = shipping)
                }

            }
        }

        // The due-today total appears only for a nonzero estimate. Unlike taxRows, it shows
        // estimatedTax as passed, without going through DisplayUtils.
        if (estimatedTax != "$0.00") {
            // mergeDescendants lets accessibility and tests treat the label and amount as one node
            // tagged ESTIMATED_TAX_CONTAINER. The background is drawn inside the bottom padding,
            // so the grey band stops short of the padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = TMOTheme.spacing.size24)
                    .semantics(mergeDescendants = true) {
                        this.testTagsAsResourceId = true
                        this.contentDescription = EstimatedTaxTestTags.ESTIMATED_TAX_CONTAINER
                    }
                    .background(
                        color = TMOTheme.colors.brand.grayscale200
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the label box all remaining width, which pushes the amount box
                // to the row's end.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            TMOTheme.spacing.size20
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    estimatedState.estimatedTaxContent?.dueTodayLabel?.let {
                        Text(
                            text = it, style = TMOTheme.types.bodyLgStrong
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .padding(
                            TMOTheme.spacing.size20
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = estimatedTax,
                        style = TMOTheme.types.bodyLgSemibold
                    )
                }
            }
        }
    }
}

/**
 * Renders one label and amount line of the breakdown. Rows are merged for semantics, and every one
 * of them shares the TAX_ROW tag, so tests tell them apart by order or text.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun taxRows(taxType: String?, taxAmount: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size24)
            .semantics(mergeDescendants = true) {
                this.testTagsAsResourceId = true
                this.contentDescription = EstimatedTaxTestTags.TAX_ROW
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weighted box is kept even when taxType is null, so the amount still sits at the end
        // of an otherwise empty row.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            taxType?.let {
                Text(
                    text = it, style = TMOTheme.types.bodyMdNormal
                )
            }
        }

        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The amount string is passed through DisplayUtils.currencyFormatFromDisplay before
            // display. The "$0.00" checks upstream run on the raw string, not on this formatted
            // result.
            Text(
                text = DisplayUtils.currencyFormatFromDisplay(taxAmount),
                style = TMOTheme.types.bodyMdStrong
            )
        }
    }
}
