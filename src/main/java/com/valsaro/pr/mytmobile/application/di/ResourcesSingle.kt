/*
 * Gets Android Resources through the resolved ResourceStringManager rather than from Context, so
 * this definition needs that manager to be registered.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.res.Resources
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val resourcesSingle: Function2<Scope, ParametersHolder, Resources> =
    { scope, _ -> scope.get<ResourceStringManager>().getResources() }
