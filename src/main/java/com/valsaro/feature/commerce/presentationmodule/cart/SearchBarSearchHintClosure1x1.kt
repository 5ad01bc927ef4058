package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block, used to clear the semantics of the search hint.
 */
internal object SearchBarSearchHintClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The block sets no properties, so applied through clearAndSetSemantics the hint's own text is
     * not announced separately.
     */
    @Suppress("EmptyFunctionBlock")
    override fun invoke(receiver: SemanticsPropertyReceiver) {

    }
}
