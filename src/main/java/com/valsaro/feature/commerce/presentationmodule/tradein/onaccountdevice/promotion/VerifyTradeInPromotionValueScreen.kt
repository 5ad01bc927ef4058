package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.dollarConvert

const val totalPageNumber = 3

/**
 * Mutable file-level state that starts equal to totalPageNumber; it is shared by every caller in
 * the process and is not Compose state, so changing it never triggers recomposition.
 */
private var currentPageNumber = totalPageNumber

@Composable
fun AppBarHeader(
    navigateUp: (Boolean) -> Unit,
    uiState: VerifyTradeInUIState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = TMOTheme.spacing.size8,
                end = TMOTheme.spacing.size8
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both the close and the chevron buttons call navigateUp(false), so they behave the same
        // way.
        IconButton(
            onClick = { navigateUp.invoke(false) }
        ) {
            Icon(
                tmoIcon = TMOIcon.CLOSE,
                tint = TMOTheme.colors.brand.containerPrimary,
                contentDescription = null
            )
        }
        // When promotion values are absent, the title is empty rather than null.
        Text(
            text = uiState.tradeInFullPromotionValues?.appBarTitle.orEmpty(),
            style = TMOTheme.types.bodyMdStrong,
            color = TMOTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            fontSize = 18.sp,
            modifier = Modifier.semantics(properties = VerifyTradeInPromotionValueScreenAppBarHeaderClosure1x2)
        )

        IconButton(
            onClick = { navigateUp.invoke(false) }
        ) {
            Icon(
                tmoIcon = TMOIcon.CHEVRON_RIGHT_GRAY_D90,
                tint = TMOTheme.colors.brand.containerPrimary,
                contentDescription = null
            )
        }
    }
}

@Composable
fun OutstandingBalanceView(
    tradeInPromotionValues: VerifyTradeInUIState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colors.brand.statusCaution100)
            .padding(
                all = TMOTheme.spacing.size16
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.WARNING_FILLED),
                tint = TMOTheme.colors.brand.statusCaution300,
                modifier = Modifier
                    .size(TMOTheme.spacing.size20)
                    .testTag("errorIcon"),
                contentDescription = null
            )
            Column(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size8
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // No outstanding-balance text is rendered when the label is missing. The yellow
                // panel and the trailing spacer still appear.
                tradeInPromotionValues.tradeInFullPromotionValues?.outstandingBalanceLabel?.let {
                    Text(
                        text = it.replace(
                            "%@",
                            tradeInPromotionValues.outstandingBalance.dollarConvert()
                        ),
                        style = TMOTheme.types.bodySmStrong
                    )
                }
            }
        }
    }
    // This spacer is emitted as a sibling after the Column, so it depends on the caller's layout
    // for where it lands.
    Spacer(
        modifier = Modifier
            .height(
                TMOTheme.spacing.size8
            )
    )
}

@Composable
private fun CheckPromotionOptionView(
    modifier: Modifier = Modifier,
    imagePromoUrlString: String,
    descriptionPrompt: String,
    onClickAction: (type: String, action: String) -> Unit,
    actionName: String
) {
    Row(modifier = modifier.clickable(onClick = {
        onClickAction(
            AppConstantUtils.INTERCEPT_ACTION,
            actionName
        )
    })) {
        AsyncImage(
            model = imagePromoUrlString,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.ic_image_placeholder),
            error = painterResource(id = R.drawable.ic_image_placeholder),
            modifier = Modifier.size(24.dp)
        )

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = descriptionPrompt,
                style = TMOTheme.types.body2,
                color = TMOTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = TMOTheme.spacing.size8)
            )
        }
    }
}

/**
 * Replaces all semantics of the modified node, so child text is no longer read by accessibility
 * services. Only a test tag is exposed, and it is published as a resource id so UI Automator can
 * find it.
 */
private fun Modifier.clearAndSetTestAndAccessibilityTags(testAndAccessibilityTag: String?): Modifier {
    return this.clearAndSetSemantics {
        testTagsAsResourceId = true
        // When no tag is supplied, the existing tag is kept. Inside clearAndSetSemantics that tag
        // is whatever the receiver currently holds, which may be none.
        testTag = testAndAccessibilityTag ?: testTag
    }
}

@Composable
private fun VerifyTradeInPromotionCommonList(
    updateUIState: (VerifyTradeInUIState) -> Unit,
    verifyTradeInPromotionUIState: VerifyTradeInUIState,
    updateUIStateReasons: (UpdateUIStateReasons) -> Unit
) {
    val promotionRadioOptionScrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            style = TMOTheme.types.bodyMdStrong,
            text = AppConstantUtils.PROMOTION_ADD_TEXT.capitalize(Locale.current),
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size8,
                    bottom = TMOTheme.spacing.size16
                )
                .testTag(AppConstantUtils.PROMOTION_ADD_TEXT)
                .semantics { heading() }
        )

        Column(
            modifier = Modifier
                .verticalScroll(promotionRadioOptionScrollState)
        ) {
            verifyTradeInPromotionUIState.productRelationships.forEachIndexed { index, productRelationship ->

                Divider(
                    color = TMOTheme.colors.border.tertiary,
                    modifier = Modifier.fillMaxWidth(),
                    thickness = TMOTheme.borders.thin
                )

                // A separate holder is remembered per row. Because it is keyed by call position
                // inside forEachIndexed, reordering the list moves holders with positions, not
                // with items.
                val promotionToolTipActionState = remember {
                    mutableStateOf<((type: String, name: String) -> Unit)?>(
                        null
                    )
                }
                // The image URL's presence drives imageValue. When it is non-null the heading text
                // is blanked in favour of the image, even if the URL is an empty string.
                val imageTypeValue = productRelationship.imagePromoTypeValue
                VerticalCheckBoxVM(
                    keyValue = productRelationship.productRelationship.orEmpty(),
                    headingVerticalCheckBox = productRelationship.promoType.orEmpty(),
                    imageValue = imageTypeValue != null,
                    imagePromoUrlString = imageTypeValue,
                    isAccessible = true,
                    descriptionSectionHeaderList = productRelationship.addPromoList,
                    disclaimerPrompt = productRelationship.disclaimerPrompt.orEmpty(),
                    enableToolbar = productRelationship.showToolTipActionText != null,
                    enableFlyout = productRelationship.showFlyOutActionText != null,
                    hasSubHeading = false,
                    promotionToolTipActionState = promotionToolTipActionState,
                    actionName = productRelationship.actionNameValue.orEmpty(),
                    onClickAction = { _, _ ->
                        val updatedProductRelationships =
                            verifyTradeInPromotionUIState.productRelationships.toMutableList()
                        val selectedProduct = updatedProductRelationships.getOrNull(index)

                        selectedProduct?.let { product ->
                            updateUIState(
                                VerifyTradeInUIState(
                                    productRelationships = updatedProductRelationships.map {
                                        // Identity (===) is compared here, not equals, so only the
                                        // exact instance tapped is marked selected. Two
                                        // relationships that are equal field by field still get
                                        // different flags; with equals, both would be selected.
                                        it.copy(
                                            isProductRelationshipSelected = it === product
                                        )
                                    })
                            )
                            // This is reported only after the selection state has been pushed, and
                            // only when the tapped index still exists.
                            updateUIStateReasons(
                                UpdateUIStateReasons(
                                    isBackNavigation = true
                                )
                            )
                        }
                    },
                    disclaimerPromotionPosition = if (productRelationship.showToolTipActionText != null) AppConstantUtils.BELOW else AppConstantUtils.ABOVE,
                    headMessageReasonRadioOption = "",
                    radioButtonSelected = productRelationship.isProductRelationshipSelected,
                    addPromotionErrorText = productRelationship.addPromotionErrorText.orEmpty(),
                    flyoutList = productRelationship.flyOutList
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LoadingContentTextComponent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = AppConstantUtils.LOADING_CONTENT_TEXT,
            style = TMOTheme.types.bodyMdStrong,
        )
    }
}

@Composable
private fun VerticalCheckBoxCommon(
    keyValue: String,
    headingVerticalCheckBox: String,
    isEnabled: Boolean = true,
    isChecked: Boolean = false,
    isAccessible: Boolean = false,
    disclaimerPrompt: String?,
    imageValue: Boolean?,
    imagePromoUrlString: String?,
    descriptionSectionHeaderList: List<String?>?,
    showFlyOut: Boolean,
    showToolTip: Boolean,
    onToggleCheck: (Boolean, String) -> Unit,
    onClickAction: (type: String, action: String) -> Unit,
    toggleDialog: (isSHowFlyOutDialog: Boolean, isShowTooltipDialog: Boolean) -> Unit,
    hasSubHeading: Boolean,
    actionName: String,
    shouldExpandDescriptionSection: Boolean? = null,
    addRemovePromoId: String? = null,
    promotionRadioOption: String? = null,
    disclaimerPromotionPosition: String ?= null,
    showDisclaimerTitle: Boolean = false,
    headMessageReasonRadioOption: String?,
    addPromotionErrorText: String?
) {
    // This only records the measured height of the error text. It is written during layout and not
    // read in this function.
    var height by remember {
        mutableIntStateOf(0)
    }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(TMOTheme.colors.surface.primary)
            .border(
                width = TMOTheme.borders.hairline,
                color = TMOTheme.colors.border.tertiary,
                shape = RoundedCornerShape(4.dp)
            ),
        shape = MaterialTheme.shapes.small,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(
                all = TMOTheme.spacing.size16
            ),
            verticalArrangement = Arrangement.Top
        ) {

            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        top = TMOTheme.spacing.size12,
                        bottom = TMOTheme.spacing.size12
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TMOVerticalCheckbox(
                    modifier = Modifier
                        .testTag(
                            keyValue
                        )
                        .size(16.dp),
                    checked = isChecked,
                    onCheckedChange = { isCheckedValue ->
                        onToggleCheck(isCheckedValue, addRemovePromoId.orEmpty())
                    },
                    enabled = isEnabled
                )

                // When an image is shown, the heading text is empty and the image stands in for
                // it. The accessibility tag still uses headingVerticalCheckBox.
                Text(
                    text = if (imageValue == true) "" else (promotionRadioOption ?: headingVerticalCheckBox),
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            end = 8.dp
                        )
                        .weight(1f)
                        .clearAndSetTestAndAccessibilityTags(headingVerticalCheckBox),
                    style = TMOTheme.types.body1Strong,
                    color = TMOTheme.colors.textPrimary
                )

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // Both a non-empty URL and imageValue == true are required. If imageValue is
                    // true but the URL is empty, the row shows neither text nor image.
                    if (!imagePromoUrlString.isNullOrEmpty() && imageValue == true) {
                        AsyncImage(
                            model = imagePromoUrlString,
                            contentDescription = null,
                            placeholder = painterResource(id = R.drawable.ic_image_placeholder),
                            error = painterResource(id = R.drawable.ic_image_placeholder),
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(end = TMOTheme.spacing.size8)
                                .size(TMOTheme.spacing.size24)
                                .testTag(promotionRadioOption.orEmpty())
                                .testTag(AppConstantUtils.IMAGE_LOADED_TRADE_IN_TAG)
                        )
                    }
                    if (showFlyOut) {
                        Button(
                            onClick = {
                                toggleDialog(
                                    true,
                                    false
                                )
                            },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = TMOTheme.colors.surface.primary,
                                disabledContainerColor = TMOTheme.colors.surface.disabledPrimary,
                                contentColor = TMOTheme.colors.content.primary,
                                disabledContentColor = TMOTheme.colors.content.disabledPrimary
                            ),
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(2f, false)
                                .padding(
                                    start = TMOTheme.spacing.size8
                                )
                        ) {
                            Text(
                                text = AppConstantUtils.PROMOTION_FLYOUT_LINKED_DEVICES_TEXT,
                                maxLines = 2,
                                softWrap = true,
                                style = TMOTheme.types.bodyXsLink,
                                color = TMOTheme.colors.brand.containerPrimary
                            )
                        }
                    }
                    if (showToolTip) {
                        Button(
                            onClick = {
                                toggleDialog(
                                    false,
                                    true
                                )
                            },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = TMOTheme.colors.surface.primary,
                                disabledContainerColor = TMOTheme.colors.surface.disabledPrimary,
                                contentColor = TMOTheme.colors.content.primary,
                                disabledContentColor = TMOTheme.colors.content.disabledPrimary
                            ),
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(2f, false)
                                .padding(start = TMOTheme.spacing.size8)
                        ) {
                            Text(
                                text = AppConstantUtils.PROMOTION_TOOLTIP_LINK_TEXT,
                                maxLines = 2,
                                softWrap = true,
                                style = TMOTheme.types.bodyXsLink,
                                color = TMOTheme.colors.brand.containerPrimary
                            )
                        }
                    }
                }
            }
            // The disclaimer is drawn at most once. If disclaimerPromotionPosition is null or
            // matches neither ABOVE nor BELOW, it is not drawn at all.
            if (disclaimerPromotionPosition == AppConstantUtils.ABOVE) {
                Text(
                    text = disclaimerPrompt.orEmpty(),
                    modifier = Modifier.padding(
                        horizontal = TMOTheme.spacing.size24,
                        vertical = TMOTheme.spacing.size8
                    ),
                    style = if(showDisclaimerTitle) TMOTheme.types.body1Strong else TMOTheme.types.onRequestBody1Strong,
                    color = TMOTheme.colors.textPrimary
                )
            }
            // Three render modes apply. Sub-headings take priority. Next comes an expanded list
            // that marks items with a check when the box is ticked. Otherwise a plain list is
            // shown, where the first item is replaced by REJECTED_TEXT when enabled and there is
            // more than one item.
            descriptionSectionHeaderList?.forEachIndexed { index, item ->
                if (hasSubHeading) {
                    Text(
                        text = item.orEmpty(),
                        modifier = Modifier
                            .padding(
                                horizontal = TMOTheme.spacing.size24,
                                vertical = TMOTheme.spacing.size8
                            )
                            .testTag(item.orEmpty()),
                        style = TMOTheme.types.bodyMdStrong,
                        color = TMOTheme.colors.textPrimary
                    )
                } else if (isEnabled && shouldExpandDescriptionSection == true) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(
                            modifier = Modifier
                                .height(1.dp)
                                .background(TMOTheme.colors.border.tertiary)
                        )

                        Row(
                            modifier = Modifier.padding(
                                horizontal = TMOTheme.spacing.size24,
                                vertical = TMOTheme.spacing.size8
                            ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (isChecked) {
                                Icon(
                                    tmoIcon = TMOIcon.CHECK,
                                    contentDescription = "", // Decorative image
                                    tint = TMOTheme.colors.brand.statusSuccess,
                                    modifier = Modifier
                                        .size(16.dp)
                                )
                                Spacer(
                                    modifier = Modifier.width(8.dp)
                                )
                            }
                            Text(
                                text = item.orEmpty(),
                                style = TMOTheme.types.onRequestBody1Strong,
                                color = if (isChecked) TMOTheme.colors.brand.statusSuccess else TMOTheme.colors.textPrimary
                            )
                        }
                    }
                } else {
                    Row(
                        modifier = Modifier.padding(
                            horizontal = TMOTheme.spacing.size24,
                            vertical = TMOTheme.spacing.size8
                        ),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Example: with items ["a","b"] and isEnabled true, the rows read
                        // REJECTED_TEXT and "b". With a single item "a", the row reads "a".
                        Text(
                            text = if (isEnabled && index == 0 && descriptionSectionHeaderList.size > 1)
                                AppConstantUtils.REJECTED_TEXT
                            else item.orEmpty(),
                            modifier = Modifier
                                .weight(1f),
                            style = TMOTheme.types.onRequestBody1Strong,
                            color = TMOTheme.colors.textPrimary
                        )
                    }
                }
            }

            if (disclaimerPromotionPosition == AppConstantUtils.BELOW) {
                Text(
                    text = disclaimerPrompt.orEmpty(),
                    modifier = Modifier.padding(
                        horizontal = TMOTheme.spacing.size24,
                        vertical = TMOTheme.spacing.size8
                    ),
                    style = if(showDisclaimerTitle) TMOTheme.types.body1Strong else TMOTheme.types.onRequestBody1Strong,
                    color = TMOTheme.colors.textPrimary
                )
            }
            // Blank error text is treated as absent, so no error row or extra spacing is added for
            // whitespace-only input.
            if (addPromotionErrorText?.isNotEmptyAndNotBlank() == true) {
                Text(
                    text = addPromotionErrorText,
                    modifier = Modifier
                        .padding(
                            horizontal = TMOTheme.spacing.size24,
                            vertical = TMOTheme.spacing.size8
                        )
                        .testTag(AppConstantUtils.ADD_PROMOTION_ERROR_TEXT)
                        .onGloballyPositioned { coordinates ->
                            height = coordinates.size.height
                        },
                    style = TMOTheme.types.bodySmStrong,
                    color = TMOTheme.colors.brand.statusError
                )

                Spacer(
                    modifier = Modifier
                        .height(
                            TMOTheme.spacing.size8
                        )
                )
            }
        }
    }
}

@Composable
private fun VerticalCheckboxWithEvents(
    imageValue: Boolean?,
    imagePromoUrlString: String?,
    headingVerticalCheckBox: String,
    isEnabled: Boolean = true,
    isChecked: Boolean = false,
    keyValue: String,
    toggleDialog: (isSHowFlyOutDialog: Boolean, isShowTooltipDialog: Boolean) -> Unit,
    onToggleCheck: (boolean: Boolean, tagValue: String) -> Unit,
    showFlyOut: Boolean,
    onClickAction: (type: String, action: String) -> Unit,
    actionName: String,
    addRemovePromoId: String?,
    promotionRadioOption: String? = null,
    disclaimerPrompt: String?,
    showDisclaimerTitle: Boolean = false
) {
    // The local copy is overwritten with isChecked on every recomposition. A user toggle therefore
    // lasts only until the parent recomposes with a different value.
    val isFinalChecked = remember { mutableStateOf(false) }
    isFinalChecked.value = isChecked
    // Keyed on Unit, so this runs once per entry into composition. It repeats the assignment made
    // just above.
    LaunchedEffect(Unit) {
        isFinalChecked.value = isChecked
    }
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The local state is updated before the callback so the box flips immediately, even if the
        // parent has not yet recomposed.
        TMOVerticalCheckbox(
            onCheckedChange = { isCheckedValue ->
                isFinalChecked.value = isCheckedValue
                onToggleCheck(isCheckedValue, addRemovePromoId.orEmpty())
            },
            checked = isFinalChecked.value,
            enabled = isEnabled,
            modifier = Modifier
                .testTag(
                    keyValue
                )
        )
        Text(
            text = if (imageValue == true) "" else (promotionRadioOption ?: headingVerticalCheckBox),
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size8,
                    end = TMOTheme.spacing.size8
                )
                .weight(
                    weight = 1f,
                    fill = true
                )
                .clearAndSetTestAndAccessibilityTags(headingVerticalCheckBox),
            style = TMOTheme.types.bodyMdStrong,
            color = TMOTheme.colors.textPrimary
        )
        if (!imagePromoUrlString.isNullOrEmpty() && imageValue == true) {
            AsyncImage(
                model = imagePromoUrlString,
                contentDescription = "",
                placeholder = painterResource(id = R.drawable.ic_image_placeholder),
                error = painterResource(id = R.drawable.ic_image_placeholder),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        end = TMOTheme.spacing.size8
                    )
                    .size(
                        TMOTheme.spacing.size24
                    )
                    .testTag(promotionRadioOption.orEmpty())
                    .testTag(AppConstantUtils.IMAGE_LOADED_TRADE_IN_TAG)
            )
        }
        // Exactly one link button is shown. If there is no flyout, the tooltip button appears even
        // when there is no tooltip content.
        if (showFlyOut) {
            Button(onClick = {
                toggleDialog(
                    true,
                    false
                )
            }, colors = ButtonDefaults.buttonColors(
                containerColor = TMOTheme.colors.surface.primary,
                disabledContainerColor = TMOTheme.colors.surface.disabledPrimary,
                contentColor = TMOTheme.colors.content.primary,
                disabledContentColor = TMOTheme.colors.content.disabledPrimary
            )) {
                Text(
                    text = AppConstantUtils.PROMOTION_FLYOUT_LINKED_DEVICES_TEXT,
                    maxLines = 2,
                    softWrap = true,
                    modifier = Modifier
                        .wrapContentWidth(),
                    style = TMOTheme.types.bodyXsLink,
                    color = TMOTheme.colors.brand.containerPrimary
                )
            }
        } else {
            Button(onClick = {
                toggleDialog(
                    false,
                    true
                )
            }, colors = ButtonDefaults.buttonColors(
                containerColor = TMOTheme.colors.surface.primary,
                disabledContainerColor = TMOTheme.colors.surface.disabledPrimary,
                contentColor = TMOTheme.colors.content.primary,
                disabledContentColor = TMOTheme.colors.content.disabledPrimary
            )) {
                Text(
                    text = AppConstantUtils.PROMOTION_TOOLTIP_LINK_TEXT,
                    maxLines = 2,
                    softWrap = true,
                    style = TMOTheme.types.bodyXsLink,
                    color = TMOTheme.colors.brand.containerPrimary
                )
            }
        }
    }
    // The disclaimer is always emitted, as an empty line when absent, and sits outside the Row in
    // the caller's layout.
    Text(
        text = disclaimerPrompt.orEmpty(),
        modifier = Modifier
            .testTag(AppConstantUtils.PROMOTION_DISCLAIMER_PROMPT_TEXT)
            .padding(
                horizontal = TMOTheme.spacing.size24,
                vertical = TMOTheme.spacing.size8
            ),
        style = if(showDisclaimerTitle) TMOTheme.types.body1Strong else TMOTheme.types.bodySmStrong,
        color = TMOTheme.colors.textPrimary
    )

    Spacer(
        modifier = Modifier
            .height(
                TMOTheme.spacing.size8
            )
    )
}

@Composable
private fun HorizontalCheckBox(
    isSuccessText: Boolean = true,
    isEnabled: Boolean = true,
    isChecked: Boolean = false,
    modifier: Modifier = Modifier,
    onToggleCheck: (Boolean) -> Unit,
    onClickAction: (type: String, action: String) -> Unit,
    toast: (isToastShowing: Boolean) -> Unit,
    actionName: String,
    headingText: String?,
    toastText: String?,
    showFlyOut: Boolean,
    promotionRadioOption: String?,
    headMessageReasonRadioOption: String?,
    showDisclaimerTitle: Boolean = false
) {
    // Caller modifiers are applied first, then background, border and semantics. Clearing the
    // semantics hides the inner texts from accessibility and exposes only promotionRadioOption as
    // a test tag.
    val finalModifier = modifier.then(
        Modifier
            .background(TMOTheme.colors.surface.primary)
            .border(
                width = TMOTheme.borders.thin,
                color = TMOTheme.colors.border.tertiary,
                shape = RoundedCornerShape(
                    TMOTheme.radiuses.radius4
                )
            )
            .clearAndSetTestAndAccessibilityTags(promotionRadioOption)
    )
    Surface(
        modifier = finalModifier,
        shape = MaterialTheme.shapes.small,
        elevation = TMOTheme.elevations.elevationNone
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The initial value comes from isChecked. The LaunchedEffect below resyncs it when the
            // parent's value changes, while user toggles in between update it locally.
            val isFinalChecked = remember { mutableStateOf(isChecked) }

            var height by remember {
                mutableIntStateOf(0)
            }

            // Because this is keyed on isChecked, a parent that keeps passing the same value will
            // not undo a local toggle.
            LaunchedEffect(isChecked) {
                isFinalChecked.value = isChecked
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        top = TMOTheme.spacing.size12,
                        bottom = TMOTheme.spacing.size12
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TMOVerticalCheckbox(
                    modifier = Modifier
                        .size(
                            TMOTheme.spacing.size16
                        ),
                    checked = isFinalChecked.value,
                    onCheckedChange = { isCheckedValue ->
                        isFinalChecked.value = isCheckedValue
                        onToggleCheck(isCheckedValue)
                    },
                    enabled = isEnabled
                )
                // A null, empty or blank heading produces no Text, so the controls move next to
                // the checkbox.
                if (headingText?.isNotEmptyAndNotBlank() == true) {
                    Text(
                        text = headingText,
                        modifier = Modifier
                            .padding(
                                start = TMOTheme.spacing.size8,
                                end = TMOTheme.spacing.size8
                            )
                            .weight(
                                weight = 1f
                            ),
                        style = if(showDisclaimerTitle) TMOTheme.types.body1Strong else TMOTheme.types.body1Strong,
                        color = TMOTheme.colors.textPrimary
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (toastText?.isNotEmptyAndNotBlank() == true) {
                        // The info icon reports PROMOTION_TOOL_TIP_LINK_DIALOG, not actionName,
                        // and then opens the toast. It has no ripple indication.
                        Icon(
                            tmoIcon = TMOIcon(
                                drawable = R.drawable.info,
                                description = "info"
                            ), tint = TMOTheme.colors.content.primary,
                            modifier = Modifier
                                .size(TMOTheme.spacing.size24)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        onClickAction(
                                            AppConstantUtils.INTERCEPT_ACTION,
                                            AppConstantUtils.PROMOTION_TOOL_TIP_LINK_DIALOG
                                        )
                                        toast(true)
                                    }
                                )
                        )
                    }
                    // The flyout button takes precedence. The tooltip text link appears only when
                    // there is no flyout and the toast text is non-blank.
                    if (showFlyOut) {
                        Button(onClick = {
                            onClickAction(
                                AppConstantUtils.INTERCEPT_ACTION,
                                actionName
                            )
                        }) {
                            Text(
                                text = AppConstantUtils.PROMOTION_FLYOUT_LINKED_DEVICES_TEXT,
                                maxLines = 2,
                                softWrap = true,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(
                                        horizontal = TMOTheme.spacing.size8
                                    )
                            )
                        }
                    } else {
                        if (toastText?.isNotEmptyAndNotBlank() == true) {
                            TextButton(onClick = {
                                toast(true)
                            }) {
                                Text(
                                    text = AppConstantUtils.PROMOTION_TOOL_TIP_LINK_TEXT,
                                    maxLines = 2,
                                    softWrap = true,
                                    color = TMOTheme.colors.brand.containerPrimary,
                                    style = TMOTheme.types.bodyMdStrong,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                )
                            }
                        }
                    }
                }
            }
            // This call is made on a nullable receiver without a safe call. The orEmpty below
            // covers only the displayed text.
            if (headMessageReasonRadioOption.isNotEmptyAndNotBlank()) {
                Row(
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size5, bottom = TMOTheme.spacing.size16)
                        .fillMaxWidth()
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(TMOTheme.spacing.size16)
                    )

                    Text(
                        text = headMessageReasonRadioOption.orEmpty(),
                        style = TMOTheme.types.bodyMdStrong,
                        color = TMOTheme.colors.textPrimary
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(TMOTheme.spacing.size8)
            )
        }
    }
    Spacer(
        modifier = Modifier
            .height(TMOTheme.spacing.size8)
    )
}
