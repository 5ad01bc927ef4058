/*
 * Loads the content for the device activation selection screen through the repository and
 * publishes progress, data or errors using helpers from the base view model.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.viewModelScope
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.repository.InspectorOrangeRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch

class DeviceActivationSelectionViewModel(private val repository: InspectorOrangeRepository) : InspectorOrangeBaseViewModel() {

    init {
        // Loading starts as soon as the view model is created, before any fragment observes it.
        getData()
    }

    fun getData() {
        // Progress is emitted before the coroutine starts, so observers see the loading state
        // first; if the repository call throws, the error goes to a handler keyed to this
        // fragment's destination ID.
        handleProgress()
        viewModelScope.launch(getErrorHandler(R.id.deviceActivationSelectionFragment)) {
            handleData(repository.getWhichPhoneToActivateContent())
        }
    }
}
