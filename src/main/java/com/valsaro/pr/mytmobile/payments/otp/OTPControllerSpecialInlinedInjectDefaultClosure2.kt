/*
 * Holds what Koin needs to resolve a LoginManager, and defers the lookup to each invoke. A null
 * qualifier or parameter supplier is passed to Koin unchanged.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

// Resolves the injected instance from the component's own scope, or from the root scope otherwise.
class OTPControllerSpecialInlinedInjectDefaultClosure2(private val component: KoinComponent,
	private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
	Lambda<LoginManager>(0), Function0<LoginManager> {
	override fun invoke(): LoginManager {
		// Decided on each call from the runtime type of the component, so a component that owns a
		// scope never falls into the root branch.
		val scope = if (component is KoinScopeComponent) component.scope
		else component.getKoin().scopeRegistry.rootScope
		// Koin resolves by class and qualifier; single definitions return a shared instance,
		// factory definitions a new one on every call.
		return scope.get<LoginManager>(LoginManager::class, qualifier, parameters)
	}
}
