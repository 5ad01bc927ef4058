/*
 * Holds the device condition detail list for the screen as a StateFlow that starts empty and fills
 * once the repository call returns. Loading starts in init and runs in viewModelScope. When the
 * repository call fails, the list becomes a single entry whose header is an error message and
 * whose paragraph list is empty, so a failure shows as an ordinary entry rather than a separate
 * error state.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeviceConditionDetailsViewModel(
    private val deviceConditionDetailsRepository: DeviceConditionDetailsRepository
) : ViewModel() {

    private val _deviceConditionDetailsState =
        MutableStateFlow<ImmutableList<DeviceConditionDetail>>(emptyList<DeviceConditionDetail>().toImmutableList())
    /**
     * The read-only view is what the public getter returns, so only this class can change the
     * list.
     */
    private val _deviceConditionDetails = _deviceConditionDetailsState.asStateFlow()

    val deviceConditionDetails: StateFlow<ImmutableList<DeviceConditionDetail>>
        get() = _deviceConditionDetails

    init {
        loadDeviceConditionDetails()
    }

    /**
     * Public, so it can be called again to reload. Each call launches its own coroutine, and
     * whichever coroutine finishes last sets the final value.
     */
    fun loadDeviceConditionDetails() {
        viewModelScope.launch {
            _deviceConditionDetailsState.value = deviceConditionDetailsRepository.getDeviceConditionDetails().getOrElse {
                listOf(
                    DeviceConditionDetail(
                        "Error loading device condition details",
                        emptyList<Paragraph>().toImmutableList()
                    )
                )
            }.toImmutableList()
        }
    }
}
