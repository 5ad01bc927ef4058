/*
 * Contract for producing a GiffenInterface from an application context and a GiffenEnvironment.
 */
package com.valsaro.pr.mytmobile.modulemanager.giffen

import android.content.Context

import androidx.annotation.Keep

@Keep
interface Builder {
    fun build(applicationContext: Context, giffenEnvironment: GiffenEnvironment): GiffenInterface
}
