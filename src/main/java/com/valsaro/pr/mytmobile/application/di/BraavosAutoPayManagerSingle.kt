/*
 * Constructs BraavosAutoPayManager around the BraavosRepository resolved from the scope. Lookup
 * parameters are ignored, so callers cannot change how it is built.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.pr.mytmobile.payments.autopay.network.BraavosAutoPayManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val braavosAutoPayManagerSingle: Function2<Scope, ParametersHolder, BraavosAutoPayManager> =
    { scope, _ -> BraavosAutoPayManager(scope.get<BraavosRepository>()) }
