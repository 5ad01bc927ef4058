/*
 * Pairs required card info with a CharSequence nonce in a serializable data class.
 */
package com.valsaro.coredata.braavos.model.guestpay

import com.valsaro.coredata.braavos.model.CardInfo
import kotlinx.serialization.Serializable

@Serializable
data class GuestPayMetadata(val cardInfo: CardInfo, val pKitNonce: CharSequence)
