/*
 * Drives the emailed shipping-label screen by loading its content on construction and sending the
 * label email on request. Progress and outcome are reported as one stream of Event values. Each
 * operation launches in viewModelScope and posts ContentLoading when collection starts. Thrown
 * exceptions are routed to handleException, and results go to a collector that writes
 * eventsLiveData. Email validity is a separate boolean LiveData that the view sets through
 * onEmailValid and onEmailInvalid.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.tradein.EmailShippingLabelScreen
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.datarepository.tradein.ShippingLabelRepository
import com.valsaro.pr.mytmobile.error.ErrorHandler

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class ShippingLabelEmailViewModel(
    private val repository: ShippingLabelRepository,
    errorHandler: ErrorHandler,
) : ShippingLabelBaseViewModel(errorHandler) {

    /**
     * This is internal rather than private so the collectors in this package can write to it,
     * while observers get only the read-only event view.
     */
    internal val eventsLiveData = MutableLiveData<Event>()
    val event: LiveData<Event>
        get() = eventsLiveData

    private val emailValidLiveData = MutableLiveData<Boolean>()
    val isEmailValid: LiveData<Boolean>
        get() = emailValidLiveData

    init {
        // Loading starts in init, so a view that observes later receives only the latest event,
        // because LiveData replays just its current value.
        getContent()
    }

    fun getContent() {
        viewModelScope.launch {
            repository
                .getContent()
                .onStart {
                    eventsLiveData.value = Event.ContentLoading()
                }
                .catch { e ->
                    handleException(e) {}
                }.collect(
                    ContentCollector(
                        viewModel = this@ShippingLabelEmailViewModel,
                    )
                )
        }
    }

    fun onEmailInvalid() {
        emailValidLiveData.value = false
    }

    fun onEmailValid() {
        emailValidLiveData.value = true
    }

    /**
     * The payload is kept by EmailSentCollector so that EmailSent can hand it back, since the flow
     * itself yields only Unit.
     */
    fun sendShippingLabelEmail(labelPayload: ShippingLabelPayload) {
        viewModelScope.launch {
            repository
                .sendShippingLabelEmail(labelPayload)
                .onStart {
                    eventsLiveData.value = Event.ContentLoading()
                }
                .catch { e ->
                    handleException(e) {}
                }
                .collect(
                    EmailSentCollector(
                        viewModel = this@ShippingLabelEmailViewModel,
                        labelPayload = labelPayload,
                    )
                )
        }
    }

    /**
     * ContentLoading is a class rather than an object, so each load posts a new instance.
     */
    sealed class Event : UIEvent() {
        class ContentLoading : Event()
        class ContentReady(
            val shippingLabelScreen: EmailShippingLabelScreen,
        ) : Event()

        class EmailSent(
            val shippingLabelPayload: ShippingLabelPayload,
        ) : Event()
    }
}
