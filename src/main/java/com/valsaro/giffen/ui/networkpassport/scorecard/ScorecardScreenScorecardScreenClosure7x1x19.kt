/*
 * Renders the share card as a lazy-list item and builds its click handler. A tap records two
 * analytics events through the view model. It then opens the system share sheet with a plain-text
 * SEND intent that carries the share link from the content model.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.valsaro.giffen.core.aem.model.ShareCard
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ShareCardView
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Title shown on the share chooser dialog.
 */
private const val SHARE_CHOOSER_TITLE = "Northwind Connect"

internal class ScorecardScreenScorecardScreenClosure7x1x19(
    private val scorecardViewModel: ScorecardViewModel,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val modifier = Modifier.padding(
            top = tmoSpaceB7,
            bottom = tmoSpaceB7
        )
        // The lambda is rebuilt on each recomposition. It reads the share link when tapped rather
        // than when composed, so a link that loads later is still used.
        val shareCardModel = {
            scorecardViewModel.socialShareAnalytics()
            scorecardViewModel.socialShareEdgeAnalytics()
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.type = "text/plain"
            val shareLink = scorecardViewModel.scorecardState.scorecardAEMModel?.shareCard?.shareCtaLink ?: ""
            intent.putExtra("android.intent.extra.TEXT", shareLink)
            ContextCompat.startActivity(
                context,
                Intent.createChooser(intent, SHARE_CHOOSER_TITLE),
                null
            )
        }
        val shareCard: ShareCard? =
            scorecardViewModel.scorecardState.scorecardAEMModel?.shareCard
        ShareCardView(
            modifier,
            shareCardModel,
            shareCard
        )
    }
}
