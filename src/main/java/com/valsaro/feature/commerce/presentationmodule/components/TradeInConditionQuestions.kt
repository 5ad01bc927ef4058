/*
 * Renders a checklist of trade-in device condition questions in Compose. TradeInConditionQuestions
 * shows an intro text, then one DeviceQuestion per TradeInQuestion, passing down the question's
 * checked flag and a callback. No checked state is held here. Each row shows the model's isChecked
 * and only reports a tap upward, so the caller must update the list before the checkmark changes.
 * Each description is split into lines, and bullets are drawn only when there is more than one
 * line.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Answer
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion

import kotlinx.collections.immutable.persistentListOf

/**
 * Trade In device condition questions
 * Allows user to select 0, 1 or more selected questions.
 * Reports each change through onQuestionAnswered
 */
@Composable
fun TradeInConditionQuestions(
    questionsPretext: String,
    modifier: Modifier = Modifier,
    tradeInQuestions: List<TradeInQuestion> = emptyList(),
    onQuestionAnswered: (String, Boolean) -> Unit = { _, _ -> },
) {
    // Side padding uses the shared screen constant, and the top padding separates the block from
    // whatever sits above it.
    Column(
        modifier = modifier.padding(
            start = TMO_SCREEN_PADDING,
            end = TMO_SCREEN_PADDING,
            top = 24.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = questionsPretext,
            modifier = Modifier
                .padding(bottom = 18.dp)
                .semantics {
                    // The screen reader reads the same text that is shown on screen for the intro
                    // line.
                    contentDescription = questionsPretext
                },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyLgNormal.copy(
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        )

        // Rows follow the list order, and an empty list shows only the intro text. The label
        // prefers aemQuestion and falls back to questionName only when aemQuestion is empty. The
        // callback always reports questionName, so the caller's key does not depend on the label.
        // For example, with aemQuestion "" and questionName "X", the label reads "X" and a tap
        // reports ("X", true).
        tradeInQuestions.forEach { item ->
            val question = item.aemQuestion.ifEmpty { item.questionName }
            // The row's checked state comes straight from the model, so the row redraws only after
            // the caller changes item.isChecked.
            DeviceQuestion(
                questionName = question,
                questionDescription = item.questionScript,
                isChecked = item.isChecked,
                onCheckedChange = { newState ->
                    onQuestionAnswered(item.questionName, newState)
                }
            )
        }
    }
}

@Composable
fun DeviceQuestion(
    questionName: String,
    questionDescription: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The whole column is the toggle target with Role.Checkbox, so a tap on the label or the
    // description flips the value, and onValueChange receives !isChecked. Merged semantics expose
    // one node that reads the name, then the description.
    Column(
        modifier = Modifier
            .toggleable(
                value = isChecked,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            )
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription = "$questionName $questionDescription"
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null onCheckedChange makes the checkbox display-only, so taps fall through to the
            // parent toggle. Clearing its semantics keeps the screen reader from announcing a
            // second, separate checkbox.
            Checkbox(
                checked = isChecked,
                onCheckedChange = null,
                modifier = Modifier.clearAndSetSemantics { },
                colors = CheckboxDefaults.colors(
                    checkedColor = TMOTheme.colors.brand.primary400,
                    uncheckedColor = Color.Black,
                    checkmarkColor = Color.White
                )
            )
            // The label's semantics are cleared because its text is already part of the merged
            // content description, so it would otherwise be read twice.
            Text(
                text = questionName,
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size8, bottom = TMOTheme.spacing.size8)
                    .align(Alignment.CenterVertically)
                    .clearAndSetSemantics { },
                style = TMOTheme.types.bodyMdStrong
            )
        }

        // Each newline-separated piece becomes its own row. A description with no newline yields
        // one row without a bullet, and an empty description still yields one empty row. For
        // example, "a\nb" gives two rows, each with a bullet.
        val items = questionDescription.split("\n")

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            items.forEach {
                // The start padding indents the description lines past the checkbox so they sit
                // under the label.
                Row(
                    modifier = Modifier
                        .padding(start = TMOTheme.spacing.size32)
                        .padding(top = TMOTheme.spacing.size4)
                        .semantics(mergeDescendants = true) { },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Bullet only when the description has several lines
                    if (items.size > 1) {
                        // The bullet glyph is hidden from accessibility so that only the line text
                        // counts toward the description.
                        Text(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .clearAndSetSemantics { },
                            text = "\u2022",
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal.copy(fontSize = 14.sp, lineHeight = 15.sp)
                        )
                    }
                    Text(
                        modifier = Modifier.clearAndSetSemantics { },
                        text = it,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodySmNormal.copy(
                            fontSize = 12.sp,
                            lineHeight = 15.sp
                        ),
                    )
                }
            }
        }

        // The bottom gap separates consecutive questions, because each DeviceQuestion adds its own
        // spacer.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun TradeInConditionsPreview() {
    // Sample data with three questions and the default no-op callback. Taps here leave every
    // checkmark unchanged, because nothing updates isChecked.
    TradeInConditionQuestions(
        questionsPretext = "Even with damage, your trade-in device may still qualify for great deals.",
        tradeInQuestions = persistentListOf(
            TradeInQuestion(
                questionName = "Device does not power on and stay on",
                answers = listOf(
                    Answer(
                        "• Does not turn on and load the home screen.",
                        ""
                    )
                )
            ),
            TradeInQuestion(
                questionName = "Had liquid damage or internal moisture",
                answers = listOf(
                    Answer(
                        "• Device has had prolonged contact with liquid.",
                        ""
                    )
                ),
            ),
            TradeInQuestion(
                questionName = "Is your device fully functional?",
                answers = listOf(
                    Answer(
                        "• Device has had prolonged contact with liquid.",
                        ""
                    )
                ),
            ),
        )
    )
}
