/*
 * Starts the call-now request and exposes its outcome as a string LiveData. CallUsResultCollector
 * translates the results, and exceptions thrown by the flow are mapped here to the same "failed"
 * value.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreRequest
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.CallUsFragmentNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetRepCallNowUseCase
import com.valsaro.pr.mytmobile.common.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CallUsViewModel(private val getRepCallNowUseCase : GetRepCallNowUseCase) : BaseViewModel<CallUsFragmentNavigator>() {
    val callUsLiveData = MutableLiveData<String>()

    fun callUs(pageId: String, skill: String, callbackLanguage: String): LiveData<String> {
        setIsLoading(true)
        val contextStoreRequest = ContextStoreRequest(pageId,skill,callbackLanguage)
        // Each call launches a new request but returns the same callUsLiveData. A new observer may
        // therefore first receive the value left by an earlier call.
        viewModelScope.launch {
            getRepCallNowUseCase.invoke(contextStoreRequest)
                .catch { callUsLiveData.value = "failed" }
                .collect(CallUsResultCollector(this@CallUsViewModel))
        }
        return callUsLiveData
    }

    companion object {
        val TAG = "CallUsViewModel"
    }
}
