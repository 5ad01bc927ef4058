/*
 * Holds the bank, card and billing text a user enters, and reports each text change to a single
 * optional listener. Each text setter stores the value before calling onFormEdited, so the
 * listener reads the new value. setAsDefaultPaymentMethod and savePaymentMethodToWallet change
 * without notifying anyone.
 */
package com.valsaro.payment.capture.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PaymentInfoForm {

    var savePaymentMethodToWallet: Boolean = false

    /**
     * Only one listener is held at a time. Assigning a new one replaces the previous one, and null
     * stops notifications.
     */
    var listener: FormUpdateListener? = null

    // Bank payment info
    var accountNumber: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var nickName: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var setAsDefaultPaymentMethod: Boolean = false

    var routingNumber: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var name: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    // Card payment Info
    var cardNumber: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var expiryDate: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var cvv: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var zipCode: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    // Billing Address
    var address: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var city: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var apartment: CharSequence = ""
        set(value) {
            field = value
            listener?.onFormEdited()
        }

    var cardType: CardType = CreditCard.defaultCardType
        set(value) {
            // Skipping equal values keeps observers from receiving repeated emissions.
            if (field != value) {
                field = value
                cardTypeLiveData.value = value
            }
        }

    /**
     * Declared after cardType, so its initializer reads the default card type. LiveData value
     * assignment must happen on the main thread.
     */
    private val cardTypeLiveData = MutableLiveData<CardType>().apply { value = cardType }

    val cardTypeObservable: LiveData<CardType> get() = cardTypeLiveData

    /**
     * Resets only the name and card fields, leaving the bank, address and flag fields unchanged.
     * Each assignment notifies the listener, so one call fires it five times.
     */
    fun clear() {
        name = ""
        cardNumber = ""
        expiryDate = ""
        cvv = ""
        zipCode = ""
    }
}
