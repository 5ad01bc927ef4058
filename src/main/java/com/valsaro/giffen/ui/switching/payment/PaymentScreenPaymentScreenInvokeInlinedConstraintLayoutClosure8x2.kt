/*
 * Renders the payment step inside a ConstraintLayout scope. It reads every value from
 * paymentViewModel.paymentViewState. Each composition resets the scope and creates five
 * references. It then constrains the step bar, banner, scrolling form and CTA column to one
 * another through the closure classes. User actions leave through the three bottom-sheet
 * callbacks, the view model's autopay toggle closures and onMainCtaAction. The scope's
 * helpersHashCode is captured before the rebuild and compared after it, so onHelpersChanged runs
 * only when the helpers differ from the previous pass.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valsaro.giffen.ui.appcomponent.BannerState
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the payment screen's ConstraintLayout:
 *
 * ┌─────────────────────────────────────────┐
 * │ step progress                           │
 * ├─────────────────────────────────────────┤
 * │ autopay banner                          │
 * ├─────────────────────────────────────────┤
 * │ scrolling Column:                       │
 * │   – payment middle content              │
 * ├─────────────────────────────────────────┤
 * │ bottom CTA                              │
 * └─────────────────────────────────────────┘
 *
 * The payment SDK view is laid over the whole layout while it is requested
 * and no full-screen error is shown.
 */
class PaymentScreenPaymentScreenInvokeInlinedConstraintLayoutClosure8x2(
    private val scope: ConstraintLayoutScope,
    changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bannerState: BannerState,
    private val paymentViewModel: PaymentViewModel,
    private val onShowPaymentMethodBS: () -> Unit,
    private val onShowAddBillingAddressBS: () -> Unit,
    private val onShowAutopayTermsConditionsBS: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This is captured before reset so the check at the end can tell whether this pass changed
        // the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Reset clears the references and helpers left by the previous composition, so createRefs
        // below starts this pass from scratch.
        scope.reset()
        scope.run {
            // The destructuring order fixes the roles: ref1 is the step bar, ref2 the banner, ref3
            // the scrolling form, ref4 the CTA column and ref5 the SDK overlay.
            val (
                ref1, ref2, ref3, ref4, ref5,
            ) = createRefs()

            // The step is fixed at 4. Its constraint closure is passed as a value with no refs, so
            // it needs no remember.
            SwitchingStepProgressBar(
                modifier = Modifier.constrainAs(ref1, PaymentScreenPaymentScreenClosure8x1x1),
                currentStep = 4,
            )

            // The banner is constrained between ref1 and ref3. Keying remember on both refs keeps
            // the same constraint closure across recompositions until a ref changes. When
            // aemContent is null, both texts fall back to an empty string.
            AutoPayBanner(
                modifier = Modifier.constrainAs(
                    ref2,
                    remember(ref1, ref3) { PaymentScreenPaymentScreenClosure8x1x2x1(ref1, ref3) }
                ),
                scope = coroutineScope,
                bannerState = bannerState,
                bannerMessage = paymentViewModel.paymentViewState.aemContent?.bannerMessageText
                    ?: "",
                bannerButtonText = paymentViewModel.paymentViewState.aemContent?.bannerButtonText
                    ?: "",
            )

            // The form scrolls vertically within the space its closure gives it between the banner
            // (ref2) and the CTA column (ref4).
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .constrainAs(
                        ref3,
                        remember(ref2, ref4) { PaymentScreenPaymentScreenClosure8x1x3x1(ref2, ref4) }
                    )
            ) {
                // PaymentTopContent gets the same onDepositDue flag that chooses the branch below,
                // so the header and the card order switch together.
                PaymentTopContent(
                    isDepositRequired = paymentViewModel.paymentViewState.onDepositDue,
                    aemContent = paymentViewModel.paymentViewState.aemContent,
                )

                // Each branch builds its own toggle closure bound to paymentViewModel. Neither
                // closure is remembered, so a new one is created on every recomposition.
                if (paymentViewModel.paymentViewState.onDepositDue) {
                    // Deposit due: payment method first, then the autopay card.
                    AddPaymentMethodView(
                        paymentMethodSelected = paymentViewModel.paymentViewState.onPaymentMethodType,
                        paymentCardMaskedNum = paymentViewModel.paymentViewState.onPaymentCardMaskedNum,
                        onPaymentMethodClick = onShowPaymentMethodBS,
                        paymentCardBillingAddress = paymentViewModel.paymentViewState.onPaymentCardBillingAddress,
                        onAddBillingAddressClick = onShowAddBillingAddressBS,
                        isLoading = paymentViewModel.paymentViewState.onPaymentResponseLoading,
                        aemContent = paymentViewModel.paymentViewState.aemContent
                    )

                    // In the deposit branch both cards are always shown, so this gap is
                    // unconditional.
                    Spacer(modifier = Modifier.height(tmoSpaceB6))

                    AutopayCardView(
                        autopaySelected = paymentViewModel.paymentViewState.autopaySelected,
                        onSelectedChanged = PaymentScreenPaymentScreenClosure8x1x4x1(paymentViewModel),
                        discountText = paymentViewModel.paymentViewState.autopayDiscount,
                        onAutopayInfoIconClick = onShowAutopayTermsConditionsBS,
                        aemContent = paymentViewModel.paymentViewState.aemContent
                    )
                } else {
                    // No deposit: autopay card first; the payment method only once autopay is selected.
                    AutopayCardView(
                        autopaySelected = paymentViewModel.paymentViewState.autopaySelected,
                        onSelectedChanged = PaymentScreenPaymentScreenClosure8x1x4x2(paymentViewModel),
                        discountText = paymentViewModel.paymentViewState.autopayDiscount,
                        onAutopayInfoIconClick = onShowAutopayTermsConditionsBS,
                        aemContent = paymentViewModel.paymentViewState.aemContent
                    )

                    // Example: with onDepositDue false and autopaySelected false, only the autopay
                    // card is shown. Once autopay is selected, the spacer and the payment method
                    // view appear on the next recomposition.
                    if (paymentViewModel.paymentViewState.autopaySelected) {
                        Spacer(modifier = Modifier.height(tmoSpaceB6))

                        AddPaymentMethodView(
                            paymentMethodSelected = paymentViewModel.paymentViewState.onPaymentMethodType,
                            paymentCardMaskedNum = paymentViewModel.paymentViewState.onPaymentCardMaskedNum,
                            onPaymentMethodClick = onShowPaymentMethodBS,
                            paymentCardBillingAddress = paymentViewModel.paymentViewState.onPaymentCardBillingAddress,
                            onAddBillingAddressClick = onShowAddBillingAddressBS,
                            isLoading = paymentViewModel.paymentViewState.onPaymentResponseLoading,
                            aemContent = paymentViewModel.paymentViewState.aemContent
                        )
                    }
                }

                // This trailing gap keeps the last card from sitting flush against the CTA column
                // when the form is scrolled to the bottom.
                Spacer(modifier = Modifier.height(tmoSpaceB6))
            }

            // The column is always composed, even when it has no children, so ref4 exists for the
            // form and banner constraints to attach to.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ref4, PaymentScreenPaymentScreenClosure8x1x5),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When the main CTA is disabled, neither the divider nor the button is drawn and
                // the column stays empty.
                if (paymentViewModel.paymentViewState.isMainCtaEnabled) {
                    HorizontalDivider()

                    // The label uses the autopay-on text only when no deposit is due and autopay
                    // is selected. For example, onDepositDue true with autopay selected still
                    // shows the autopay-off text. Clicks go straight to onMainCtaAction through a
                    // bound function reference.
                    TmoFilledButtonRoundedPrimary(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(tmoSpaceB5),
                        text = if (!paymentViewModel.paymentViewState.onDepositDue &&
                            paymentViewModel.paymentViewState.autopaySelected
                        ) {
                            paymentViewModel.paymentViewState.aemContent?.autoPayOnPrimaryButtonText
                                ?: ""
                        } else {
                            paymentViewModel.paymentViewState.aemContent?.autoPayOffPrimaryButtonText
                                ?: ""
                        },
                        onClick = paymentViewModel::onMainCtaAction,
                    )
                }
            }

            // Example: if fullScreenErrorState.onShow is true, the overlay is skipped even while
            // onDisplayPaymentSDKView stays true.
            if (paymentViewModel.paymentViewState.onDisplayPaymentSDKView &&
                !paymentViewModel.fullScreenErrorState.onShow
            ) {
                // It is declared last, so it is placed after the other children. fillMaxSize
                // together with centering on parent makes it span the whole layout.
                PaymentSDKView(
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(ref5) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent)
                        },
                    paymentViewModel = paymentViewModel
                )
            }
        }
        // Notify the layout when the helpers changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // This runs after the whole scope.run block, so the comparison covers every constraint
            // declared in this pass.
            onHelpersChanged()
        }
    }
}
