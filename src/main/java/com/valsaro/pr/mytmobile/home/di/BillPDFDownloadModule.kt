/*
 * Declares Koin bindings for bill PDF download: one shared repository and a view model.
 */
package com.valsaro.pr.mytmobile.home.di

import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.datarepository.braavos.BraavosRepositoryImpl
import com.valsaro.pr.mytmobile.home.BillPDFDownloadViewModel
import org.koin.dsl.module

val billPDFDownloadModule = module {

    single<BraavosRepository> { BraavosRepositoryImpl() }

    // Builds a new instance for each injection and takes no dependencies.
    factory { BillPDFDownloadViewModel() }
}
