/*
 * Confirms a completed payment by playing a success animation once and offering a close button and
 * a confirmation-details link. Close and the physical back key both call done(true), which
 * broadcasts a payment-card update and finishes the activity. The details link asks the navigator
 * for the receipt screen instead.
 */
package com.valsaro.pr.mytmobile.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.utils.FragmentHelper;
import com.valsaro.pr.mytmobile.utils.UIUtils;

public class PaymentSuccessFragment extends BasePaymentFragment implements View.OnClickListener, FragmentHelper.FragmentOnPhysicalBackPressedListener {

    public static PaymentSuccessFragment newInstance() {
        return new PaymentSuccessFragment();
    }

    @Override
    public String getPageId() {
        return getString(R.string.page_id_otp_success);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.native_bill_payment_success_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View fragmentContainerView = getView();
        // Set up after the activity is created, since getView() returns the inflated layout only
        // after onCreateView.
        setupSuccessViews(fragmentContainerView);
    }

    public final void setupSuccessViews(View fragmentContainerView) {
        fragmentContainerView.findViewById(R.id.ok_button_close).setOnClickListener(this);
        fragmentContainerView.findViewById(R.id.see_confirmation_details).setOnClickListener(this);

        final ImageView imageView = fragmentContainerView.findViewById(R.id.background_image);
        // The success GIF runs once into the background image rather than looping.
        UIUtils.playGifWithNoLoop(imageView, R.drawable.native_bill_success_animation);

        FragmentHelper.setFragmentOnPhysicalBackPressedListener(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_button_close:
                basePaymentNavigator.done(true);
                break;
            case R.id.see_confirmation_details:
                // Opens the receipt screen, which also ends the flow with done(true) on close or
                // back.
                basePaymentNavigator.confirmationDetails();
                break;
        }
    }

    @Override
    public void onPhysicalBackPressed() {
        basePaymentNavigator.done(true);
    }
}
