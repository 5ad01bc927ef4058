/*
 * Connects a composable to platform autofill. The modifier registers a node with the given
 * autofill types and keeps the node's window bounds updated from layout. On each focus change it
 * asks the autofill service either to fill or to cancel, and filled text is passed to onFill.
 */
package com.valsaro.core.common.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

object AutofillExtensions {
    fun Modifier.autofill(
        autofillTypes: List<AutofillType>,
        onFill: (String) -> Unit
    ): Modifier = composed {
        val autofill = LocalAutofill.current
        val autofillNode = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)

        LocalAutofillTree.current += autofillNode

        this
            .onGloballyPositioned { coordinates ->
                autofillNode.boundingBox = coordinates.boundsInWindow()
            }
            .onFocusChanged { focusState ->
                autofill?.run {
                    // A request needs the bounding box set by onGloballyPositioned, so losing
                    // focus or lacking bounds cancels instead.
                    if (focusState.isFocused && autofillNode.boundingBox != null) {
                        requestAutofillForNode(autofillNode)
                    } else {
                        cancelAutofillForNode(autofillNode)
                    }
                }
            }
    }
}
