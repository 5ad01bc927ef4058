/*
 * Finds the source location of the code that reported an error, for use as the errorSource text
 * passed to the error pages. errorSource walks the current thread's stack through
 * findCallerElement and formats the first matching frame as file name and line number.
 */
package com.valsaro.pr.mytmobile.error

import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.error.network.ErrorFragmentFactory
import com.valsaro.pr.mytmobile.error.network.ErrorFragmentNoInternetStartup
import com.valsaro.pr.mytmobile.error.network.ErrorFragmentTechnicalDifficulties
import com.valsaro.pr.mytmobile.error.network.TMobileErrorFragment
import com.valsaro.pr.mytmobile.startup.StartupStateMachineThreadPoolExecutor

object TmoError {

    /**
     * Returns the first stack frame under "com.valsaro" that is outside the error handling, thread
     * pool and event bus classes, or null.
     */
    fun findCallerElement(): StackTraceElement? {

        val stackTraceElements = Thread.currentThread().stackTrace

        // Frames are scanned innermost first; startsWith also skips nested and lambda classes
        // named after a listed class, e.g. a name beginning with TmoError$.
        for (s in stackTraceElements) {

            if (s.className.startsWith(TmoError::class.java.name)) continue
            if (s.className.startsWith(ErrorHandlerImpl::class.java.name)) continue
            if (s.className.startsWith(ErrorUxImpl::class.java.name)) continue
            if (s.className.startsWith(ErrorUxSelector::class.java.name)) continue
            if (s.className.startsWith(ErrorFragmentFactory::class.java.name)) continue
            if (s.className.startsWith(ErrorFragmentFactory::class.java.name)) continue
            if (s.className.startsWith(ErrorFragmentTechnicalDifficulties::class.java.name)) continue
            if (s.className.startsWith(ErrorFragmentNoInternetStartup::class.java.name)) continue
            if (s.className.startsWith(TMobileErrorFragment::class.java.name)) continue
            if (s.className.startsWith(ErrorActivity::class.java.name)) continue
            if (s.className.startsWith(CommonThreadPoolExecutor::class.java.name)) continue
            if (s.className.startsWith(StartupStateMachineThreadPoolExecutor::class.java.name)) continue
            // Uses contains, not startsWith, so any class whose name includes the EventBus class
            // name is skipped.
            if (s.className.contains(EventBus::class.java.name)) continue
            // JDK and platform frames such as Thread.getStackTrace never match this prefix, so
            // they are passed over.
            if (s.className.startsWith("com.valsaro")){
                return s

            }
        }
        return null
    }

    val errorSource: String
        get() {
            // Gives e.g. "HomeFragment.kt.57", or an empty string when no frame matches.
            return findCallerElement()?.let {
                "${it.fileName}.${it.lineNumber}"
            } ?: ""
        }
}
