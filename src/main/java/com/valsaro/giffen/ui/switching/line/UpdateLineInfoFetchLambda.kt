/*
 * Sends the stored update request for the view model's current line id to the cart's line-update
 * call, once the cart id and plan lines are known to be present.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.Flow

internal class UpdateLineInfoFetchLambda(
    private val viewModel: PrimaryLinePortInInfoViewModel,
    private val updateLineRequest: UpdateLineRequest
) {
    suspend operator fun invoke(cartId: String?, planLinesInfo: PlanLinesInfo?): Flow<Unit> {
        // Either value being null throws instead of returning a flow, so no update request is
        // made.
        if (cartId == null || planLinesInfo == null) {
            throw NullPointerException("cartId and planLines CANNOT be NULL!")
        } else
            TmoLog.d("Giffen get cartId: $cartId, planLinesInfo: $planLinesInfo")
        // Stored before the request, e.g. three plan lines set numberOfLines to 3.
        viewModel.numberOfLines = planLinesInfo.lines.size
        return viewModel.dabRepository.updateLineInfo(
            cartId = cartId,
            lineId = viewModel.lineIdValue,
            updateLineRequest = updateLineRequest
        ).fetchDabResData()
    }
}
