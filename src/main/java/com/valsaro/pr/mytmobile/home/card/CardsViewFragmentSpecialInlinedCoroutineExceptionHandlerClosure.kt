/*
 * Handles uncaught exceptions of coroutines that carry this element by logging them at debug level
 * only. The exception is not rethrown.
 */
package com.valsaro.pr.mytmobile.home.card

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine exception handler that logs uncaught exceptions.
 */
class CardsViewFragmentSpecialInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
	override fun handleException(context: CoroutineContext, exception: Throwable) {
		// Only the message is logged, so the stack trace is dropped, and a null message prints as
		// the text null.
		TmoLog.d("<Pega>  Cancelled coroutine", "${exception.message} handled !")
	}
}
