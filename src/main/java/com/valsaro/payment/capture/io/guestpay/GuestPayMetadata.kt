package com.valsaro.payment.capture.io.guestpay

import android.os.Parcelable
import com.valsaro.payment.capture.io.CardInfo
import kotlinx.parcelize.Parcelize

/**
 *  @param cardInfo An instance of [CardInfo] object with details required for storing
 *  a Credit card
 *
 *  @param pKitNonce The nonce that the GuestPay SDK returns
 */
@Parcelize
data class GuestPayMetadata(
    val cardInfo: CardInfo,
    val pKitNonce: CharSequence
) : Parcelable
