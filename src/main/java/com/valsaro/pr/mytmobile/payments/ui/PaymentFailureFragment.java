/*
 * Shows a payment error screen, using a PaymentFailure from the fragment arguments when one was
 * given and default title and subtitle strings otherwise. Setup runs in onActivityCreated. It
 * wires the try-again button, shows the change-payment-method button only when the bill profile
 * yields an edit-payment deep link, fills the error texts and registers for the physical back key.
 * Try again and back both end the flow through done(false), with no payment-card update. Change
 * payment hands the stored link to openLinkInBillTab, which closes the activity so the host can
 * forward the link.
 */
package com.valsaro.pr.mytmobile.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.payments.PaymentData;
import com.valsaro.pr.mytmobile.payments.PaymentHelper;
import com.valsaro.pr.mytmobile.payments.model.PaymentFailure;
import com.valsaro.pr.mytmobile.utils.FragmentHelper;

public class PaymentFailureFragment extends BasePaymentFragment implements View.OnClickListener, FragmentHelper.FragmentOnPhysicalBackPressedListener {

    /**
     * Filled in setupFailureViews. When it is null the change button is hidden and gets no
     * listener, so its click case runs only with a non-null link.
     */
    public String editPaymentDeepLink;

    /**
     * Sets no arguments, so getPaymentFailure returns null and bindErrorText falls back to the
     * default strings.
     */
    public static PaymentFailureFragment newInstance() {
        return new PaymentFailureFragment();
    }

    @Override
    public String getPageId() {
        return getString(R.string.page_id_otp_error);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.native_bill_payment_failure_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View fragmentContainerView = getView();
        setupFailureViews(fragmentContainerView);
    }


    public static Fragment newInstance(@NonNull PaymentFailure paymentFailure) {
        Bundle args = new Bundle();
        // This key must match the one read back in getPaymentFailure. The value is stored in the
        // arguments Bundle.
        args.putSerializable("paymentFailure", paymentFailure);
        Fragment fragment = new PaymentFailureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public final PaymentFailure getPaymentFailure() {
        Bundle arguments = getArguments();
        PaymentFailure paymentFailure = null;
        if (arguments != null) {
            // Returns null both when there are no arguments and when the key is absent.
            paymentFailure = (PaymentFailure) arguments.getSerializable("paymentFailure");

        }
        return paymentFailure;
    }

    public final void setupFailureViews(@NonNull View fragmentContainerView) {
        fragmentContainerView.findViewById(R.id.try_again_payment).setOnClickListener(this);

        // The deep link comes from the customer bill profile held in the shared PaymentData.
        PaymentHelper billingHelper = new PaymentHelper(PaymentData.getInstance().getCustomerBillProfile());
        editPaymentDeepLink = billingHelper.getEditPaymentDeepLink();
        Button changePaymentButton = fragmentContainerView.findViewById(R.id.change_payment_method);
        if (editPaymentDeepLink == null) {
            changePaymentButton.setVisibility(View.GONE);
        } else {
            changePaymentButton.setOnClickListener(this);
        }

        bindErrorText(fragmentContainerView);

        FragmentHelper.setFragmentOnPhysicalBackPressedListener(this, this);
    }

    /**
     * For example, newInstance(failure) shows failure.message as the title and failure.details as
     * the description, while newInstance() shows the native_bill_failure_title and
     * native_bill_failure_subtitle resources.
     */
    public final void bindErrorText(@NonNull View fragmentContainerView) {
        TextView title = fragmentContainerView.findViewById(R.id.error_title);
        TextView description = fragmentContainerView.findViewById(R.id.error_description);

        PaymentFailure paymentFailure = getPaymentFailure();
        if (paymentFailure != null) {
            title.setText(paymentFailure.message);
            description.setText(paymentFailure.details);
        } else {
            title.setText(R.string.native_bill_failure_title);
            description.setText(R.string.native_bill_failure_subtitle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_payment_method:
                basePaymentNavigator.openLinkInBillTab(editPaymentDeepLink);
                break;
            case R.id.try_again_payment:
                // Try again does not retry here. It closes the activity with done(false), which
                // clears PaymentData, so the flow must be started again from its entry point.
                basePaymentNavigator.done(false);
                break;
        }
    }

    @Override
    public void onPhysicalBackPressed() {
        basePaymentNavigator.done(false);
    }
}
