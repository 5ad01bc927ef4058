/*
 * Draws the plan card on the switching hub from HubViewModel.PlanCardState and the hub's content
 * texts. The header row holds the card title and an edit link whose tap calls the state's
 * onEditAction; below it come the plan name, the formatted price, the tax note when taxIncluded is
 * set, and the saving line when autoPaySaving is positive. Missing content gives empty strings
 * rather than failing.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.core.aem.model.switch.HubAEMContent
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4

/**
 * The hub's plan card: the plan's name, its monthly price (with the tax note), the auto pay saving
 * when there is one, and the edit link that opens plan selection.
 */
@Composable
fun HubPlanView(
    modifier: Modifier = Modifier,
    planCardState: HubViewModel.PlanCardState,
    content: HubAEMContent?,
) {
    // The first background and padding form a page-coloured margin around the card; clip and the
    // second background then draw the rounded surface, and the last padding insets the texts.
    // Moving clip ahead of the first padding would round the outer margin instead.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = tmoSpaceB3, end = tmoSpaceB3, top = tmoSpaceB2, bottom = tmoSpaceB2)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(tmoSpaceB4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = content?.plansCardTitle ?: "",
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = content?.changePlanEditText ?: "",
                modifier = Modifier.clickable(role = Role.Button) { planCardState.onEditAction() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Text(
            text = planCardState.planName,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // Two decimals: 55.0 gives "$55.00", followed by a space and the monthly text when there
        // is one. String.format uses the default locale, so the decimal separator can be a comma.
        Text(
            text = "$" + "%.2f".format(planCardState.monthlyPrice) + (content?.dueMonthlyText?.let { " $it" } ?: ""),
            style = MaterialTheme.typography.bodyLarge,
        )
        if (planCardState.taxIncluded) {
            Text(text = content?.dueMonthlySubText ?: "", style = MaterialTheme.typography.bodySmall)
        }
        // The saving line shows only with a discount: the AEM text's %@ takes the amount.
        if (planCardState.autoPaySaving > 0f) {
            // "%.0f" rounds to whole dollars, e.g. a saving of 5.5 shows as "$6", and every "%@"
            // in the text is replaced.
            Text(
                text = (content?.youAreSavingTextV2 ?: "").replace("%@", "$" + "%.0f".format(planCardState.autoPaySaving)),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
