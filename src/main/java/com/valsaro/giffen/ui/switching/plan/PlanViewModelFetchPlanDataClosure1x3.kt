/*
 * Records the given cart ID on the view model and in the prospect repository, then zips the plans
 * flow with that cart's events-history flow into pairs. The cart ID is saved before either request
 * flow is built.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

class PlanViewModelFetchPlanDataClosure1x3(private val viewModel: PlanViewModel) :
    suspend (String) -> Flow<Pair<PlansResponseDto, EventsHistoryResponse>> {

    override suspend fun invoke(cartId: String): Flow<Pair<PlansResponseDto, EventsHistoryResponse>> {
        viewModel.currentCartId = cartId
        viewModel.prospectFactRepository.saveCartId(cartId)

        val plansFlow = viewModel.dabRepository.plans().fetchDabResData()
        val eventsFlow = viewModel.dabRepository.eventsHistory(cartId).fetchDabResData()

        // `zip` pairs emissions one to one and stops when either flow completes.
        return plansFlow.zip(eventsFlow) { plansResponse, eventHistory ->
            Pair(plansResponse, eventHistory)
        }
    }
}
