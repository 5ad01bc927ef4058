/*
 * Handles the result of deleting one line and passes a completion signal downstream. On success it
 * removes the line from the repository and from the view model's plan line list, then emits Unit
 * to the wrapped collector. An error result is thrown as APIException instead, so nothing is
 * emitted for it.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.datastore.LineDetail
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class DeleteLineResultCollector(
    private val collector: FlowCollector<Unit>,
    private val lineDetail: LineDetail,
    private val model: PlanViewModel
) : FlowCollector<RepositoryResult<*, *>> {
    override suspend fun emit(value: RepositoryResult<*, *>) {
        when (value) {
            is RepositoryResult.Success -> {
                TmoLog.d("Giffen deleteLine success, lineId: ${lineDetail.lineId}")
                model.lineInfoRepository.removeLine(lineDetail.lineId)

                // The model's list is replaced by a mutable copy without the matching entry rather
                // than changed in place. The safe call on the write means nothing is stored if
                // planLinesInfo is null by then.
                val tempPlansLinesInfos = model.planLinesInfo?.lines
                if (tempPlansLinesInfos != null) {
                    val indexToDelete = tempPlansLinesInfos.indexOfFirst {
                        it.lineId == lineDetail.lineId
                    }
                    model.planLinesInfo?.lines = tempPlansLinesInfos.toMutableList().apply { removeAt(indexToDelete) }
                }
            }
            is RepositoryResult.Error -> throw APIException(
                value.errorCode,
                value.errorBody.toString(),
                "DeleteLine APIException"
            )
        }
        // This is reached only after a success, because an error throws first.
        collector.emit(Unit)
    }
}
