/*
 * Ends the card nonce flow. Each emitted nonce is combined with the guest pay card metadata into a
 * card PaymentMethodInfo, which is stored on the view model and reported to analytics. It is then
 * saved through the repository, and the screen moves on to autopay details.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.model.PaymentCardInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class SavePaymentMethodCollector(
    private val viewModel: SelectPaymentMethodViewModel,
    private val metadata: GuestPayMetadata,
) : FlowCollector<String> {
    /**
     * Every emission runs the whole save, so two nonces mean two saves and two navigations.
     */
    override suspend fun emit(value: String) {
        savePaymentMethod(value)
    }

    suspend fun savePaymentMethod(pKitNonce: String) {
        TmoLog.i("Giffen getCreditCardNonce() success")

        // A null pendingPaymentToken or lastSelectedMethod becomes an empty string, and the card
        // metadata fields are stored through toString.
        viewModel.preparePaymentMethodInfo = PaymentMethodInfo(
            paymentMethodType = PaymentMethodType.CARD,
            paymentNonce = pKitNonce,
            paymentCardInfo = PaymentCardInfo(
                last4CardNumber = metadata.cardInfo.last4CardNumber.toString(),
                typeCode = metadata.cardInfo.cardType.toString(),
                cvv = metadata.cardInfo.cvv.toString(),
                firstName = viewModel.pendingPaymentToken ?: "",
                lastName = viewModel.lastSelectedMethod ?: "",
                cardNumber = metadata.cardInfo.encryptedValidatedCardNumber.toString(),
            )
        )

        viewModel.analyticsSwitchingUseCase.savedPaymentMethod(
            viewModel.viewState.onDepositDue,
            false,
            viewModel.viewState.billAmountDue,
            viewModel.viewState.oneTimeFee
        )


        // Saves the value assigned above, so that assignment must come first; if this suspend call
        // throws, navigation is skipped.
        viewModel.paymentInfoRepository.savePaymentMethods(viewModel.preparePaymentMethodInfo)

        //progress to autopay details
        viewModel.navigateToAutoPayDetails.invoke(viewModel.autoPayDetailsMode.name)
    }
}
