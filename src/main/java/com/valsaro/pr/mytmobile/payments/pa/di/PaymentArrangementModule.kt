/*
 * Exposes a Koin module whose definitions come from
 * PaymentArrangementModulePaymentArrangementModuleClosure.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import org.koin.dsl.module

val paymentArrangementModule = module(moduleDeclaration = PaymentArrangementModulePaymentArrangementModuleClosure)
