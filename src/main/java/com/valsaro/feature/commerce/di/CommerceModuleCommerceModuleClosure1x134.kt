/*
 * Supplies Koin with a definition that builds a CommerceAnalyticsFusion around whichever
 * ICommerceAnalytics the scope resolves, so requests for CommerceAnalytics receive that wrapper.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.ICommerceAnalytics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommerceModuleCommerceModuleClosure1x134 : (Scope, ParametersHolder) -> CommerceAnalytics {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CommerceAnalytics {
        // The lookup runs on every invocation, and a missing ICommerceAnalytics binding surfaces
        // here as Koin's resolution exception.
        return CommerceAnalyticsFusion(
            fusion = scope.get<ICommerceAnalytics>()
        )
    }
}
