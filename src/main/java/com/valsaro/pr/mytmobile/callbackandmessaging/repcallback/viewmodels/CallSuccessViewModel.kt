/*
 * Backs the screen shown after a call is scheduled. Three click handlers pass control to the
 * navigator and log a button-click analytics event. cancelExistingAppointment sends a cancel
 * request for the stored appointment id. Its result flows from the use case through
 * CancelCallResultCollector into cancelResultLiveData, and the method returns that LiveData to the
 * caller.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

import android.view.View
import android.widget.Button
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.repcallback.model.cancel.CancelCallRequest
import com.valsaro.coredata.repcallback.model.cancel.CancelCallResponseStatus
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.CallSuccessNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetCancelCallUseCase
import com.valsaro.pr.mytmobile.common.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

class CallSuccessViewModel(private val getCancelCallUseCase: GetCancelCallUseCase): BaseViewModel<CallSuccessNavigator>() {
    @JvmField
    val time: ObservableField<String> = ObservableField("")
    @JvmField
    val appointmentId: ObservableField<String> = ObservableField("")
    /**
     * Internal so CancelCallResultCollector can write to it. One instance serves every cancel
     * call, so an observer sees the latest outcome from any of them.
     */
    internal val cancelResultLiveData = MutableLiveData<CancelCallResponseStatus>()

    fun setTime(text: String) {
        time.set(text)
    }

    /**
     * The navigator must be attached before the view fires this handler, or the !! throws. The
     * cast fails unless the clicked view is a Button, whose label becomes the logged button text.
     */
    fun done(view: View) {
        navigator!!.done()
        val buttonText= (view as Button).text.toString()
        Analytics.buttonClickEvent(buttonText,KoinStatic.appContext.getString(R.string.page),
            KoinStatic.appContext.getString(R.string.schedule_call_success_page_id),
            KoinStatic.appContext.getString(R.string.home),
            CallSuccessViewModel::class.java)
    }

    /**
     * Same flow as done, but the fourth analytics argument is the cancelled-call page name.
     */
    fun cancel(view: View) {
        navigator!!.cancelAppointment()
        val buttonText= (view as Button).text.toString()
        Analytics.buttonClickEvent(buttonText,KoinStatic.appContext.getString(R.string.page),
            KoinStatic.appContext.getString(R.string.schedule_call_success_page_id),
            KoinStatic.appContext.getString(R.string.schedule_call_cancelled_page_name),
            CallSuccessViewModel::class.java)
    }

    fun cancelChange(view: View) {
        navigator!!.cancelChange()
        val buttonText= (view as Button).text.toString()
        Analytics.buttonClickEvent(buttonText,KoinStatic.appContext.getString(R.string.page),
            KoinStatic.appContext.getString(R.string.schedule_call_success_page_id),
            KoinStatic.appContext.getString(R.string.schedule_call_us),
            CallSuccessViewModel::class.java)

    }

    fun cancelExistingAppointment(): LiveData<CancelCallResponseStatus> {
        viewModelScope.launch {
            // appointmentId starts as an empty string, so unless it is set first the request
            // carries an empty id. The !! fails only if the field was set to null.
            val cancelRequest = CancelCallRequest(callId = appointmentId.get()!!)
            // The empty catch swallows upstream exceptions, so a thrown failure posts nothing to
            // cancelResultLiveData.
            getCancelCallUseCase.invoke(cancelRequest)
                .catch { }
                .collect(CancelCallResultCollector(this@CallSuccessViewModel))
        }
        return cancelResultLiveData
    }

}
