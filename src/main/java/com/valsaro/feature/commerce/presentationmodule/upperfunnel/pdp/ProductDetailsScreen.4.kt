package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.text.split

// Shows the monthly payment text with its accessible description, followed by the due-today text.
@Composable
fun PaymentPlan(
    strings: PaymentPlanStrings,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = strings.monthlyPayments,
            style = TMOTheme.types.bodyMdStrong,
            modifier = modifier.clearAndSetSemantics {
                // clearAndSetSemantics replaces the child semantics, so this description is the
                // only text accessibility services read for this line.
                var a11yMsg: String  = strings.monthlyPayments.toString()
                // Each "$" adds a part, so two prices give at least three: "$10 $5/mo" splits into
                // "", "10 ", "5/mo".
                val amountList = a11yMsg.split("$")
                // Two amounts in the text: read them out as an old and a new price
                if(amountList.size >= 3) {
                    val amount = a11yMsg.split("/")
                    val elements = a11yMsg.split(" ")
                    if(elements.size >= 2 && amount.size >= 2) {
                        // For "$10 $5/mo", elements are "$10" and "$5/mo" and amount[1] is "mo",
                        // giving "$10 per mo" and "$5 per mo".
                        val from = "${elements[0]} per ${amount[1]}"
                        val to = "${elements[1].split("/")[0]} per ${amount[1]}"
                        a11yMsg = "Amount was $from \n  and is now $to"
                    }
                }
                // Without a "/" or a space, the text is read out unchanged.
                this.contentDescription = a11yMsg
            }
        )

        Text(
            text = strings.dueToday,
            style = TMOTheme.types.bodySmNormal
        )
    }
}
