/*
 * Takes each card nonce a flow emits and turns it into the view model's prepared card payment. It
 * builds card details from the guest-pay metadata and stores them with the nonce in
 * preparePaymentMethodInfo. It then refreshes the view state and reports a saved payment method to
 * analytics. Each new nonce replaces whatever payment method was prepared before on the shared
 * model.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.model.PaymentCardInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class CardNonceCollector(private val model: PaymentViewModel, private val metadata: GuestPayMetadata) : FlowCollector<String> {

    /**
     * Every emitted value goes unchanged to onCardNonce, so a collector and a direct caller get
     * the same result.
     */
    override suspend fun emit(nonce: String) {
        onCardNonce(nonce)
    }

    suspend fun onCardNonce(nonce: String) {
        TmoLog.i("Giffen getCreditCardNonce() success")
        val paymentMethodType = PaymentMethodType.CARD
        val cardNbr = metadata.cardInfo.last4CardNumber.toString()
        val cardTyp = metadata.cardInfo.cardType.toString()
        val cvv = metadata.cardInfo.cvv.toString()
        val cardholderFName = model.paymentPublicKey ?: ""
        val cardholderLName = model.paymentPrice ?: ""

        val paymentCardInfo = PaymentCardInfo(
            maskedCardNumber = cardNbr,
            cardType = cardTyp,
            cvv = cvv,
            cardholderFName = cardholderFName,
            cardholderLName = cardholderLName
        )

        model.preparePaymentMethodInfo = PaymentMethodInfo(
            paymentMethodType = paymentMethodType,
            paymentNonceToken = nonce,
            paymentCardInfo = paymentCardInfo
        )

        // The masked number is read back from the payment method assigned just above, so this
        // update must come after that assignment.
        model.paymentViewState = model.paymentViewState.copy(
            paymentMethodType = paymentMethodType,
            onPaymentCardMaskedNum = model.preparePaymentMethodInfo?.paymentCardInfo?.maskedCardNumber
        )

        // The deposit flag comes from the view state updated a moment earlier, and isApplePay is
        // fixed to false.
        model.analyticsSwitchingUseCase.savedPaymentMethod(
            onDepositDue = model.paymentViewState.onDepositDue,
            isApplePay = false,
            orderAmount = model.billAmountDue,
            oneTimeFees = model.oneTimeFee
        )
    }

}
