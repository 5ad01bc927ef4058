/*
 * Recovers from a failed recent-and-popular stream by emitting an empty item list.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<ListAdapterItem>>.emitEmptyRecentAndPopular(
    e: Throwable
) = emit(emptyList())
