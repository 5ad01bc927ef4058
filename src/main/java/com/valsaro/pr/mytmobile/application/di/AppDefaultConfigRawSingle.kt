/*
 * Supplies the resource id of R.raw.app_default_config as an Int, using neither the scope nor the
 * parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val appDefaultConfigRawSingle: Function2<Scope, ParametersHolder, Int> =
    { _, _ -> R.raw.app_default_config }
