/*
 * Renders the protection plan upsell section with Jetpack Compose, picking a layout from a
 * ProtectionPlanOption and filling it from ProtectionPlanUpsellLabels. ProtectionPlan is the entry
 * point: it sends the option to UpgradeToP360, UpgradeFromBasicPlan or an inline enrolled view,
 * and each of these starts with ProtectionPlanTitle, whose applied chip follows the upgradeToP360
 * flag. None of these functions holds state. Each switch shows the flag the caller passes and
 * reports the requested value through onProtectionPlanToggled, so the caller must pass a new
 * option before the switch moves. The link only calls openBottomSheet, and the preview functions
 * render each state with fixed sample labels.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.common.extension.orEmpty
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanUpsellLabels

/**
 * Preview of the already-enrolled branch, which shows only the title and enrolled text, so the
 * description and link given here are never drawn.
 */
@Preview(
    backgroundColor = 0xFFFFFFFF,
    showBackground = true,
)
@Composable
fun CurrentlyEnrolledProtectionPlanPreview() {
    ProtectionPlan(
        protectionPlanOption = ProtectionPlanOption.CurrentlyEnrolledInP360,
        protectionPlanUpsellLabels = ProtectionPlanUpsellLabels(
            title = "Protection Plan",
            enrolledText = Paragraph.fromPlainString("You are currently enrolled in the Protection Plan"),
            toggleDescription = Paragraph.fromPlainString("Enroll in the Protection Plan to protect your device from loss, theft, damage, and out-of-warranty malfunctions."),
            toggleClickableLink = TextElement.Link("https://www.telco.example", "Learn more"),
        ),
        onProtectionPlanToggled = {},
        openBottomSheet = {},
    )
}

/**
 * Each preview below is declared twice, once on a white background in day mode and once on a black
 * background in night mode, so the theme colours can be compared side by side.
 */
@Preview(
    backgroundColor = 0xFFFFFFFF,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Preview(
    backgroundColor = 0xFF000000,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun BasicProtectionPlanUpsell() {
    // One label set is shared by both instances so that the upgradeToP360 flag is the only
    // difference between them.
    val labels = ProtectionPlanUpsellLabels(
        title = "Protection Plan",
        appliedBannerText = "Applied",
        enrolledText = Paragraph.fromPlainString("Enrolled in p360"),
        unenrolledText = Paragraph.fromPlainString("Not enrolled in p360"),
        toggleDescription = Paragraph.fromPlainString("Covers the repair or replacement of your device in the event of hardware service issues, even after the manufacturer’s warranty expires, accidental damage, and loss and theft."),
        toggleClickableLink = TextElement.Link("https://www.telco.example", "Learn more"),
    )

    Column {
        // Flag true: the title shows the Applied chip and the switch is drawn on; the callbacks
        // are no-ops, so tapping the switch in the preview does not change it.
        ProtectionPlan(
            protectionPlanOption = ProtectionPlanOption.EnrolledInBasicProtection(true),
            protectionPlanUpsellLabels = labels,
            onProtectionPlanToggled = {},
            openBottomSheet = {},
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Flag false: no chip is shown and the switch is drawn off.
        ProtectionPlan(
            protectionPlanOption = ProtectionPlanOption.EnrolledInBasicProtection(false),
            protectionPlanUpsellLabels = labels,
            onProtectionPlanToggled = {},
            openBottomSheet = {},
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Preview(
    backgroundColor = 0xFFFFFFFF,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Preview(
    backgroundColor = 0xFF000000,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun NoProtectionPlanUpsell() {
    // Adds adjustedPriceText, which UpgradeToP360 shows only when the flag is true, so the first
    // instance below has no price line and the second one does.
    val labels = ProtectionPlanUpsellLabels(
        title = "Protection Plan",
        appliedBannerText = "Applied",
        adjustedPriceText = "+ \$18 a month",
        enrolledText = Paragraph.fromPlainString("Enrolled in p360"),
        unenrolledText = Paragraph.fromPlainString("Not enrolled in p360"),
        toggleDescription = Paragraph.fromPlainString("Covers the repair or replacement of your device in the event of hardware service issues, even after the manufacturer’s warranty expires, accidental damage, and loss and theft."),
        toggleClickableLink = TextElement.Link("https://www.telco.example", "Learn more"),
    )

    Column {
        ProtectionPlan(
            protectionPlanOption = ProtectionPlanOption.NotCurrentlyEnrolled(false),
            protectionPlanUpsellLabels = labels,
            onProtectionPlanToggled = {},
            openBottomSheet = {},
        )
        Spacer(modifier = Modifier.height(20.dp))
        ProtectionPlan(
            protectionPlanOption = ProtectionPlanOption.NotCurrentlyEnrolled(true),
            protectionPlanUpsellLabels = labels,
            onProtectionPlanToggled = {},
            openBottomSheet = {},
        )
    }
}

/**
 * The UI for the Protection Plan options.
 *
 * Renders the UI for upgrading from no protection plan, upgrading from the basic plan, or being
 * already enrolled in p360. It does not alter/request changes to the protection plan.
 *
 * @param protectionPlanOption The upgrade option being shown to the user. If it is `null`, this
 * composable will not show.
 * @param protectionPlanUpsellLabels The labels shown in this UI.
 * @param onProtectionPlanToggled Callback when the toggle is toggled.
 * @param openBottomSheet Callback to open the bottom sheet from the link.
 * @param modifier Any custom modifiers to apply to the Column.
 */
@Composable
fun ProtectionPlan(
    protectionPlanOption: ProtectionPlanOption?,
    protectionPlanUpsellLabels: ProtectionPlanUpsellLabels,
    onProtectionPlanToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    openBottomSheet: () -> Unit,
) {
    // A null option emits nothing at all, not even the Column, so the modifier passed by the
    // caller has nothing to apply to.
    if (protectionPlanOption == null) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Option types that match none of the branches fall into the else case and render an empty
        // Column.
        when (protectionPlanOption) {
            is ProtectionPlanOption.NotCurrentlyEnrolled ->
                UpgradeToP360(
                    upgradeToP360 = protectionPlanOption.upgradeToP360,
                    protectionPlanUpsellLabels = protectionPlanUpsellLabels,
                    onProtectionPlanToggled = onProtectionPlanToggled,
                    openBottomSheet = openBottomSheet,
                )
            is ProtectionPlanOption.EnrolledInBasicProtection -> UpgradeFromBasicPlan(
                upgradeToP360 = protectionPlanOption.upgradeToP360,
                protectionPlanUpsellLabels = protectionPlanUpsellLabels,
                onProtectionPlanToggled = onProtectionPlanToggled,
                openBottomSheet = openBottomSheet,
            )
            // The enrolled state has no switch or link, and showAppliedLabel is fixed at false, so
            // the chip never shows here even though appliedBannerText is passed along.
            ProtectionPlanOption.CurrentlyEnrolledInP360 -> {
                ProtectionPlanTitle(
                    text = protectionPlanUpsellLabels.title,
                    showAppliedLabel = false,
                    appliedBannerText = protectionPlanUpsellLabels.appliedBannerText,
                )
                Text(
                    text = protectionPlanUpsellLabels.enrolledText.toAnnotatedString(),
                    modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                )
            }
            else -> {}
        }
    }
}

/**
 * Shows the UI for the p360 upgrade when a user's current state is a basic protection plan.
 */
@Composable
fun UpgradeFromBasicPlan(
    upgradeToP360: Boolean,
    protectionPlanUpsellLabels: ProtectionPlanUpsellLabels,
    onProtectionPlanToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    openBottomSheet: () -> Unit,
) {
    // Stacks the title, the enrollment text and then the shared toggle row, which holds the
    // description, the link and the switch.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProtectionPlanTitle(
            text = protectionPlanUpsellLabels.title,
            showAppliedLabel = upgradeToP360,
            appliedBannerText = protectionPlanUpsellLabels.appliedBannerText,
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        // The text comes from getEnrollmentText with the current flag, so it follows the switch
        // once the caller passes the new value back.
        Text(text = protectionPlanUpsellLabels.getEnrollmentText(upgradeToP360).toAnnotatedString())
        Spacer(modifier = Modifier.height(12.dp))
        // The switch is driven by upgradeToP360, and taps go straight to onProtectionPlanToggled
        // without any local state in between.
        PdpProtectionPlanToggle(
            selected = upgradeToP360,
            protectionPlanUpsellLabels = protectionPlanUpsellLabels,
            onCheckedChange = onProtectionPlanToggled,
            openBottomSheet = openBottomSheet,
        )
    }
}

/**
 * Shows the UI for adding the p360 protection plan, and the UI for removing it. Also displays the
 * adjusted price for the plan when [upgradeToP360] is `true`.
 */
@Composable
fun UpgradeToP360(
    upgradeToP360: Boolean,
    protectionPlanUpsellLabels: ProtectionPlanUpsellLabels,
    onProtectionPlanToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    openBottomSheet: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProtectionPlanTitle(
            text = protectionPlanUpsellLabels.title,
            showAppliedLabel = upgradeToP360,
            appliedBannerText = protectionPlanUpsellLabels.appliedBannerText,
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives this column the width that is left after the switch and the 16.dp
            // gap. Merging descendants makes a screen reader read the price, enrollment text and
            // description as one node.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = true) {},
            ) {
                // The price line and its 4dp spacer are added only while upgrading. The spacer
                // depends on the flag alone, not on whether adjustedPriceText holds any text.
                if (upgradeToP360) {
                    Text(
                        text = protectionPlanUpsellLabels.adjustedPriceText.orEmpty(),
                        color = TMOTheme.colors.text_primary,
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
                }
                Text(text = protectionPlanUpsellLabels.getEnrollmentText(upgradeToP360).toAnnotatedString())
                Text(
                    text = protectionPlanUpsellLabels.toggleDescription?.toAnnotatedString().orEmpty(),
                    color = TMOTheme.colors.text_primary,
                )
            }
            // Controlled switch: checked always mirrors upgradeToP360, and a tap only passes the
            // requested value to the callback, so the switch stays put until the caller recomposes
            // with a new flag. The title serves as its accessibility label. Its test tag matches
            // the one in PdpProtectionPlanToggle, and a single ProtectionPlan call renders only
            // one of the two.
            Switch(
                checked = upgradeToP360,
                onCheckedChange = onProtectionPlanToggled,
                modifier =
                    Modifier
                        .testTag("protectionPlanToggle")
                        .semantics {
                            contentDescription = protectionPlanUpsellLabels.title
                        },
            )
        }
    }
    // The link is emitted after the Column closes, so the caller's container lays it out, which in
    // ProtectionPlan places it below this Column, and the modifier given here does not reach it. A
    // click calls openBottomSheet, and only the link element's text is read.
    TMOLink(
        label = protectionPlanUpsellLabels.toggleClickableLink?.text.orEmpty(),
        onClick = { openBottomSheet() },
    )
}

/**
 * Title row with an optional applied chip; merging descendants lets a screen reader announce the
 * title and the chip text together.
 */
@Composable
fun ProtectionPlanTitle(
    text: String,
    showAppliedLabel: Boolean,
    appliedBannerText: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 8.dp),
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdStrong,
        )
        // This gap is added even when no chip follows, so the row always carries 8dp of space
        // after the title.
        Spacer(modifier = Modifier.width(TMOTheme.spacing.size8))
        // Both conditions must hold: a true flag with a null appliedBannerText shows only the
        // title and the spacer.
        if (showAppliedLabel && appliedBannerText != null) {
            Surface(
                modifier = Modifier.testTag("protection360AppliedBanner"),
                shape = RoundedCornerShape(TMOTheme.spacing.size4),
                color = colorResource(R.color.InfoChipBackground),
            ) {
                Row(
                    modifier =
                        Modifier.padding(
                            horizontal = TMOTheme.spacing.size8,
                            vertical = TMOTheme.spacing.size4,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = appliedBannerText,
                        color = colorResource(R.color.InfoChipText),
                        style = TMOTheme.types.bodyMdStrong,
                    )
                    Spacer(modifier = Modifier.width(TMOTheme.spacing.size8))
                    Icon(
                        painter = rememberTMOIconPainter(TMOIcon.CHECKMARK),
                        contentDescription = null, // a11y is taken care of by the parents
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(R.color.InfoChipText),
                    )
                }
            }
        }
    }
}

/**
 * A full-width row with the description and link on the left and the switch on the right. The
 * caller's modifier goes on the inner Row, ahead of fillMaxWidth and the 20.dp padding, and not on
 * the Surface. Both callbacks default to no-ops, so without them the switch and link do nothing.
 */
@Composable
fun PdpProtectionPlanToggle(
    selected: Boolean,
    protectionPlanUpsellLabels: ProtectionPlanUpsellLabels,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = {},
    openBottomSheet: () -> Unit = {},
) {
    Surface(
        color = TMOTheme.colors.fill.backgroundPrimary,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1F) keeps the switch at its natural size and gives this column the rest of
            // the row.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = protectionPlanUpsellLabels.toggleDescription?.toAnnotatedString().orEmpty(),
                    color = TMOTheme.colors.text_primary,
                )
                TMOLink(
                    label = protectionPlanUpsellLabels.toggleClickableLink?.text.orEmpty(),
                    onClick = { openBottomSheet() },
                )
            }
            // Same controlled behaviour, accessibility label and test tag as the switch in
            // UpgradeToP360: it moves only when the caller passes a new selected value.
            Switch(
                checked = selected,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .testTag("protectionPlanToggle")
                    .semantics {
                        contentDescription = protectionPlanUpsellLabels.title
                    },
            )
        }
    }
}
