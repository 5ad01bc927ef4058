/*
 * Shows a preview of five TMOToggleListItem rows stacked in a Column, and each row has its own
 * remembered MutableState<Boolean>. Each row reads its checked value through a private getter and
 * writes it back through a private setter in onCheckedChange, so tapping a toggle updates only
 * that row's state and redraws it. The rows differ in their body: none, plain text, a lone inline
 * link, and mixes of text and linked annotated strings. The last row also sets a
 * toggleContentDescription that differs from its long label.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Stores the preview content as one lambda instance in a field, so every caller gets the same
 * object.
 */
object ComposableSingletonsTMOToggleListItemKt {
  // Preview content showing toggle list items with and without sub text and links
  internal val `lambda-1`: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
    -617895774,
    false,
    @Composable fun ColumnScope.() {
      Column {
        // remember keeps each state across recompositions, because a bare mutableStateOf would
        // reset to its start value every time. Mondays to Wednesdays start checked, and Thursdays
        // and Fridays start unchecked.
        val mondaysState = remember {
          mutableStateOf(true)
        }

        val tuesdaysState = remember {
          mutableStateOf(true)
        }

        val wednesdaysState = remember {
          mutableStateOf(true)
        }

        val thursdaysState = remember {
          mutableStateOf(false)
        }

        val fridaysState = remember {
          mutableStateOf(false)
        }

        // appendTMOInlineLink builds the link label into its own AnnotatedString, so the whole
        // body line is the link.
        val singleLink = buildAnnotatedString {
          appendTMOInlineLink(
            "Learn More",
            "https://www.example.com/singleLink"
          )
        }
        val otherSingleLink = buildAnnotatedString {
          appendTMOInlineLink(
            "Second Link",
            "https:/example.com/secondLink"
          )
        }

        // The appends run in order, so the link sits in the middle of the sentence, between the
        // two plain text pieces.
        val multiLink = buildAnnotatedString {
          append("If you want to get free stuff from TMobile, click this link to ")
          appendTMOInlineLink(
            "Learn More",
            "https://www.example.com/multiLink"
          )
          append(" and you will be redirected to the TMobile website.")
        }

        // This row passes no body, so it shows the default that TMOToggleListItem gives for a
        // missing body.
        TMOToggleListItem(
          label = "TMobile Mondays",
          checked = mondaysChecked(mondaysState),
          onCheckedChange = { setMondays(mondaysState, it) }
        )
        TMOToggleListItem(
          label = "TMobile Tuesdays",
          checked = tuesdaysChecked(tuesdaysState),
          onCheckedChange = { setTuesdays(tuesdaysState, it) },
          body = listOf(BODY_TEXT_EXAMPLE_ONE)
        )
        TMOToggleListItem(
          label = "TMobile Wednesdays",
          checked = wednesdaysChecked(wednesdaysState),
          onCheckedChange = { setWednesdays(wednesdaysState, it) },
          body = listOf(singleLink)
        )
        TMOToggleListItem(
          label = "TMobile Thursdays",
          checked = thursdaysChecked(thursdaysState),
          onCheckedChange = { setThursdays(thursdaysState, it) },
          body = listOf(
            BODY_TEXT_EXAMPLE_ONE,
            multiLink
          )
        )
        Text(
          "List item with custom toggle content description:",
          modifier = Modifier.padding(
            top = TMOTheme.spacing.size32,
          )
        )
        // The long label tests wrapping, and toggleContentDescription gives the switch a shorter
        // spoken name than the label.
        TMOToggleListItem(
          label = "TMobile Fridays.  This is a new initiative that will bring everyone to TMobile or so I've been told!",
          checked = fridaysChecked(fridaysState),
          onCheckedChange = { setFridays(fridaysState, it) },
          body = listOf(
            BODY_TEXT_EXAMPLE_ONE,
            multiLink,
            otherSingleLink
          ),
          toggleContentDescription = "TMobile Fridays"
        )
      }
    }
  ) as @Composable ColumnScope.() -> Unit

}

/**
 * This getter is called during composition, so reading value subscribes the row to the state and
 * it recomposes when the state changes.
 */
private fun mondaysChecked(mondaysState: MutableState<Boolean>) = mondaysState.value

/**
 * Writing value here makes every reader of this state recompose. The setter changes only the state
 * it is given.
 */
private fun setMondays(
  mondaysState: MutableState<Boolean>,
  it: Boolean
) {
  mondaysState.value = it
}

private fun thursdaysChecked(thursdaysState: MutableState<Boolean>) = thursdaysState.value

private fun setFridays(
  fridaysState: MutableState<Boolean>,
  it: Boolean
) {
  fridaysState.value = it
}

private fun setTuesdays(
  tuesdaysState: MutableState<Boolean>,
  it: Boolean
) {
  tuesdaysState.value = it
}

private fun tuesdaysChecked(tuesdaysState: MutableState<Boolean>) = tuesdaysState.value

private fun setWednesdays(
  wednesdaysState: MutableState<Boolean>,
  it: Boolean
) {
  wednesdaysState.value = it
}

private fun wednesdaysChecked(wednesdaysState: MutableState<Boolean>) = wednesdaysState.value

private fun setThursdays(
  thursdaysState: MutableState<Boolean>,
  it: Boolean
) {
  thursdaysState.value = it
}

private fun fridaysChecked(fridaysState: MutableState<Boolean>) = fridaysState.value
