package com.valsaro.networkhandler

import android.content.Context
import androidx.annotation.Keep

/** The context the network handler's operations that need one (the LTE request) run with. */
@Keep
object NetH {
    private var context: Context? = null

    fun setContext(context: Context?) {
        this.context = context?.applicationContext ?: context
    }

    fun getContext(): Context? = context
}
