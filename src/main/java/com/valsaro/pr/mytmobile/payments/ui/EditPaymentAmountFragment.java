/*
 * Lets the user choose the total balance or the past-due balance, or jump to a different-amount
 * deep link. Amounts and the link come from the bill profile stored in PaymentData. A total or
 * past-due choice is saved as the user's preferred payment type, and after a 500 ms delay the host
 * is asked to move back. MakeAPaymentFragment reads that preference when it renders. A
 * different-amount choice saves nothing and opens the deep link instead.
 */
package com.valsaro.pr.mytmobile.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.payments.PaymentData;
import com.valsaro.pr.mytmobile.payments.PaymentHelper;
import com.valsaro.pr.mytmobile.payments.PaymentType;
import com.valsaro.pr.mytmobile.payments.model.CustomerBillProfile;
import com.valsaro.pr.mytmobile.utils.FragmentHelper;

public class EditPaymentAmountFragment extends BasePaymentFragment implements View.OnClickListener {

    @NonNull
    public static EditPaymentAmountFragment newInstance() {
        return new EditPaymentAmountFragment();
    }

    /**
     * These fields are assigned in bindViews and stay null until onActivityCreated has run.
     */
    public View totalAmountLayout;
    public AnalyticsButton totalButton;
    public View pastDueLayout;
    public AnalyticsButton pastDueButton;
    public View differentAmountView;

    /**
     * Filled by showAmounts and opened later by selectDifferentAmount.
     */
    public String differentAmountDeepLink;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.native_bill_payment_due_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound before showAmounts because setAmountText looks them up through getView.
        bindViews(getView());
        showAmounts();
    }

    public final void bindViews(@NonNull View view) {
        totalAmountLayout = view.findViewById(R.id.edit_payment_total_amount_layout);
        totalAmountLayout.setOnClickListener(this);
        totalButton = view.findViewById(R.id.select_total_due);
        // The buttons share this listener, but onClick has no case for their ids. This is why the
        // performClick calls in selectTotal and selectPastDue do not recurse.
        totalButton.setOnClickListener(this);
        pastDueLayout = view.findViewById(R.id.edit_payment_past_due_layout);
        pastDueLayout.setOnClickListener(this);
        pastDueButton = view.findViewById(R.id.select_past_due);
        pastDueButton.setOnClickListener(this);
        differentAmountView = view.findViewById(R.id.select_different_amount);
        differentAmountView.setOnClickListener(this);
    }

    public final void showAmounts() {
        CustomerBillProfile customerBillProfile = PaymentData.getInstance().getCustomerBillProfile();
        // Builds the displayed strings from whatever profile is currently stored, as passed by the
        // state machine.
        PaymentHelper paymentHelper = new PaymentHelper(customerBillProfile);

        setAmountText(R.id.edit_payment_total_amount, paymentHelper.getTotalBalanceString());
        setAmountText(R.id.edit_payment_past_due_amount, paymentHelper.getPastDueBalanceString());

        differentAmountDeepLink = paymentHelper.getDifferentAmountDeepLink();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_payment_total_amount_layout:
                selectTotal();
                break;
            case R.id.edit_payment_past_due_layout:
                selectPastDue();
                break;
            case R.id.select_different_amount:
                selectDifferentAmount();
                break;
        }
    }

    @Override
    public String getPageId() {
        return getString(R.string.page_id_otp_options);
    }

    /**
     * Activates the past-due row, disables the others, and saves PAST_DUE so the payment screen
     * shows the past-due amount and description.
     */
    public final void selectPastDue() {
        pastDueButton.performClick();
        totalAmountLayout.setEnabled(false);
        pastDueLayout.setActivated(true);
        differentAmountView.setEnabled(false);

        PaymentData.getInstance().storeUserPreferredPaymentType(PaymentType.PAST_DUE);
        // Removes this fragment's physical back-press handler before the delayed move back.
        clearBackPressListener();
        moveBackWithDelay(pastDueLayout);
    }

    /**
     * Mirrors selectPastDue: it activates the total row, disables the past-due and
     * different-amount rows, and saves TOTAL.
     */
    public final void selectTotal() {
        totalButton.performClick();
        totalAmountLayout.setActivated(true);
        pastDueLayout.setEnabled(false);
        differentAmountView.setEnabled(false);

        PaymentData.getInstance().storeUserPreferredPaymentType(PaymentType.TOTAL);
        clearBackPressListener();
        moveBackWithDelay(totalAmountLayout);
    }

    /**
     * Saves no preferred type, so the stored choice from any earlier selection stays as it was.
     */
    public final void selectDifferentAmount() {
        totalAmountLayout.setEnabled(false);
        pastDueLayout.setEnabled(false);
        differentAmountView.setActivated(true);

        clearBackPressListener();

        // After 500 ms, asks the host to open the deep link read in showAmounts.
        differentAmountView.postDelayed(() ->
                basePaymentNavigator.openLinkInBillTab(differentAmountDeepLink), 500);
    }

    public final void setAmountText(@IdRes int viewId, @NonNull String amount) {
        // Needs the fragment's view to exist, so it is called only after onActivityCreated has
        // started.
        TextView textView = getView().findViewById(viewId);
        textView.setText(amount);
    }

    public final void clearBackPressListener() {
        FragmentHelper.setFragmentOnPhysicalBackPressedListener(this, null);
    }

    public final void moveBackWithDelay(@NonNull View view) {
        // The delayed call runs on the view's UI thread 500 ms later, leaving the activated row
        // visible before the host navigates back.
        view.postDelayed(() -> basePaymentNavigator.moveBack(), 500);
    }
}
