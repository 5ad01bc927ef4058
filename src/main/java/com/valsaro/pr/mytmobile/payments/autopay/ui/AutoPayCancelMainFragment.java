/*
 * Landing page for cancelling AutoPay. After its layout is inflated, it fills the next payment,
 * bill due and payment method views from the host's AutoPayCancelLandingPageDataModel. It then
 * routes clicks on FAQ, terms, manage and cancel to the host. activityHost is inherited from
 * BaseAutoPayFragment.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelLandingPageDataModel;
import com.valsaro.pr.mytmobile.utils.Commons;

public class AutoPayCancelMainFragment extends BaseAutoPayFragment implements View.OnClickListener {

    public static AutoPayCancelMainFragment newInstance() {
        return new AutoPayCancelMainFragment();
    }
    @Override
    public String getPageId() {
        // for auto payment cancel main page
        return getString(R.string.page_id_auto_pay_cancel_main);
    }

    public final void bindLandingPage(@NonNull View rootView) {
        AutoPayCancelLandingPageDataModel landingPageData = activityHost.getCancelLandingPageData();

        // The next payment value is formatted into auto_pay_next_payment; when Verify.isEmpty is
        // true for it, the whole next_payment view is hidden instead.
        if (!Verify.isEmpty(landingPageData.nextPayment)) {
            TextView tv = rootView.findViewById(R.id.next_payment);
            tv.setText(
                    getString(R.string.auto_pay_next_payment,
                            landingPageData.nextPayment));
        } else {
            // no next payment info at all
            rootView.findViewById(R.id.next_payment).setVisibility(View.GONE);
        }

        // without a bill due date, falls back to the text without a due date
        if (!Verify.isEmpty(landingPageData.billDue)) {
            // Both branches write to the same bill_due view. paymentProcessDay is passed in either
            // case, and only the due-date variant also takes billDue.
            TextView tv = rootView.findViewById(R.id.bill_due);
            tv.setText(
                    getString(R.string.auto_pay_bill_due_cancel_flow,
                            landingPageData.billDue,
                            landingPageData.paymentProcessDay));
        } else {
            TextView tv = rootView.findViewById(R.id.bill_due);
            tv.setText(
                    getString(R.string.auto_pay_bill_due_cancel_flow_no_due_date,
                            landingPageData.paymentProcessDay));
        }

        // Two alternate views show the payment method. Without a nickname, payment_method gets the
        // last four digits, the view with id 2131362886 is made visible and the nickname layout is
        // hidden. With a nickname, those two visibilities are reversed and payment_method_alt is
        // filled.
        if (Verify.isEmpty(landingPageData.nickname)) {
            TextView tv = rootView.findViewById(R.id.payment_method);
            tv.setText(landingPageData.lastFourDigits);
            // cardIcon becomes the left compound drawable, with none on the other three sides.
            tv.setCompoundDrawablesWithIntrinsicBounds(landingPageData.cardIcon, 0, 0, 0);
            rootView.findViewById(2131362886).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.payment_method_with_nickname_layout).setVisibility(View.GONE);
        } else {
            TextView tv = rootView.findViewById(R.id.payment_method_alt);
            // For nickname "Work" and last four "1234" the string passed is "<b>Work </b>1234", so
            // the nickname, the space and the digits follow one another.
            tv.setText(
                    Commons.getHtmlText("<b>" + landingPageData.nickname + " </b>" + landingPageData.lastFourDigits));
            tv.setCompoundDrawablesWithIntrinsicBounds(landingPageData.cardIcon, 0, 0, 0);
            rootView.findViewById(2131362886).setVisibility(View.GONE);
            rootView.findViewById(R.id.payment_method_with_nickname_layout).setVisibility(View.VISIBLE);
        }

        // All four click targets share this fragment's onClick.
        rootView.findViewById(R.id.auto_pay_faq).setOnClickListener(this);
        rootView.findViewById(R.id.auto_pay_terms).setOnClickListener(this);
        rootView.findViewById(R.id.auto_pay_manage).setOnClickListener(this);
        rootView.findViewById(R.id.button_cancel_autopay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // FAQ and terms pass this page's id to the host; a view id not listed falls through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.auto_pay_faq:
                activityHost.onFaqRequested(getPageId());
                break;
            case R.id.auto_pay_terms:
                activityHost.onTermsRequested(getPageId());
                break;
            case R.id.auto_pay_manage:
                activityHost.onManageAutoPayClicked();
                break;
            case R.id.button_cancel_autopay:
                activityHost.onCancelRequested();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_pay_cancel_main_fragment, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after super.onViewCreated, on the view just inflated.
        bindLandingPage(view);
    }
}
