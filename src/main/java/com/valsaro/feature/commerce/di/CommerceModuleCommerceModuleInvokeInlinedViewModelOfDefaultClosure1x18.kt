/*
 * Supplies WhatIsTradeInBalanceBottomSheetViewModel to Koin, resolving its content use case and
 * the shared GlobalErrorHandler from the scope given to invoke.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.OutstandingBottomSheetAemContentUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.WhatIsTradeInBalanceBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds WhatIsTradeInBalanceBottomSheetViewModel from scope dependencies
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x18 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Both lookups go through scope.get, which throws if either type has no definition, so the
        // sheet's ViewModel cannot be created without them.
        return WhatIsTradeInBalanceBottomSheetViewModel(
            outstandingBottomSheetAemContentUseCase = scope.get<OutstandingBottomSheetAemContentUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
        )
    }
}
