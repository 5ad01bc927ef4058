/*
 * Ignores its Unit input and returns a single-element flow of (false, cartId), turning a finished
 * Unit step into a flag and cart id pair.
 */
package com.valsaro.giffen.ui.switching.autopay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the cart id paired with false.
 */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure3x1(
    private val cartId: String
) : suspend (Unit) -> Flow<Pair<Boolean, String>> {

    override suspend fun invoke(unit: Unit): Flow<Pair<Boolean, String>> =
        flowOf(Pair<Boolean, String>(false, cartId))
}
