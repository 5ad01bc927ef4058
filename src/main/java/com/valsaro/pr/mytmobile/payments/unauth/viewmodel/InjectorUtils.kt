/*
 * Builds the view-model factory for the guest payment screens, giving it the repository from
 * GuestPayRepositoryImpl's instance property.
 */
package com.valsaro.pr.mytmobile.payments.unauth.viewmodel

import com.valsaro.pr.mytmobile.payments.unauth.network.GuestPayRepositoryImpl

object InjectorUtils {

    fun getRepositoryInstance(): GuestPayRepositoryImpl {
        return GuestPayRepositoryImpl.instance
    }

    fun provideUnAuthViewModelFactory(): UnAuthViewModelFactory {

        return UnAuthViewModelFactory(getRepositoryInstance())
    }
}
