/*
 * Supplies ViewModelProvider with UnAuthViewModel instances built around the given repository,
 * rejecting unrelated classes.
 */
package com.valsaro.pr.mytmobile.payments.unauth.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valsaro.pr.mytmobile.payments.unauth.network.GuestPayRepository

class UnAuthViewModelFactory(private val repository: GuestPayRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes supertypes, so requesting ViewModel itself returns an
        // UnAuthViewModel.
        if (modelClass.isAssignableFrom(UnAuthViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return UnAuthViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown view model")
    }

}
