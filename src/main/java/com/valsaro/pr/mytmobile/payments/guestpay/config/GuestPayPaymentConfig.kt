/*
 * Reads guest-pay payment settings from the app configuration that LoadConfigUseCase returns,
 * fetched through Koin. Each accessor reloads that configuration and blocks its calling thread
 * until loading finishes. Link getters choose the Spanish or English variant from the default
 * locale.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.config

import com.valsaro.coredata.config.model.UnAuthPaymentConfigData
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isSpanish
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Locale

class GuestPayPaymentConfig: KoinComponent {

	/**
	 * runBlocking turns the suspending use case into a plain call; nothing is cached, so every
	 * call repeats the load.
	 */
	fun getBraavosBaseUrl(): String = runBlocking { get<LoadConfigUseCase>().invoke() }.services.unauth.braavos

	fun getUnAuthPaymentConfig(): UnAuthPaymentConfigData = runBlocking { get<LoadConfigUseCase>().invoke() }.unAuthPayment

	fun getTmoUnAuthLink() : String {
		val data = getUnAuthPaymentConfig()
		// Only a Spanish default locale gets the es link; every other locale falls back to en.
		return if(Locale.getDefault().isSpanish) data.link.es else data.link.en
	}

	fun getUnAuthSprintLink() : String {
		val data = getUnAuthPaymentConfig()
		return if(Locale.getDefault().isSpanish) data.linkSprint.es else data.linkSprint.en
	}
	fun isNative() = getUnAuthPaymentConfig().isNative

	fun isSprintExternal() = getUnAuthPaymentConfig().linkSprint.isExternal

	fun isTmobileExternal() = getUnAuthPaymentConfig().link.isExternal

	fun guestPayMaxAmount() = getUnAuthPaymentConfig().maxAmount
	fun guestPayMinAmount() = getUnAuthPaymentConfig().minAmount

	fun saveAmount() = getUnAuthPaymentConfig().saveAmount

	/**
	 * Appends v1 with no separator, so a base URL ending in a slash gives a path ending in /v1.
	 */
	fun guestPayNativeBaseUrl() = "${getBraavosBaseUrl()}v1"

}
