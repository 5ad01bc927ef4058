/*
 * Shows the line-upgrade sheet from ChooseLineToUpgradeViewModel's state, obtained through Koin by
 * default. While lines load it shows a spinner instead of the sheet; once loaded, the sheet shows
 * either ErrorScreen or the list of lines. The selected line lives in local remembered state.
 * Continue saves that line through the model and, only after the save succeeds, calls
 * onClickUpgradeLine with the deep link that deepLinkFor finds for it. Every label comes from
 * landingAemContent.lineSelector.upgradeLine, and missing text falls back to an empty string or is
 * left out.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.lineupgrade

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.UpgradeLine
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.UpgradeLineDeepLink
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.EligibilityLineType
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import com.valsaro.feature.commerce.presentationmodule.accessories.KeyboardAccessibleBottomSheetDragHandle
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel

/**
 * "Choose a line to upgrade" sheet of the shop landing screen: the customer's lines, one of which
 * is picked and kept (ChooseLineToUpgradeViewModel.selectLine) before [onClickUpgradeLine] is
 * called with the AEM deep link for the line's upgrade program (null for a standard line, which
 * stays in the app). [onClickAccessories] switches to the Add a Line sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseToUpgradeBottomSheet(
    interactionSource: MutableInteractionSource,
    isPressed: Boolean,
    coroutineScope: CoroutineScope,
    modalState: SheetState,
    onCloseButton: () -> Unit,
    onClickUpgradeLine: (LineUpgradeList, UpgradeLineDeepLink?) -> Unit,
    onClickAccessories: () -> Unit,
    onClickDetail: () -> Unit,
    modifier: Modifier = Modifier,
    model: ChooseLineToUpgradeViewModel = koinViewModel(),
) {
    // The state is collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The early return drops the whole sheet from composition. Because getLines sets loading
    // first, the sheet only appears once the lines have arrived or failed.
    if (uiState.isLoading) {
        LoadingSpinner()
        return
    }
    // This is null until AEM content arrives, and stays null if the content lacks a line selector;
    // every label below handles that null.
    val upgradeLine = uiState.landingAemContent?.lineSelector?.upgradeLine
    // Dismissing by swipe or scrim goes to onCloseButton, the same path as the close icon.
    ModalBottomSheet(
        onDismissRequest = onCloseButton,
        modifier = modifier.fillMaxSize(),
        sheetState = modalState,
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource,
                isPressed,
                coroutineScope,
                modalState,
                upgradeLine?.screenTitleLabel.orEmpty(),
                onCloseButton
            )
        }
    ) {
        // Copied into a local val so the null check smart-casts and the retry lambda captures this
        // exact error.
        val error = uiState.error
        if (error != null) {
            // The error is reset before its user action runs, so the sheet returns to the list
            // while that action, such as a retry, proceeds.
            ErrorScreen(
                buttonAction = {
                    model.resetErrorInfo()
                    error.userAction.invoke()
                },
                onNavigateUp = onCloseButton,
                applicationGlobalError = error
            )
        } else {
            // The selection is remembered only inside this branch, so it is lost whenever an error
            // or the loading spinner replaces the list.
            var selectedLine by remember { mutableStateOf<LineUpgradeList?>(null) }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is centred across the full width, and the close button is pinned to
                // the end over the same box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = TMOTheme.spacing.size8),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .semantics { heading() },
                        text = upgradeLine?.screenTitleLabel.orEmpty(),
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyXlStrong,
                    )
                    // The close icon calls the same handler as dismissing the sheet. Its
                    // description is the AEM closeUpgradeLine text, null when that is absent.
                    IconButton(
                        onClick = onCloseButton,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        Icon(
                            painter = rememberTMOIconPainter(TMOIcon.CLOSE),
                            contentDescription = upgradeLine?.closeUpgradeLine
                        )
                    }
                }
                // The intro text appears only when AEM supplies it.
                upgradeLine?.screenHeadingLabel?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(horizontal = TMOTheme.spacing.size16),
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyMdNormal,
                    )
                }
                // weight(1f) gives the list all the leftover height, keeping the continue and
                // accessories buttons at the bottom. selectableGroup groups the rows for
                // accessibility.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .selectableGroup()
                        .fillMaxWidth()
                        .padding(all = TMOTheme.spacing.size16)
                ) {
                    // A row counts as selected when it equals the remembered line. A tap selects
                    // it and then calls onClickDetail, and only eligible rows accept taps.
                    items(uiState.lines) { line ->
                        UpgradeLineItem(
                            line = line,
                            upgradeLine = upgradeLine,
                            isSelected = line == selectedLine,
                            onClick = {
                                selectedLine = line
                                onClickDetail()
                            }
                        )
                    }
                }
                // The button is enabled only for a selected line whose eligibility says it can
                // upgrade. With no selection the check is false.
                TMOPrimaryButton(
                    label = upgradeLine?.continueLabel.orEmpty(),
                    enabled = selectedLine?.eligibility?.upgradeEligible == true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = TMOTheme.spacing.size16),
                    onClick = {
                        selectedLine?.let { line ->
                            model.selectLine(line) {
                                // This runs only after the save succeeds. The deep link is null
                                // when upgradeLine is missing or deepLinkFor finds none.
                                onClickUpgradeLine(line, upgradeLine?.deepLinkFor(line))
                            }
                        }
                    }
                )
                // The text is the AEM upgrade-instead label, and the tap goes to
                // onClickAccessories with no selection needed.
                TextButton(
                    onClick = onClickAccessories,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = TMOTheme.spacing.size16)
                ) {
                    Text(
                        text = upgradeLine?.upgradeInsteadLabel.orEmpty(),
                        style = TMOTheme.types.bodyMdStrong,
                    )
                }
            }
        }
    }
}

/**
 * The AEM deep link whose lineType names the line's upgrade program; a standard (or unknown) line
 * has none and upgrades in the app.
 */
private fun UpgradeLine.deepLinkFor(line: LineUpgradeList): UpgradeLineDeepLink? =
    when (line.eligibilityLineType) {
        // STANDARD and NONE skip the lookup. Every other type looks for the first link whose
        // lineType equals the enum name ignoring case, so JUMP2 matches "jump2", and no match
        // gives null.
        EligibilityLineType.STANDARD, EligibilityLineType.NONE -> null
        else -> deepLinkList.firstOrNull { it.lineType.equals(line.eligibilityLineType.name, ignoreCase = true) }
    }

/**
 * One selectable line: owner and number, the device (or the unknown-device label) and the promo
 * text of its upgrade program. A line that can't upgrade is shown but can't be picked.
 */
@Composable
private fun UpgradeLineItem(
    line: LineUpgradeList,
    upgradeLine: UpgradeLine?,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Missing eligibility counts as not eligible.
    val eligible = line.eligibility?.upgradeEligible == true
    // An ineligible row is still drawn, but its clickable is disabled and its texts use the
    // disabled colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = eligible, onClick = onClick)
            .padding(vertical = TMOTheme.spacing.size12),
        verticalAlignment = Alignment.Top
    ) {
        // The radio icon is decorative, with a null description; only its picture changes with
        // isSelected.
        Icon(
            painter = rememberTMOIconPainter(if (isSelected) TMOIcon.RADIO_SELECTED else TMOIcon.RADIO_UNSELECTED),
            contentDescription = null,
            modifier = Modifier.size(TMOTheme.spacing.size24)
        )
        Column(modifier = Modifier.padding(start = TMOTheme.spacing.size12)) {
            // Null parts are dropped before joining, so a missing first name shows just the
            // number, and both missing gives an empty line.
            Text(
                text = listOfNotNull(line.contact?.firstName, line.phoneNumber).joinToString(" "),
                color = if (eligible) TMOTheme.colors.text_primary else TMOTheme.colors.text_disabled,
                style = TMOTheme.types.bodyMdStrong,
            )
            // Only the first device's model is shown. A null or empty device list shows the
            // unknownDevice label, or nothing if AEM lacks it.
            Text(
                text = line.deviceDetails?.firstOrNull()?.model ?: upgradeLine?.unknownDevice.orEmpty(),
                color = if (eligible) TMOTheme.colors.text_primary else TMOTheme.colors.text_disabled,
                style = TMOTheme.types.bodySmNormal,
            )
            // JUMP and JUMP2 share the jump promo text and YU1 gets the yearly promo text; every
            // other line type shows no promo line.
            val promoText = when (line.eligibilityLineType) {
                EligibilityLineType.JUMP, EligibilityLineType.JUMP2 -> upgradeLine?.jumpPromoText
                EligibilityLineType.YU1 -> upgradeLine?.yearlyPromoText
                else -> null
            }
            promoText?.let {
                Text(
                    text = it,
                    color = TMOTheme.colors.text_secondary,
                    style = TMOTheme.types.bodyXsNormal,
                )
            }
        }
    }
}
