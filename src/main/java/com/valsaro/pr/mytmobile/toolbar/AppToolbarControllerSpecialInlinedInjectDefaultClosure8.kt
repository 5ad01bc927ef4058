/*
 * Resolves a DatRepository from Koin on each call, picking the scope per call from the kind of
 * component captured at construction.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.datarepository.dat.DatRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppToolbarControllerSpecialInlinedInjectDefaultClosure8(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DatRepository {

    override fun invoke(): DatRepository {
        val scope =
            when (component) {
                is KoinScopeComponent -> component.scope
                else -> component.getKoin().scopeRegistry.rootScope
            }
        // The qualifier and parameters come from the constructor and are forwarded as they are.
        return scope.get(DatRepository::class, qualifier, parameters)
    }
}
