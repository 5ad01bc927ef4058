/*
 * Renders a titled group of checkbox filter options, showing only the first four while collapsed
 * and adding a show more or less toggle when there are more than four. Each option's isSelected
 * value seeds a remembered checked state. A tap flips that state and reports the option's position
 * through onCheckSelection. Every composition rebuilds the visible rows from the collapsed flag.
 * Accessibility semantics describe the rows as a one-column collection, with each row carrying its
 * index.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortOption

/**
 * onCheckSelection receives a position in element, not an option value, so callers must index into
 * the same list they passed in.
 */
@Composable
fun CreateOptionCheckbox(
    title: String,
    element: List<SortOption>?,
    showMoreLabel: String,
    showLessLabel: String,
    physicalSIMLabel: String,
    clearAll: Boolean,
    isFilterApplied: Boolean,
    onCheckSelection: (Int) -> Unit,

    ) {
    // True means collapsed. With no key on remember, isFilterApplied is only read on the first
    // composition, so the group starts expanded only when a filter was already applied.
    var isShowMore by remember { mutableStateOf(isFilterApplied.not()) }

    // A null element acts as an empty list, which gives no option rows and no toggle row.
    val options: List<SortOption> = element ?: emptyList()
    // Checked state per option, kept here so it survives collapsing and resets when new options arrive.
    val checkedStates = remember(element) { options.map { mutableStateOf(it.isSelected) } }
    // These two are recomputed on every composition rather than remembered.
    var primarySubArray: List<SortOption> = emptyList()
    var secondarySubArray: List<SortOption> = emptyList()
    // Holds the rows on screen. It is reassigned from isShowMore on each composition below.
    var listOptions by remember { mutableStateOf<List<SortOption>>(emptyList()) }

    // Only the first four options are shown while the list is collapsed
    if (options.size > 4) {
        // subList returns views over options. For example, six options give indices 0 to 3 here
        // and 4 to 5 in the secondary list.
        primarySubArray = options.subList(0, 4)
        secondarySubArray = options.subList(4, options.size)
    }else primarySubArray = options

    Row(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size16)
            ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier =
            Modifier
                .fillMaxWidth()
                .semantics(
                    mergeDescendants = false,
                    properties = FilterOptionCheckboxViewCreateOptionCheckboxClosure1x1
                )

            ,
            color = TMOTheme.colors.text_primary,
            fontWeight = FontWeight.SemiBold,
            style = TMOTheme.types.bodyLgNormal)
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

    // The same branch picks both the icon and the rows. With six options, collapsed shows four
    // rows with a plus icon, and expanded shows all six with the minus drawable.
    val  addIcon =  if(isShowMore){
        listOptions = primarySubArray
        Icons.Default.Add
         }
    else{
        listOptions =  primarySubArray + secondarySubArray
        ImageVector.vectorResource(id = R.drawable.baseline_remove_24)

    }
    Column(
        modifier = Modifier
            .semantics(
                mergeDescendants = false,
            ) {
                // rowCount follows the visible rows, so it is 4 or 6 in the six-option example.
                collectionInfo = CollectionInfo(
                    rowCount = listOptions.size,
                    columnCount = 1
                )

            }
            .padding(horizontal = TMOTheme.spacing.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The option value "pSIM" is swapped for physicalSIMLabel, and the swapped text is used
        // both as the label and as the description.
        listOptions.forEachIndexed { index, item ->
            val value = if (item.value == "pSIM") physicalSIMLabel else item.value
            // The checked state is looked up by index, the position in listOptions, which matches
            // the position in element because the first four always come first.
            var isChecked by checkedStates[index]

            // While clearAll is true, each composition sets every visible row's state to false.
            // Rows hidden by collapsing keep their state.
            if (clearAll) isChecked = false
            // toggleable makes the whole row the touch target. The local state flips before the
            // index is reported to the caller.
            Row(
                modifier = Modifier
                    .toggleable(
                        value = isChecked,
                        role = Role.Checkbox,
                        onValueChange = {
                            isChecked = !isChecked
                            onCheckSelection(index)
                        },
                    )
                    .semantics(
                        mergeDescendants = false,
                    ) {
                        // rowIndex is the same index passed to onCheckSelection, so what is
                        // announced matches what is reported.
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = index,
                            rowSpan = 1,
                            columnIndex = 0,
                            columnSpan = 1
                        )
                        // Every row gets its option text as its description.
                        contentDescription = value
                        role = Role.Checkbox
                    }
                    .fillMaxWidth()
                    .padding(
                        vertical = TMOTheme.spacing.size12
                    ),

                horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With onCheckedChange set to null, the checkbox only displays the state, and taps
                // are handled by the enclosing row's toggleable.
                Checkbox(
                    isChecked, onCheckedChange = null,
                    colors = CheckboxDefaults.colors(checkedColor = TMOTheme.colors.brand.primary400,
                        checkmarkColor = TMOTheme.colors.brand.grayscale100)
                )

                Text(text = value,
                    color = TMOTheme.colors.brand.grayscale700,
                    style = TMOTheme.types.bodyMdNormal,)

            }
        }
    }

    // The toggle row only exists when some options fall outside the first four.
    if (options.size > 4) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {

                    // Changing isShowMore triggers recomposition, and that pass reassigns
                    // listOptions from the new value. When collapsing, this replaces the full list
                    // set on the next line.
                    isShowMore = !isShowMore
                    listOptions = primarySubArray + secondarySubArray
                }
                .padding(
                    horizontal = TMOTheme.spacing.size12
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no description of its own. The text beside it carries the spoken label.
            Icon(
                addIcon, contentDescription = null,
                modifier = Modifier
                    .size(
                        TMOTheme.spacing.size24,
                    ),
                tint = Color.Black
            )

            Text(
                text = if (isShowMore) showMoreLabel else showLessLabel
                ,
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size8)
                    .semantics(
                        mergeDescendants = false,
                    ) {
                        // The spoken text names the icon before the label, so screen readers hear
                        // which action the toggle performs.
                        contentDescription = if (isShowMore) "Plus icon $showMoreLabel" else "Minus Icon $showLessLabel"
                    }
                ,
                color = TMOTheme.colors.text_primary,
                fontSize = 12.sp,
                style = TMOTheme.types.bodyLgStrong
            )
        }
    }

}
