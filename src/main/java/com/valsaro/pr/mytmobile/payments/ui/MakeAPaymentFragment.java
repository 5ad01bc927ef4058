/*
 * Landing screen of the payment flow. It subscribes to the event bus from onAttach until
 * onDestroy. When it hears payments.bill_ready it renders the amount, payment method and date from
 * the stored bill profile and hides the host spinner. Rendering happens either in the event
 * handler or in onActivityCreated, whichever runs second, with billReady carrying the event
 * across. Submitting broadcasts payments.payment_requested for the state machine and shows the
 * spinner.
 */
package com.valsaro.pr.mytmobile.payments.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.RxBusListener;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.payments.PaymentData;
import com.valsaro.pr.mytmobile.payments.PaymentHelper;
import com.valsaro.pr.mytmobile.payments.PaymentType;
import com.valsaro.pr.mytmobile.utils.UIUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Make a payment view.  Shows bill amount, payment method and payment date.
 */
public class MakeAPaymentFragment extends BasePaymentFragment
    implements RxBusListener, View.OnClickListener {

    @NonNull
    public static MakeAPaymentFragment newInstance() {
        return new MakeAPaymentFragment();
    }

    /**
     * Held from onAttach until removeEventBusListener disposes it.
     */
    public Disposable busSubscription;
    public TextView amountView;
    public TextView balanceView;
    public TextView methodView;
    public TextView dateView;
    public ImageView methodImage;

    /**
     * Remembers a bill_ready that arrived before the views were bound, so onActivityCreated can
     * render it.
     */
    public boolean billReady = false;

    /**
     * Null until the first updateBillDisplay, and refreshed on each render.
     */
    public String editOptionsDeepLink;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subscribing at attach time catches a bill_ready broadcast that arrives before the view
        // exists.
        addEventBusListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.native_bill_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());

        if (billReady) {
            updateBillDisplay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventBusListener();
    }

    @Override
    public String getPageId() {
        return getString(R.string.page_id_otp_landing);
    }

    public final void bindViews(@NonNull View view) {
        amountView = view.findViewById(R.id.edit_payment_amount);
        amountView.setOnClickListener(this);
        // The amount link gets an enlarged touch area in addition to its click listener.
        UIUtils.increaseClickableAreaForTheView(amountView);

        view.findViewById(R.id.terms_conditions).setOnClickListener(this);
        view.findViewById(R.id.agree_submit_payment).setOnClickListener(this);
        view.findViewById(R.id.edit_payment_options).setOnClickListener(this);

        // payment details
        balanceView = view.findViewById(R.id.payment_balance);
        methodView = view.findViewById(R.id.payment_method);
        dateView = view.findViewById(R.id.payment_date);
        methodImage = view.findViewById(R.id.payment_method_image);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_payment_amount:
                basePaymentNavigator.editDueAmountClicked();
                break;
            case R.id.agree_submit_payment:
                // The state machine acts on this only in CUSTOMER_BILL_READY, where it moves to
                // MAKING_PAYMENT and posts the payment.
                Instances.eventBus().broadcast(new BusEvent("payments.payment_requested"));
                showSpinnerListener.showSpinner(true);

                break;
            case R.id.terms_conditions:
                basePaymentNavigator.billTermsAndConditionsClicked();
                break;
            case R.id.edit_payment_options:
                basePaymentNavigator.openLinkInBillTab(editOptionsDeepLink);
                break;
        }


    }

    @Override
    public void addEventBusListener() {
        // observeOnMain delivers events on the main thread, so the handler can touch views
        // directly. Events other than payments.bill_ready are ignored.
        Consumer<BusEvent> eventHandler = busEvent -> {
            if (busEvent != null) {
                String eventName = busEvent.getName();

                if ("payments.bill_ready".equals(eventName)) {
                    billReady = true;
                    // If the event arrives after attach but before the views are bound,
                    // balanceView is still null here, so the update waits for onActivityCreated.
                    if (getView() != null && balanceView != null) {
                        updateBillDisplay();
                    }
                    // Hidden on every bill_ready, even when rendering waits for onActivityCreated.
                    showSpinnerListener.showSpinner(false);
                }

            }
        };

        this.busSubscription = Instances.eventBus().observeOnMain(eventHandler);
    }

    @Override
    public void removeEventBusListener() {
        // The null check and reset let this run more than once without error.
        if (busSubscription != null) {
            busSubscription.dispose();
            busSubscription = null;
        }
    }

    public final void updateBillDisplay() {

        PaymentHelper paymentHelper = new PaymentHelper(PaymentData.getInstance().getCustomerBillProfile());

        String pageTitle = getString(R.string.native_bill_make_a_payment);
        String pageSubtitle;
        String balanceDisplay;

        // In the past-due flow, the balance follows the preference saved by
        // EditPaymentAmountFragment. TOTAL shows the total with the edit-total description, and
        // PAST_DUE shows the past-due amount with its own description. Any other type leaves the
        // balance empty and the description id at 0.
        if (paymentHelper.isPastDueFlow()) {
            PaymentType preferredPaymentType = PaymentData.getInstance().getUserPreferredPaymentType();

            int descriptionText = 0;

            switch (preferredPaymentType) {
                case TOTAL:
                    balanceDisplay = paymentHelper.getTotalBalanceString();
                    descriptionText = R.string.native_bill_payment_edit_total;
                    break;
                case PAST_DUE:
                    balanceDisplay = paymentHelper.getPastDueBalanceString();
                    descriptionText = R.string.native_bill_payment_edit_past_due;
                    break;
                default:
                    balanceDisplay = "";
                    break;
            }

            TextView descriptionTextView = getView().findViewById(R.id.payment_balance_description);
            descriptionTextView.setText(descriptionText);

            // clickable
            balanceView.setTextColor(Color.BLACK);

        } else {
            // not clickable
            balanceView.setTextColor(ContextCompat.getColor(balanceView.getContext(), R.color.bill_pay_text_default_unclickable));
            // Outside the past-due flow the total is always shown, and the amount link is hidden
            // with its listener removed, so editDueAmountClicked cannot fire.
            balanceDisplay = paymentHelper.getTotalBalanceString();

            amountView.setVisibility(View.GONE);
            amountView.setOnClickListener(null);
        }

        // A valid past-due amount takes precedence in the subtitle. For example, even with TOTAL
        // selected, the subtitle shows the past-due amount rather than the selected balance and
        // the due date.
        if (paymentHelper.hasValidPastDueAmount()) {
            pageSubtitle =
                    getString(R.string.native_bill_past_due_balance, paymentHelper.getPastDueBalanceString());

        } else {
            pageSubtitle =
                    getString(R.string.native_bill_current_balance, balanceDisplay, paymentHelper.getPaymentShortDueDate());
        }

        // balance to pay
        balanceView.setText(balanceDisplay);

        // payment details
        methodImage.setImageResource(paymentHelper.getCardTypeImageId());
        methodView.setText(paymentHelper.getLast4Digits());
        dateView.setText(paymentHelper.getPaymentLongDate());

        // The base class drops this update when either string is empty or the host lacks the title
        // listener.
        updateTitleCard(pageTitle, pageSubtitle);

        editOptionsDeepLink = paymentHelper.getEditPaymentDeepLink();
    }
}
