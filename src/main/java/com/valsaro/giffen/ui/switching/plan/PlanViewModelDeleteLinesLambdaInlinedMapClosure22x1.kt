/*
 * Maps a flow of delete-line results to Unit. Each result goes through DeleteLineResultCollector,
 * which updates the repository and plan list before forwarding Unit to the collector passed to
 * collect.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.datastore.LineDetail
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlanViewModelDeleteLinesLambdaInlinedMapClosure22x1(
    private val flow: Flow<RepositoryResult<*, *>>,
    private val lineDetail: LineDetail,
    private val model: PlanViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(DeleteLineResultCollector(collector, lineDetail, model))
    }
}
