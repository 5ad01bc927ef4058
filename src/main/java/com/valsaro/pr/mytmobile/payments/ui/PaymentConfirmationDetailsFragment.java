/*
 * Shows the receipt of a completed payment, read from the shared PaymentData once the host
 * activity is created. Both the close button and the physical back key call the navigator's
 * done(true), so leaving this screen counts as leaving after a payment and triggers the host's
 * payment-card update.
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

import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.payments.PaymentData;
import com.valsaro.pr.mytmobile.payments.model.PaymentReceipt;
import com.valsaro.pr.mytmobile.utils.FragmentHelper;

public class PaymentConfirmationDetailsFragment extends BasePaymentFragment
		implements View.OnClickListener, FragmentHelper.FragmentOnPhysicalBackPressedListener {

	public static PaymentConfirmationDetailsFragment newInstance() {
		return new PaymentConfirmationDetailsFragment();
	}

	@Override
	public String getPageId() {
		return getString(R.string.page_id_otp_success_details);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.native_bill_payment_details_screen, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs in onActivityCreated because populateReceiptDetails calls getView(), which returns
		// the view only after onCreateView has inflated it.
		populateReceiptDetails();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok_button_close:
				basePaymentNavigator.done(true);
				break;
		}
	}

	public final void populateReceiptDetails() {
		getView().findViewById(R.id.ok_button_close).setOnClickListener(this);

		PaymentReceipt paymentReceipt = PaymentData.getInstance().getPaymentReceipt();

		setDetailText(R.id.details_account_name, paymentReceipt.receiptNameOnAccount);
		setDetailText(R.id.details_account_number, paymentReceipt.receiptTMOAccountNumber);
		setDetailText(R.id.details_reference_number, paymentReceipt.receiptReferenceNumber);
		// The authorization-code row is hidden when the code is null or empty. The zip row below
		// is hidden only when the zip is null, so an empty zip still shows its row with blank
		// text.
		if (!Strings.isNullOrEmpty(paymentReceipt.receiptAuthorizationCode)) {
			setDetailText(R.id.details_authorization_code, paymentReceipt.receiptAuthorizationCode);
		} else {
			getView().findViewById(R.id.row_authorization_code).setVisibility(View.GONE);
		}
		setDetailText(R.id.details_payment_method, paymentReceipt.receiptPaymentMethod);

		if (paymentReceipt.receiptZip != null) {
			setDetailText(R.id.details_zip_code, paymentReceipt.receiptZip);
		} else {
			getView().findViewById(R.id.row_zip).setVisibility(View.GONE);
		}

		// Sends the physical back key to onPhysicalBackPressed, so back ends the flow the same way
		// the close button does.
		FragmentHelper.setFragmentOnPhysicalBackPressedListener(this, this);
	}

	@Override
	public void onPhysicalBackPressed() {
		basePaymentNavigator.done(true);
	}

	/**
	 * Needs the inflated view, and the id must name a TextView in this layout, or the cast fails.
	 */
	public final void setDetailText(@IdRes int resID, @NonNull String text) {
		((TextView) getView().findViewById(resID)).setText(text);
	}
}
