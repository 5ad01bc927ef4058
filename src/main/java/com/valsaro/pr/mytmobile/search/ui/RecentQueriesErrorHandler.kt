/*
 * Recovers from a failed recent-queries stream by emitting one empty list.
 */
package com.valsaro.pr.mytmobile.search.ui

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<String>>.emitEmptyRecentQueries(
    e: Throwable
) = emit(emptyList())
