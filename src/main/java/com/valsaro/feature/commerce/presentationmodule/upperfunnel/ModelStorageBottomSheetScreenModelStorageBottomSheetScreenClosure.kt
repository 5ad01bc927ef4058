/*
 * One shared semantics block that sets the content description to Loading, which screen readers
 * announce for the node it is applied to.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ModelStorageBottomSheetScreenModelStorageBottomSheetScreenClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Loading"
    }
}
