/*
 * Exposes the injected Application through a static property for code that is not itself
 * Koin-managed.
 */
package com.valsaro.pr.mytmobile.application.di

import android.app.Application

import kotlin.Lazy
import kotlin.jvm.JvmStatic

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object KoinStatic: KoinComponent {
  /**
   * inject() defers the lookup, so Koin must already hold an Application binding when appContext
   * is first read.
   */
  private val appContextLazy: Lazy<Application> = inject()
  @JvmStatic
  val appContext: Application
    get() = appContextLazy.value
}
