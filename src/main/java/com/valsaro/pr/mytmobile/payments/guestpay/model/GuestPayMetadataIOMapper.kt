/*
 * Converts core guest-pay metadata back into the payment-capture module's type, the reverse of
 * GuestPayMetadataCoreMapper, copying each card field and pKitNonce as is.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.model

import com.valsaro.coredata.braavos.model.guestpay.GuestPayMetadata
import com.valsaro.coredata.utils.Mapper
import com.valsaro.payment.capture.io.CardInfo
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata as IOGuestPayMetadata

object GuestPayMetadataIOMapper: Mapper<GuestPayMetadata, IOGuestPayMetadata> {
	/**
	 * The positional arguments must follow the capture module's CardInfo constructor order, which
	 * this list assumes matches the core one.
	 */
	override fun map(input: GuestPayMetadata): IOGuestPayMetadata = IOGuestPayMetadata(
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
