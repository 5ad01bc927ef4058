/*
 * Suspend block that receives a coroutine scope but does not use it. When the suggestion list is
 * non-empty, it announces "results shown above" through announce; an empty list announces nothing.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import android.content.Context
import android.view.View

import com.valsaro.giffen.core.address.dto.SuggestedAddress
import com.valsaro.giffen.util.announce

import kotlinx.coroutines.CoroutineScope

internal class AddressInfoContentViewAddressDetailContentClosure1x3x5x1(
    private val suggestedAddresses: List<SuggestedAddress>,
    private val context: Context,
    private val view: View,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (suggestedAddresses.isNotEmpty()) {
            announce(context, view, "results shown above")
        }
    }
}
