/*
 * Converts the payment-capture module's guest-pay metadata into the core data model of the same
 * name, copying every card field and the pKitNonce value unchanged.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.model

import com.valsaro.coredata.braavos.model.CardInfo
import com.valsaro.coredata.utils.Mapper
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.coredata.braavos.model.guestpay.GuestPayMetadata as CoreGuestPayMetadata

object GuestPayMetadataCoreMapper: Mapper<GuestPayMetadata, CoreGuestPayMetadata> {
	/**
	 * Arguments are positional, so their order must match the core CardInfo constructor, or
	 * same-typed fields would be swapped silently.
	 */
	override fun map(input: GuestPayMetadata): CoreGuestPayMetadata = CoreGuestPayMetadata(
		CardInfo(
			input.cardInfo.name,
			input.cardInfo.nickName,
			input.cardInfo.expiry,
			input.cardInfo.cvv,
			input.cardInfo.zipCode,
			input.cardInfo.cardAlias,
			input.cardInfo.last4CardNumber,
			input.cardInfo.cardType,
			input.cardInfo.encryptedValidatedCardNumber,
			input.cardInfo.paymentMethodCode,
			input.cardInfo.paymentMethodStatus),
		input.pKitNonce)
}
