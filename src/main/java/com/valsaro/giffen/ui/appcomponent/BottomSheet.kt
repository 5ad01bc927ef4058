/*
 * Shared bottom-sheet pieces: a Material 3 modal sheet wrapper that tags itself for accessibility,
 * a Material (M2) sheet layout wrapper for screens holding their own ModalBottomSheetState, and an
 * underlined title block for sheet content. The wrappers pass state and callbacks straight through
 * and keep no state of their own.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Material 3 sheet whose caller owns sheetState and handles dismissal through onDismissRequest.
 * The container colour defaults to the Material (M2) theme's surface colour, not the Material 3
 * colour scheme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("DEPRECATION")
@Composable
fun ProspectModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: androidx.compose.material3.SheetState,
    containerColor: Color = androidx.compose.material.MaterialTheme.colors.surface,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Fully qualified so that the Material 3 composable is called, not this package's own
    // ModalBottomSheet below, which has the same name.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.semantics { contentDescription = "BottomSheet Expanded" },
        sheetState = sheetState,
        containerColor = containerColor,
    ) {
        content()
    }
}

/**
 * The Material modal sheet layout, for screens that keep a ModalBottomSheetState of their own:
 * sheetContent slides up over content while sheetState is shown.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheet(
    sheetState: androidx.compose.material.ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    androidx.compose.material.ModalBottomSheetLayout(
        sheetContent = sheetContent,
        modifier = modifier,
        sheetState = sheetState,
        content = content,
    )
}

/**
 * Emits three siblings (spacer, title block, spacer) into the caller's layout, so it belongs in a
 * vertical container such as the sheet's ColumnScope.
 */
@Composable
fun TmoBottomSheetContentTitle(
    title: String,
) {
    Spacer(modifier = Modifier.height(tmoSpaceB2))
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // IntrinsicSize.Max makes the column as wide as its widest child, the title text, so the
        // full-width divider spans exactly the title. align(Center) overrides the Box's TopStart
        // alignment.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.semantics { contentDescription = "heading, $title" },
                style = MaterialTheme.typography.headlineMedium,
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                thickness = 4.dp,
            )
        }
    }
    Spacer(modifier = Modifier.height(tmoSpaceB7))
}
