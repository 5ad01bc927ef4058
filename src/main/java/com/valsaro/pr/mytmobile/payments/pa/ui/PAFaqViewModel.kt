/*
 * Builds the fixed payment arrangement FAQ content and exposes it as observable UI state. At
 * construction it resolves nine question and answer pairs through the string manager, wraps them
 * in FaqUIData and sets one Result on the LiveData. Nothing here changes that state afterwards.
 * Observers use the read-only state, which is backed by mutableState.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valsaro.datarepository.model.events.UIState
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.common.model.PaymentsFaqModel
import com.valsaro.pr.mytmobile.payments.pa.uimodel.FaqUIData
import com.valsaro.pr.mytmobile.utils.ResourceStringManager

class PAFaqViewModel(val resourceStringManager: ResourceStringManager) : PABaseViewModel() {

    /**
     * Result is the only State subtype. However, state is typed as the wider UIState, so observers
     * need an else branch for other values.
     */
    sealed class State : UIState() {
        data class Result(val faqUIData: FaqUIData) : State()
    }

    val mutableState = MutableLiveData<UIState>()
    val state: LiveData<UIState> = mutableState

    /**
     * The value is set during construction, so the first observer receives it at once.
     * resourceStringManager must therefore already work when the view model is created.
     */
    init {
        publishState()
    }

    /**
     * Strings are looked up on every call, so calling this again picks up the current resources.
     * Only the first entry passes isExpanded as true; the other eight take the model's default for
     * that field.
     */
    fun buildFaqList(): List<PaymentsFaqModel> {
        return listOf(
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_1_question),
                answer = resourceStringManager.getString(R.string.pa_faq_1_answer),
                isExpanded = true
            ),
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_2_question),
                answer = resourceStringManager.getString(R.string.pa_faq_2_answer),
            ),
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_3_question),
                answer = resourceStringManager.getString(R.string.pa_faq_3_answer),
            ),
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_4_question),
                answer = resourceStringManager.getString(R.string.pa_faq_4_answer),
            ),
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_5_question),
                answer = resourceStringManager.getString(R.string.pa_faq_5_answer),
            ),
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_6_question),
                answer = resourceStringManager.getString(R.string.pa_faq_6_answer),
            ),
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_7_question),
                answer = resourceStringManager.getString(R.string.pa_faq_7_answer),
            ),
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_8_question),
                answer = resourceStringManager.getString(R.string.pa_faq_8_answer),
            ),
            PaymentsFaqModel(
                question = resourceStringManager.getString(R.string.pa_faq_9_question),
                answer = resourceStringManager.getString(R.string.pa_faq_9_answer),
            ),
        )
    }

    fun publishState() {
        // This uses setValue, which LiveData allows only on the main thread, so this must be
        // called from there.
        mutableState.value = State.Result(FaqUIData(buildFaqList()))
    }
}
