/*
 * Shows a screen listing phone lines that can be removed, with a delete button on each line that
 * opens a confirmation dialog. PlanRemoveLineView draws a header from the nullable DeleteLine
 * content, then one LineRemoveCard for each entry in RemoveLineState.availableDeleteLines. Each
 * card keeps its own remembered Boolean state for whether its dialog is open, read and written
 * through the two MutableState extensions at the end. Confirming closes the dialog and passes the
 * card's lineId up to onDeleteLineAction, while the dismiss button only closes it. Missing
 * DeleteLine text falls back to empty strings.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.DeleteLine
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_base_gray_variant
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst

/**
 * Previews one card with sample line data and no DeleteLine content, so the delete icon has no
 * content description and no click label.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun HelpPreview() {
    GiffenTmoTheme {
        LineRemoveCard(
            line = PlanViewModel.AvailableDeleteLine(
                "1234",
                "(555) 010-0100",
                "Sample User"
            ), onDeleteClickAction = { },
            deleteLine = null
        )
    }
}


/**
 * Confirmation dialog for one line. Its title comes from alertTitle, and its body is alertSubtitle
 * passed through aemReplaceFirst with the line's display name. The confirm button runs
 * onDeleteAction and the dismiss button runs onDialogOpenAction. onDismissRequest is bound to a
 * separate closure rather than to either callback, and the button contents are built by closures
 * that receive deleteLine.
 */
@Composable
fun LineRemoveAlertDialog(
    displayName: String,
    onDialogOpenAction: () -> Unit,
    onDeleteAction: () -> Unit,
    deleteLine: DeleteLine?
) {
    AlertDialog(
        onDismissRequest = PlanRemoveViewLineRemoveAlertDialogClosure,
        confirmButton = {
            TextButton(
                onClick = onDeleteAction,
                content = { PlanRemoveViewLineRemoveAlertDialogClosure2x1(deleteLine)(this) }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDialogOpenAction,
                content = { PlanRemoveViewLineRemoveAlertDialogClosure3x1(deleteLine)(this) }
            )
        },
        title = {
            Text(
                text = deleteLine?.alertTitle ?: "",
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Normal
            )
        },
        text = {
            Text(
                text = (deleteLine?.alertSubtitle ?: "").aemReplaceFirst(displayName),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    )
}


/**
 * One row of the removal list, holding the name, an optional phone number and a delete button.
 * Tapping the button only opens this card's dialog. The lineId reaches onDeleteClickAction only
 * after the user confirms.
 */
@Composable
fun LineRemoveCard(
    line: PlanViewModel.AvailableDeleteLine,
    onDeleteClickAction: (lineId: String) -> Unit,
    isLastItem: Boolean = false,
    deleteLine: DeleteLine?
) {
    // Each card remembers its own flag, so only the tapped card shows a dialog. The flag survives
    // recomposition but resets to false if the card leaves composition.
    val openLineDeleteDialog = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB6, end = tmoSpaceB6)
            .height(IntrinsicSize.Min)

    ) {
        Column(
            modifier = Modifier
                .padding(top = tmoSpaceB5, bottom = tmoSpaceB5)
                .align(Alignment.CenterStart)
        ) {
            // A null display name still renders an empty text line, which keeps the row height
            // steady.
            Text(
                text = line.displayName ?: "",
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(tmoSpaceB1))
            // The phone number row is left out when it is null, but the spacer above it stays.
            line.phoneNumber?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Start
                )
            }
        }
        // The square delete button is 45dp with 10dp rounded corners. Its accessibility click
        // label and the icon's description both come from deleteIconContentText.
        Box(
            modifier = Modifier
                .padding(top = tmoSpaceB5, bottom = tmoSpaceB5)
                .align(Alignment.CenterEnd)
                .size(45.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color_base_gray_variant)
                .clickable(
                    role = Role.Button,
                    onClickLabel = deleteLine?.deleteIconContentText,
                    onClick = { openLineDeleteDialog.setOpenLineDeleteDialog(true) }
                )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_line_delete_24dp),
                contentDescription = deleteLine?.deleteIconContentText,
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Unspecified
            )
        }
        // The last card gets no divider, so the list has no trailing line. With three lines, only
        // indices 0 and 1 draw one.
        if (!isLastItem) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().align(alignment = Alignment.BottomCenter)
            )
        }
    }
    // The dialog is composed outside the row Box and appears whenever this card's flag is true.
    if (openLineDeleteDialog.getOpenLineDeleteDialog()) {
        LineRemoveAlertDialog(
            displayName = line.displayName ?: "",
            onDialogOpenAction = {
                openLineDeleteDialog.setOpenLineDeleteDialog(false)
            },
            onDeleteAction = {
                openLineDeleteDialog.setOpenLineDeleteDialog(false)
                onDeleteClickAction(line.lineId)
            },
            deleteLine = deleteLine
        )
    }
}

/**
 * Full-screen removal view. The header and subtitle come from deleteLineAEM, and the cards are
 * built from removeLineState. The same DeleteLine content is passed down to every card.
 */
@Composable
fun PlanRemoveLineView(
    modifier: Modifier = Modifier,
    setTopBar: (GiffenTopBarState) -> Unit,
    deleteLineAEM: DeleteLine?,
    removeLineState: PlanViewModel.RemoveLineState,
    onRemoveLineViewHide: () -> Unit,
    onDeleteLineAction: (lineId: String) -> Unit
) {
    // While the view is open, this pushes a top bar on every composition, with back press bound to
    // onRemoveLineViewHide and the hub disabled.
    if (removeLineState.onRemoveLineViewOpen) {
        setTopBar(
            GiffenTopBarState(
                backPressAction = onRemoveLineViewHide,
                hubEnable = false
            )
        )
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // The whole page scrolls as one column, so a long list scrolls together with the header.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(
                    rememberScrollState()
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7)
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                Text(
                    text = deleteLineAEM?.header ?: "",
                    style = MaterialTheme.typography.headlineLarge,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(tmoSpaceB4))
                Text(
                    text = deleteLineAEM?.subTitle ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }
            // The card group is clipped to 6dp corners before the background is drawn, so the
            // background follows the rounded shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB3, end = tmoSpaceB3)
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Each card's index is compared with lastIndex to find the final row. An empty
                // list gives lastIndex -1, so no cards are drawn and the group is empty.
                removeLineState.availableDeleteLines.forEachIndexed { index, item ->
                    LineRemoveCard(
                        line = item,
                        onDeleteClickAction = onDeleteLineAction,
                        isLastItem = (index == removeLineState.availableDeleteLines.lastIndex),
                        deleteLine = deleteLineAEM
                    )
                }
            }
        }
    }
}


// Use to set value state of open line item delete dialog composable
fun MutableState<Boolean>.setOpenLineDeleteDialog(openLineDeleteDialog: Boolean) {
    value = openLineDeleteDialog
}

// Use to get value state of open line item delete dialog composable
fun MutableState<Boolean>.getOpenLineDeleteDialog() = value
