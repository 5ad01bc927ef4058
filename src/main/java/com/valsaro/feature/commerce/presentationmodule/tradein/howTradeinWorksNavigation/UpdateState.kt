package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Atomically replaces the state with the one [block] builds from the current value (the receiver
 * of [block]), as HowTradeInWorksViewModel's `updateState { copy(...) }` calls expect.
 */
internal inline fun <T> MutableStateFlow<T>.updateState(block: T.() -> T) = update { it.block() }
