/*
 * Semantics block that describes a list to accessibility services as a one-column collection. Its
 * row count matches the device categories in the current UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine

internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x3x2x1(
    private val uiState: State<AddaLineViewModel.AddaLineViewModelUIState>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Reading uiState.value at invocation time means the count reflects whatever state holds
        // when semantics are computed.
        val addALineContent: AddALine? =
            uiState.value.addALineContent
        // One row per device category, in a single column
        semantics.collectionInfo =
            CollectionInfo(
                rowCount = addALineContent?.deviceCategories?.size ?: 0,
                columnCount =
                    1,
            )
    }
}
