/*
 * Implements the module manager's Builder contract: build stores the given environment in
 * BaseEnvironment, starts the Giffen Koin context with the Android context, and returns the
 * GiffenInterfaceImpl that Koin resolves, typed as GiffenInterface.
 */
package com.valsaro.giffen.init

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenInterface

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.ExperimentalSerializationApi

@StabilityInferred(parameters = 1)
@ExperimentalCoroutinesApi
@ExperimentalSerializationApi
public class Builder : com.valsaro.pr.mytmobile.modulemanager.giffen.Builder {

    override fun build(
        context: Context,
        giffenEnvironment: GiffenEnvironment,
    ): GiffenInterface {
        BaseEnvironment.setBaseEnvironments(giffenEnvironment)
        // Each build call runs initializeGiffenKoinApp again, and the returned instance comes from
        // the root scope of whichever Koin that call returns.
        val giffenKoin = GiffenKoinContext.initializeGiffenKoinApp(context).koin
        // Resolve the Giffen implementation from the root scope
        return giffenKoin.scopeRegistry.rootScope.get<GiffenInterfaceImpl>()

    }
}
