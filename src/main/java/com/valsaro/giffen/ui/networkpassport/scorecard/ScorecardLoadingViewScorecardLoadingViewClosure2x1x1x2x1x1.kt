package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.giffen.core.aem.model.ScorecardLoading

/**
 * Semantics block that sets the content description to the subtitle of the loading content.
 *
 * @param aemContent The AEM content for the scorecard loading state.
 */
internal class ScorecardLoadingViewScorecardLoadingViewClosure2x1x1x2x1x1(
    private val aemContent: ScorecardLoading?
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // A null content object or a null subtitle falls back to an empty description rather than
        // leaving the property unset, so the node always carries a description.
        receiver.contentDescription = aemContent?.subTitle ?: ""
    }
}
