/*
 * Hosts the payment flow as a single activity, and its fragments call back through the listener
 * interfaces it implements to set the title card, toggle the spinner and navigate. show()
 * initializes the payments manager, clears the shared PaymentData, broadcasts a bill request on
 * the event bus and starts this activity with a slide-up animation. onCreate then loads
 * MakeAPaymentFragment with the spinner showing. Step screens go into the inner bill-and-pay
 * container, while success, failure and confirmation screens replace the outer activity container.
 * Payment events from the bus pick the next screen in handleBusEvent, done() clears PaymentData
 * and finishes, and a link stored by openLinkInBillTab is broadcast from onDestroy.
 */
package com.valsaro.pr.mytmobile.payments.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.apptentive.TmoApptentiveBusEvent;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.payments.PaymentData;
import com.valsaro.pr.mytmobile.payments.statemachine.BusEventsPayments;
import com.valsaro.pr.mytmobile.payments.statemachine.PaymentsManager;
import com.valsaro.pr.mytmobile.utils.CacheFragmentActivity;
import com.valsaro.pr.mytmobile.utils.TmoSpinner;
import com.valsaro.pr.mytmobile.utils.UiTransitionUtils;

import org.koin.java.KoinJavaComponent;

public class PaymentActivity extends CacheFragmentActivity
        implements BasePaymentFragment.UpdateTitleCardLister,
        BasePaymentFragment.ShowSpinnerListener, BasePaymentFragment.BasePaymentNavigator, View.OnClickListener {

    public TextView headLine;
    public TextView subText;
    public TmoSpinner spinner;
    /**
     * Set only by openLinkInBillTab. When it is non-null at onDestroy it becomes the payload of
     * the open-bill-tab event, so the link is handed on only as this screen is torn down.
     */
    public BusEventsPayments.OpenBillTabWithLink pendingOpenBillTabLink = null;

    //Entrypoint
    public static void show(@NonNull Activity activity) {
        // The manager is initialized and PaymentData cleared before the bill request goes out, so
        // the new flow starts from empty payment data rather than values left by an earlier run.
        PaymentsManager.initialize();
        PaymentData.getInstance().clear();

        Instances.eventBus().broadcast(new BusEvent("payments.bill_requested"));
        Intent intent = new Intent(activity, PaymentActivity.class);
        UiTransitionUtils.startActivitySlideUpAnimation(activity, intent, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_bill_and_pay);
        headLine = findViewById(R.id.head_line);
        subText = findViewById(R.id.sub_text);
        subText.setOnClickListener(this);
        findViewById(R.id.sub_text_analytics).setOnClickListener(this);

        spinner = findViewById(R.id.tmo_spinner);
        // The spinner stays visible until a fragment calls showSpinner(false) or a
        // payment-completed event arrives.
        showSpinner(true);
        replaceFragment(R.id.fragment_container_bill_and_pay, MakeAPaymentFragment.newInstance(), false);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (pendingOpenBillTabLink != null)
        {
            Instances.eventBus().broadcast(new BusEvent("payments.open_bill_tab_with_link", pendingOpenBillTabLink));
        }

        // Runs on every destroy, whether the flow ended with a payment, a failure, a link or the
        // back key.
        TmoApptentiveBusEvent.notifyOTPExit();
    }

    @Override
    public void showSpinner(boolean show) {
        final int visibility = show ? View.VISIBLE : View.GONE;
        spinner.setVisibility(visibility);
    }

    @Override
    public void updateTitleCard(String title, String subTitle) {
        headLine.setText(title);
        subText.setText(subTitle);
    }

    @Override
    public void handleBusEvent(BusEvent event) {
        // These local codes map event names to a selection. Any other name leaves selection at -1,
        // which reaches the default branch and is passed to super.handleBusEvent.
        final int PROCESS_PAYMENT_COMPLETED = 0;
        final int PROCESS_PAYMENT_IN_PROGRESS = 1;
        final int NO_INTERNET = 2;
        final int GET_BILL_FAILED = 3;
        final int UNAUTHORIZED = 4;
        final int PROCESS_PAYMENT_FAILED = 5;

        int selection = -1;
        switch (event.getName()) {
            case "payments.payment_completed":
                selection = PROCESS_PAYMENT_COMPLETED;
                break;
            case "payments.payment_in_progress":
                selection = PROCESS_PAYMENT_IN_PROGRESS;
                break;
            case "payments.device_has_no_internet":
                selection = NO_INTERNET;
                break;
            case "payments.get_bill_failed":

                selection = GET_BILL_FAILED;
                break;
            case "payments.unauthorized":
                selection = UNAUTHORIZED;
                break;
            case "payments.payment_failed":

                selection = PROCESS_PAYMENT_FAILED;
                break;
        }
        switch (selection) {

            case PROCESS_PAYMENT_COMPLETED:
                showPaymentSuccess();
                showSpinner(false);
                break;
            case PROCESS_PAYMENT_IN_PROGRESS:
                showSpinner(true);
                break;
            case PROCESS_PAYMENT_FAILED:
                // When the failure event carries a PaymentFailure, the failure screen shows its
                // message and details. If the data or its failure is null, the generic failure
                // screen with default texts is used instead.
                final BusEventsPayments.PaymentProcessFailed data = event.getData(BusEventsPayments.PaymentProcessFailed.class);
                if (data != null && data.paymentFailure != null) {
                    Fragment paymentFailureFragment = PaymentFailureFragment.newInstance(data.paymentFailure);
                    replaceFragment(R.id.bill_pay_activity_container, paymentFailureFragment, false);
                } else {
                    showPaymentFailure();
                }
                break;
            // No internet and a failed bill fetch share the generic failure screen, which has no
            // arguments and so shows the default strings.
            case NO_INTERNET:
            case GET_BILL_FAILED:
                showPaymentFailure();
                break;
            case UNAUTHORIZED:
                // LoginManager is resolved from Koin and given this activity to start the login.
                KoinJavaComponent.<LoginManager>get(LoginManager.class).requestLogin(this);
                break;
            default:
                super.handleBusEvent(event);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Only sub_text has a case. The analytics view is registered with the same listener but
        // falls through with no action here.
        switch (view.getId()) {
            case R.id.sub_text:
                final FragmentManager fm = getSupportFragmentManager();
                final Fragment fragmentContainer = fm.findFragmentById(R.id.fragment_container_bill_and_pay);
                // Tapping the subtitle works as a back action only while PaymentTermsFragment is
                // visible in the inner container. The analytics view is clicked first, then
                // moveBack runs the normal back handling.
                if (fragmentContainer instanceof PaymentTermsFragment && fragmentContainer.isVisible()) {
                    findViewById(R.id.sub_text_analytics).performClick();
                    moveBack();
                }
                break;
        }
    }


    @Override
    public void done(boolean paymentPerformed) {
        if (paymentPerformed) {
            Instances.eventBus().broadcast(new BusEvent("payments.update_payment_card"));
        }
        PaymentData.getInstance().clear();
        finish();
        overridePendingTransition(R.anim.layout_stay_animation, R.anim.layout_animation_slide_down);
    }

    @Override
    public void moveBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        // With no back-stack entries, the default activity back behavior runs.
        if (count > 0) {

            // This is the first fragment in the manager's list, not the top of the back stack.
            Fragment firstBackStackedFragment = fm.getFragments().get(0);

            // The flow closes without a payment only when exactly one entry is stacked and that
            // first fragment is MakeAPaymentFragment. With a count of 2, for example, one entry is
            // popped even if MakeAPaymentFragment is first.
            boolean firstFragmentOnBackStackAndItIsMakePayment = count == 1 && firstBackStackedFragment instanceof MakeAPaymentFragment;
            if (firstFragmentOnBackStackAndItIsMakePayment) {
                done(false);
            } else {
                fm.popBackStackImmediate();
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void confirmationDetails() {
        Fragment paymentConfirmationDetailsFragment = PaymentConfirmationDetailsFragment.newInstance();
        // The receipt replaces the outer container, like the result screens, but unlike them it is
        // passed true.
        replaceFragment(R.id.bill_pay_activity_container, paymentConfirmationDetailsFragment, true);
    }

    @Override
    public void editDueAmountClicked() {
        // The amount editor and the terms screen take the inner container's place and are passed
        // true, so the back key returns through onBackPressed.
        replaceFragment(R.id.fragment_container_bill_and_pay, EditPaymentAmountFragment.newInstance(), true);
    }

    @Override
    public void billTermsAndConditionsClicked() {
        replaceFragment(R.id.fragment_container_bill_and_pay, PaymentTermsFragment.newInstance(), true);
    }

    /**
     * Result screens are passed false and replace the outer container rather than the inner step
     * container.
     */
    public final void showPaymentFailure() {
        replaceFragment(R.id.bill_pay_activity_container, PaymentFailureFragment.newInstance(), false);
    }

    public final void showPaymentSuccess() {
        replaceFragment(R.id.bill_pay_activity_container, PaymentSuccessFragment.newInstance(), false);
    }

    @Override
    public void openLinkInBillTab(@NonNull String link) {
        // The link is only stored here. done(false) finishes the activity without a card update,
        // and onDestroy broadcasts the link afterward.
        pendingOpenBillTabLink = new BusEventsPayments.OpenBillTabWithLink();
        pendingOpenBillTabLink.link = link;
        done(false);
    }
}
