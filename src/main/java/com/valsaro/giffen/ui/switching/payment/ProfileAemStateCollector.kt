/*
 * Fills the payment and billing view state from each profile and content pair emitted by the
 * combined flow. Each value first stores payment method info from the repository on the view model
 * and finds the residential address. It then copies repository totals, autopay mode flags and page
 * content into the state in one copy. If the card address differs from the residential one, it
 * also overwrites the editable address fields. Finally it refreshes the autopay details text.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import com.valsaro.giffen.util.US_STATES_SHORT_MAP
import com.valsaro.giffen.util.extension.toLongDecimalStr
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the combined profile+AEM flow in fetchPaymentAndBillingData.
 * Fills the view state with the payment, billing and address details.
 */
class ProfileAemStateCollector(
    private val model: PaymentAndBillingViewModel,
) : FlowCollector<Pair<ProfileResponseDto, SwitchAEMContent>> {
    override suspend fun emit(value: Pair<ProfileResponseDto, SwitchAEMContent>) {
        applyProfileAndContent(value)
    }

    private suspend fun applyProfileAndContent(
        `it`: Pair<ProfileResponseDto, SwitchAEMContent>,
    ) {
        val pRes = it.first
        // This is stored on the view model, and later steps read it back from there. It may be
        // null, and every read below uses safe calls.
        model.preparePaymentMethodInfo = model.paymentInfoRepository.getPaymentMethods

            // First profile address used as PPU
            val residentialAddress = pRes.addresses
                ?.firstOrNull { address ->
                    address.addressTypes.any { it.addressUsageType.equals(AddressUsageType.PPU) }
                }
                ?.toAddressDetail

            // This defaults to true when there is no payment or card info, so the editable address
            // fields below are then left untouched.
            val paymentAddressSameAsPPU =
                model.preparePaymentMethodInfo?.paymentCardInfo?.paymentAddressSameAsPPU ?: true

            // Opt-in is true unless the mode is one of the two opt-out modes. The
            // check-payment-method and discount-eligible flags are true only for the debit-info
            // and opt-in-uncheck-info modes. A null monthly total becomes 0.0 before formatting. A
            // deposit of 0.0 gives onDepositDue false, while 12.5 gives true. The card billing
            // address falls back to the residential address.
            model.viewState = model.viewState.copy(
                isAutoPayOptIn = model.autoPayDetailsMode != AutoPayDetailsMode.AUTOPAY_OPTOUT &&
                        model.autoPayDetailsMode != AutoPayDetailsMode.AUTOPAY_OPTOUT_PAYMENT,
                isAutoPayOptInCheckPM = model.autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_DEBIT_INFO ||
                        model.autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK_INFO,
                autopayDiscount = model.paymentInfoRepository.getAutoPayDiscount,
                onDepositDue = model.paymentInfoRepository.getDepositDue > 0.0f,
                billAmountDue = (model.paymentInfoRepository.getMonthlyTotal ?: 0.0f).toLongDecimalStr(),
                oneTimeFee = model.paymentInfoRepository.getDepositDue.toLongDecimalStr(),
                onTmoPinCreated = model.paymentInfoRepository.getTmoPinCreated,
                aemContent = it.second.paymentInfoPage,
                residentialAddress = residentialAddress,
                onSameBillingPPUAddressChecked = paymentAddressSameAsPPU,
                onPaymentMethodType = model.preparePaymentMethodInfo?.paymentMethodType,
                onPaymentCardMaskedNum = model.preparePaymentMethodInfo?.paymentCardInfo?.maskedCardNumber,
                onPaymentCardBillingAddress = model.preparePaymentMethodInfo?.paymentCardInfo?.paymentAddress
                    ?: residentialAddress,
                isAutoPayDiscountEligible = model.autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_DEBIT_INFO ||
                        model.autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK_INFO,
            )

            if (!paymentAddressSameAsPPU) {
                model.preparePaymentMethodInfo?.paymentCardInfo?.paymentAddress?.let {
                    model.viewState = model.viewState.copy(
                        addressLine1 = model.viewState.addressLine1.copy(it.addressLine1),
                        addressLine2 = model.viewState.addressLine2.copy(it.addressLine2 ?: ""),
                        city = model.viewState.city.copy(it.city),
                        state = model.viewState.state.copy(
                            US_STATES_SHORT_MAP.getOrDefault(it.state, "")
                        ),
                        zipCode = model.viewState.zipCode.copy(it.zipCode),
                    )
                }
            }
            // This runs last, after every view state update in this method.
            model.updateAutoPayDetailsText()

    }
}
