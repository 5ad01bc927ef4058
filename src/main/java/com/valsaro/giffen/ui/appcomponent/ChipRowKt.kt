/*
 * Four composables draw a list of strings as a row of pill-shaped chips that can be selected, and
 * they differ only in layout: centered with scrolling, natural width, equal shares of the full
 * width, or start-aligned with scrolling. None of them holds selection state. The caller passes
 * selectIndex, each chip compares it with its own zero-based position, and taps go back through
 * onSelectAction, so the highlight moves only after the caller recomposes with a new index. The
 * selected chip gets a primary background with onPrimary content, and the other chips get a
 * surface background.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.giffen.ui.appcomponent

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4

/**
 * The callback contract here is not the same as in the other three rows. With selectIndex 1,
 * tapping the chip at index 1 reports 0 and tapping the chip at index 2 reports 3, while the
 * highlight is still matched against the zero-based selectIndex.
 */
@ExperimentalFoundationApi
@ExperimentalMaterial3Api
@Composable
fun CenterChipRowScrollable(
    modifier: Modifier = Modifier,
    list: List<String>,
    selectIndex: Int,
    onSelectAction: (Int) -> Unit
){
    // With fillMaxWidth and Arrangement.Center, the chips sit centered when they fit.
    // horizontalScroll lets a wider set overflow and be scrolled. selectableGroup lets
    // accessibility services treat the chips as one set of tabs.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectableGroup()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top

    ) {
        // Both remember calls in this loop are positional and have no key. If the list is
        // reordered, each remembered interaction source stays with its slot, not with its label.
        list.forEachIndexed { index, s ->
            val bgColor = if (selectIndex == index)MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface

            // The ripple is rebuilt for each chip and handed to selectable together with that
            // chip's interaction source, so press feedback is drawn in the primary color.
            val colorRipple = rememberRipple(
                color = MaterialTheme.colorScheme.primary
            )
            // Remembering this gives each chip one interaction source that lasts across
            // recompositions, so a press in progress is not lost when selectIndex changes.
            val interactionSource = remember {
                MutableInteractionSource()
            }
            // The order of modifiers matters. Padding comes before clip and background, so
            // tmoSpaceB2 becomes the gap between chips rather than coloured fill. Clip comes
            // before background and selectable, so both the fill and the ripple are circle-shaped.
            // animateContentSize smooths the change in width when the check icon appears or
            // disappears.
            Box(
                modifier =
                Modifier
                    .wrapContentWidth()
                    .height(40.dp)
                    .padding(start = tmoSpaceB2, end = tmoSpaceB2)
                    .clip(CircleShape)
                    .background(bgColor)
                    .selectable(
                        selected = selectIndex == index,
                        onClick =
                        {
                            // Tapping the selected chip again reports 0, otherwise the chip's index plus one
                            var selectindex1 = if (selectIndex == index) 0 else (index+1)
                            onSelectAction(selectindex1)
                        },
                        role = Role.Tab,
                        indication = colorRipple,
                        interactionSource = interactionSource
                    )
                    .animateContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // This align call overrides the Box's TopStart contentAlignment and centers the
                // icon-and-label row inside the 40dp pill.
                Row (
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // Only the selected chip shows the check. Its contentDescription is null
                    // because selectable already exposes the selected state to accessibility.
                    if(selectIndex == index) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.padding(start = tmoSpaceB3),
                            tint= MaterialTheme.colorScheme.onPrimary)
                    }
                    // When the icon is present, the label's start padding shrinks from tmoSpaceB4
                    // to tmoSpaceB1, because the icon's own tmoSpaceB3 padding already spaces it
                    // from the chip's edge. maxLines 1 keeps the label within the fixed 40dp
                    // height.
                    Text(text = s,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(start = if(selectIndex == index) tmoSpaceB1 else tmoSpaceB4, end = tmoSpaceB4),
                        color = if (selectIndex == index) MaterialTheme.colorScheme.onPrimary else Color.Unspecified,
                        maxLines = 1
                    )
                }
            }
        }
    }
}


/**
 * Chips take their natural width and the row neither fills nor scrolls. The callback receives the
 * plain zero-based index, including when the selected chip is tapped again.
 */
@ExperimentalMaterial3Api
@Composable
fun ChipRowDefault(
    modifier: Modifier = Modifier,
    list: List<String>,
    selectIndex: Int,
    onSelectAction: (Int) -> Unit
){
    // Nothing here makes the row scroll, so the chips have to fit within the width the parent
    // gives the modifier.
    Row(
        modifier = modifier
            .selectableGroup(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        list.forEachIndexed { index, s ->
            val bgColor = if (selectIndex == index)MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface

            val colorRipple = rememberRipple(
                color = MaterialTheme.colorScheme.primary
            )
            val interactionSource = remember {
                MutableInteractionSource()
            }
            // Arrangement.Center vertically centers the single label within the 40dp height.
            Column (
                modifier = Modifier
                    .wrapContentWidth()
                    .height(40.dp)
                    .padding(start = tmoSpaceB2, end = tmoSpaceB2)
                    .clip(CircleShape)
                    .background(bgColor)
                    .selectable(
                        selected = selectIndex == index,
                        onClick = { onSelectAction(index) },
                        role = Role.Tab,
                        indication = colorRipple,
                        interactionSource = interactionSource,
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Color.Unspecified leaves unselected labels in the color that comes from the text
                // style and surrounding content.
                Text(text = s,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = tmoSpaceB4, end = tmoSpaceB4),
                    color = if (selectIndex == index) MaterialTheme.colorScheme.onPrimary else Color.Unspecified,
                    maxLines = 1
                )
            }
        }

    }
}


/**
 * Every chip gets weight(1f), so the row's full width is split evenly. For example, three chips in
 * a 300dp row each get a 100dp slot, and tmoSpaceB2 on each side comes out of that slot.
 */
@ExperimentalMaterial3Api
@Composable
fun ChipRowFixWidth(
    modifier: Modifier = Modifier,
    list: List<String>,
    selectIndex: Int,
    onSelectAction: (Int) -> Unit
){
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectableGroup(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        list.forEachIndexed { index, s ->
            val bgColor = if (selectIndex == index)MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface

            val colorRipple = rememberRipple(
                color = MaterialTheme.colorScheme.primary
            )
            val interactionSource = remember {
                MutableInteractionSource()
            }
            // Unlike the other rows, the weight sets the chip's width, so a long label is cut off
            // at its slot instead of widening the chip.
            Column (
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .padding(start = tmoSpaceB2, end = tmoSpaceB2)
                    .clip(CircleShape)
                    .background(bgColor)
                    .selectable(
                        selected = selectIndex == index,
                        onClick = { onSelectAction(index) },
                        role = Role.Tab,
                        indication = colorRipple,
                        interactionSource = interactionSource,
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // CenterHorizontally on the column centers this label within its equal-width slot.
                Text(text = s,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = tmoSpaceB4, end = tmoSpaceB4),
                    color = if (selectIndex == index) MaterialTheme.colorScheme.onPrimary else Color.Unspecified,
                    maxLines = 1
                )
            }
        }

    }
}


/**
 * This is the same as ChipRowDefault except that the row can scroll horizontally, and the chips
 * stay start-aligned with no fillMaxWidth.
 */
@ExperimentalFoundationApi
@ExperimentalMaterial3Api
@Composable
fun ChipRowScrollable(
    modifier: Modifier = Modifier,
    list: List<String>,
    selectIndex: Int,
    onSelectAction: (Int) -> Unit
){
    // horizontalScroll measures the children with unbounded width, so each chip keeps the full
    // width of its label and the overflow is reached by scrolling.
    Row(
        modifier = modifier
            .selectableGroup()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        list.forEachIndexed { index, s ->
            val bgColor = if (selectIndex == index)MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface

            val colorRipple = rememberRipple(
                color = MaterialTheme.colorScheme.primary
            )
            val interactionSource = remember {
                MutableInteractionSource()
            }
            // Apart from the scrolling parent, each chip is built the same way as in
            // ChipRowDefault and reports its zero-based index on tap.
            Column (
                modifier = Modifier
                    .wrapContentWidth()
                    .height(40.dp)
                    .padding(start = tmoSpaceB2, end = tmoSpaceB2)
                    .clip(CircleShape)
                    .background(bgColor)
                    .selectable(
                        selected = selectIndex == index,
                        onClick = { onSelectAction(index) },
                        role = Role.Tab,
                        indication = colorRipple,
                        interactionSource = interactionSource,
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = s,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = tmoSpaceB4, end = tmoSpaceB4),
                    color = if (selectIndex == index) MaterialTheme.colorScheme.onPrimary else Color.Unspecified,
                    maxLines = 1
                )
            }
        }

    }
}

/**
 * The preview shows only the themed background, because no chip row is placed inside the theme.
 */
@ExperimentalFoundationApi
@ExperimentalMaterial3Api
@Composable
@Preview(showBackground = true, showSystemUi = false)
fun TestChipRowPreview() {
    // The content lambda is empty, so none of the composables above are drawn in the preview.
    GiffenTmoTheme {
    }
}
