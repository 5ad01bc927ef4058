package com.valsaro.exceptionhandlersdk.utils

import android.content.Context

/** The context the SDK reads resources and preferences through. */
typealias IAsdkContext = Context

/**
 * Holds the application context for the SDK's classes that have no context of their own; set once,
 * by the SDK's entry point, from the context it is built with.
 */
object AsdkContextProvider {

    lateinit var context: Context

    @JvmName("requireContext")
    fun getContext(): Context = context

    @JvmStatic
    fun initializeContextIfNeeded(context: Context) {
        if (!::context.isInitialized) {
            this.context = context.applicationContext ?: context
        }
    }
}
