/*
 * Registers both OOBE view models as Koin factories, so each request builds a fresh instance whose
 * four constructor arguments Koin resolves by type.
 */
package com.valsaro.pr.mytmobile.oobe.di

import com.valsaro.pr.mytmobile.oobe.IBAViewModel
import com.valsaro.pr.mytmobile.oobe.OOBEViewModel
import org.koin.dsl.module

val oobeModule = module {
    factory {
        IBAViewModel(get(), get(), get(), get())
    }

    factory {
        OOBEViewModel(get(), get(), get(), get())
    }
}
