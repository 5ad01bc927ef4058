/*
 * Holds the device condition details for the screen as a read-only state flow and fills it from
 * the repository. Loading starts once at construction and runs again on each call to
 * loadDeviceConditionDetails. Each call launches a coroutine in the view model scope, and its
 * result replaces the whole list. A failed load becomes a single entry whose header carries an
 * error message and whose description is empty, so collectors get a list instead of an exception.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeviceConditionDetailsViewModel(
    private val deviceConditionDetailsRepository: DeviceConditionDetailsRepository
) : ViewModel() {
    /**
     * Starts as an empty list, so the screen shows nothing until the first load finishes.
     */
    private val mutableDeviceConditionDetails =
        MutableStateFlow(emptyList<DeviceConditionDetail>().toImmutableList())

    init {
        loadDeviceConditionDetails()
    }

    val deviceConditionDetails: StateFlow<ImmutableList<DeviceConditionDetail>> =
        mutableDeviceConditionDetails.asStateFlow()

    fun loadDeviceConditionDetails() {
        viewModelScope.launch {
            // fold turns both outcomes into one immutable list, so the flow only ever holds lists.
            deviceConditionDetailsRepository.getDeviceConditionDetails().let { result ->
                mutableDeviceConditionDetails.value = result.fold(
                    onSuccess = { details -> details.toImmutableList() },
                    onFailure = {
                        listOf(
                            DeviceConditionDetail(
                                "Error loading device condition details",
                                emptyList<Paragraph>().toImmutableList()
                            )
                        ).toImmutableList()
                    }
                )
            }
        }
    }
}
