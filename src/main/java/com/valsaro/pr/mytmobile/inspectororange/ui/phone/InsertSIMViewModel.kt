/*
 * Starts loading the insert-SIM content from the repository as soon as the view model is created,
 * and hands the result to the base class's handleData. The fragment calls getData again to retry.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.viewModelScope
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.repository.InspectorOrangeRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch

class InsertSIMViewModel(
    private val repository: InspectorOrangeRepository
) : InspectorOrangeBaseViewModel() {

    init {
        getData()
    }

    fun getData() {
        handleProgress()
        // The error handler receives insertSIMFragment's destination id for any failure of this
        // load.
        viewModelScope.launch(getErrorHandler(R.id.insertSIMFragment)) {
            handleData(
                repository.getInsertSimCardContent()
            )
        }
    }
}
