/*
 * Shows terms and conditions text from the OneTimePaymentConfig resolved through Koin, and sets
 * the host's title card to the terms title and subtitle. The dismiss button calls moveBack, which
 * runs the activity's back handling. The host also treats a tap on the subtitle as a dismissal
 * while this fragment is visible.
 */
package com.valsaro.pr.mytmobile.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig;

import org.koin.java.KoinJavaComponent;

public class PaymentTermsFragment extends BasePaymentFragment implements View.OnClickListener {

    public static PaymentTermsFragment newInstance() {
        return new PaymentTermsFragment();
    }

    @Override
    public String getPageId() {
        return getString(R.string.page_id_otp_terms);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.native_bill_terms_conditions_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View fragmentContainerView = getView();
        fragmentContainerView.findViewById(R.id.dismiss_terms).setOnClickListener(this);

        TextView infoTextcontainer = fragmentContainerView.findViewById(R.id.payment_terms);
        // The terms string is built with the fragment's context, so this must run while the
        // fragment is attached.
        infoTextcontainer.setText(KoinJavaComponent.<OneTimePaymentConfig>get(OneTimePaymentConfig.class).getOneTimePaymentTermsAndConditionsString(getContext()));

        String title = getString(R.string.native_bill_pay_terms_and_conditions_title);
        String subTitle = getString(R.string.native_bill_pay_terms_and_conditions_subtitle);
        // Sets the host's title card while this screen is showing. The subtitle set here is what
        // the activity listens to as a dismiss tap.
        updateTitleCard(title, subTitle);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dismiss_terms) {
            // Dismissal goes through the activity's onBackPressed rather than removing this
            // fragment directly.
            basePaymentNavigator.moveBack();
        }
    }
}
