/*
 * Confirmation screen shown after an appointment is cancelled. newInstance puts the email in the
 * arguments, and once the activity is created the email is shown in a formatted message. The OK
 * button returns through the host activity's back handling. The host must implement
 * IMapViewActivity because onAttach casts it. Page-view analytics start in onCreate and stop in
 * onPause.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment;
import com.valsaro.pr.mytmobile.databinding.FragmentCancelAppointmentConfirmationBinding;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;

public class StoreAppointmentCancelConfirmationFragment extends TMobileFragment implements StoreAppointmentNavigator
{
	public FragmentCancelAppointmentConfirmationBinding binding;
	public IMapViewActivity mapViewActivity;

	/**
	 * The "email" key must match the one read in populateConfirmation; a null email is allowed and
	 * hides the email line.
	 */
	public static StoreAppointmentCancelConfirmationFragment newInstance(final String email)
	{
		StoreAppointmentCancelConfirmationFragment fragment = new StoreAppointmentCancelConfirmationFragment();
		Bundle args = new Bundle();
		args.putString("email", email);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Needs binding from onCreateView and mapViewActivity from onAttach, which is why it is called
	 * from onActivityCreated.
	 */
	public final void populateConfirmation()
	{
		String email = getArguments().getString("email");
		if (email != null)
		{
			String cancelledConfirmation = getString(R.string.store_locator_appointment_cancel_confirm_email, email);
			TmoLog.d("Cancelled confirmation title: %s", cancelledConfirmation);
			binding.confirmationEmailTxt.setText(cancelledConfirmation);
		}
		else
		{
			TmoLog.e("Email for given Lead is Null");
			binding.confirmationEmailTxt.setVisibility(View.GONE);
		}
		// The support link text is set whether or not an email was given.
		binding.supportPageLinkTxt.setTextViewWithSpannableStr(getString(R.string.store_locator_appointment_cancel_confirm_support));

		binding.okBtn.setOnClickListener(v -> mapViewActivity.activityOnBackPressed());
	}

	@Override
	public String getPageId() {
		return TMobileApplication.tmoapp.getString(R.string.store_appointment_cancellation_success_page_id);
	}

	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		populateConfirmation();
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// A host that does not implement IMapViewActivity fails here with a ClassCastException.
		mapViewActivity = (IMapViewActivity) context;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Analytics.trueNativePageViewStart(getPageId(), StoreAppointmentCancelConfirmationFragment.class);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_appointment_confirmation, container, false);
		final View view = binding.getRoot();
		// Marks the root as important for accessibility so that accessibility services report the
		// screen.
		view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		binding.executePendingBindings();
		return view;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Analytics.trueNativePageViewStop(getPageId(), StoreAppointmentCancelConfirmationFragment.class);
	}
}
