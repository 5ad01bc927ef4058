package com.valsaro.pr.mytmobile.permissions.dataaccessrationale.di

import com.valsaro.datarepository.permissions.dataaccessrationale.DataAccessRationaleRepository
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.DataAccessRationaleRepositoryImpl
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui.ViewModelDataAccessRationale
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers with Koin one shared repository bound to its interface, plus a view model whose two
 * arguments Koin resolves.
 */
val dataAccessRationaleModule = module {
    // get() resolves the Context from the container, so one must be registered there.
    single<DataAccessRationaleRepository> { DataAccessRationaleRepositoryImpl(get()) }
    viewModel { ViewModelDataAccessRationale(get(), get()) }
}
