package com.valsaro.giffen.ui.nav

import android.content.Context
import com.valsaro.giffen.util.extension.launchAppHome

/**
 * [SecondaryLineNestedGraphSecondarylineClosure5x1] class responsible to invoke [launchAppHome] method on [context]
 */
internal class SecondaryLineNestedGraphSecondarylineClosure5x1(private val context: Context) : () -> Unit {

    /**
     * Each call launches app home on the context captured at construction.
     */
    override fun invoke() {
        context.launchAppHome()
    }
}
