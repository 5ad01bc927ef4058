/*
 * Records the user's consent with the app's language and country, and exposes any failure as a
 * Compose-backed message string instead of an exception.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlin.coroutines.cancellation.CancellationException
import com.valsaro.core.common.LocaleProvider
import com.valsaro.datarepository.xecm.XecmRepository

internal class QuararaTermsViewModel(
    private val xecmRepository: XecmRepository,
    val localeProvider: LocaleProvider
) : ViewModel() {
    private val xecmErrorMessageHolder: MutableState<String> = mutableStateOf("")

    var xecmErrorMessage: String
        get() = xecmErrorMessageHolder.value
        set(value) { xecmErrorMessageHolder.value = value }

    suspend fun acceptTerms() {
        // Cleared first so that a message left over from an earlier failed attempt is not read as
        // this call's result.
        xecmErrorMessage = ""
        try {
            xecmRepository.recordQuararaConsent(localeProvider.getAppLanguageAndCountryCaps())
        } catch(throwable: Throwable) {
            // Cancellation is rethrown so that it still propagates, while every other failure is
            // logged and stored.
            if (throwable is CancellationException) throw throwable
            Log.e(tag, "Failed to record consent: $throwable")
            // A throwable with no message becomes the string "null", which is still non-empty and
            // so still counts as an error.
            xecmErrorMessage = throwable.message.toString()
        }
    }

    companion object {
        private val tag = QuararaTermsViewModel::class.java.simpleName
    }
}
