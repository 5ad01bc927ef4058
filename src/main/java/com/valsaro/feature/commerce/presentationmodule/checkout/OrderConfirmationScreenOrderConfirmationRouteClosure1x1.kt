package com.valsaro.feature.commerce.presentationmodule.checkout

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity

/**
 * Click handler that leaves the current activity and opens the cross-sell shop link.
 */
internal class OrderConfirmationScreenOrderConfirmationRouteClosure1x1(
    private val fragmentActivity: FragmentActivity?,
    private val uiState: State<OrderConfirmationUiState>,
    private val context: Context,

    ) : Function0<Unit> {
    override fun invoke() {
        // finish() only schedules teardown, so the startActivity below still runs here.
        fragmentActivity?.finish()
        // Any missing link in this chain of content sections yields a null url, and then nothing
        // is opened.
        val shopUrl = uiState.value.orderConfirmationScreenContent?.upgradeFlow?.crossSellSection?.shopUrl ?: return
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(shopUrl)
        )
        context.startActivity(intent)
    }
}
