/*
 * Collects a customer's name, phone, email and notes for a store appointment, validates them and
 * runs a two-step booking. The first step creates a lead through the view model. The second, in
 * onCreateLeadSuccess, builds the appointment payload and schedules it. The arguments set by
 * newInstance are read later by initViewModel, bindForm and onCreateLeadSuccess. When
 * rescheduling, the form is prefilled from a locally saved lead if one exists, otherwise from
 * login data. A non-empty appointment list from the view model's LiveData, or a my-appointment
 * success callback, leads to showConfirmation, which opens the confirmation screen.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.customerdetail;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.BaseViewModel;
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment;
import com.valsaro.pr.mytmobile.common.keyboard.DoneActionKeyListener;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.databinding.FragmentAppointmentCustomerDetailsBinding;
import com.valsaro.pr.mytmobile.localization.LocaleManager;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.model.storelocator.Address;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.sharedpreferences.StoreLocatorPreferences;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentNavigator;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.confirmation.StoreAppointmentConfirmFragment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Appointment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AppointmentListItem;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.MyAppointmentResponse;
import com.valsaro.pr.mytmobile.utils.Commons;
import com.valsaro.pr.mytmobile.utils.DateTimeUtils;

import java.util.List;

/**
 * Acts as the navigator for its view model, which calls back into it to show and hide the spinner,
 * report errors, continue after the lead is created and confirm an existing appointment.
 */
public class StoreAppointmentCustomerDetailFragment extends TmoViewModelFragment implements StoreAppointmentNavigator {
    public FragmentAppointmentCustomerDetailsBinding detailsBinding;

    public StoreAppointmentCustomerDetailViewModel customerViewModel;

    public IMapViewActivity mapViewActivity;

    /**
     * A null or empty list is only logged, so the user stays on the form. A non-empty list goes to
     * showConfirmation, which uses only its first element.
     */
    public final Observer<List<AppointmentListItem>> appointmentObserver = response -> {
        if (!Lists.isNullOrEmpty(response)) {
            showConfirmation(response);
        } else {
            TmoLog.d("Appointment Confirmation response is NULL or EMPTY");
        }
    };

    public static StoreAppointmentCustomerDetailFragment newInstance(@NonNull Store store, @NonNull String reason,
                                                                     @NonNull String date, @NonNull String time,
                                                                     boolean reschedule, String appointmentId, @NonNull Lead lead) {
        StoreAppointmentCustomerDetailFragment fragment = new StoreAppointmentCustomerDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("store_item", store);
        args.putString("appointment_reason", reason);
        args.putString("selected_date", date);
        args.putString("selected_time", time);
        args.putBoolean("reschedule", reschedule);
        args.putString("appointment_id", appointmentId);
        args.putParcelable("lead", lead);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageId() {
        return TMobileApplication.tmoapp.getString(R.string.store_appointment_user_details_page_id);
    }

    @Override
    public BaseViewModel getViewModel() {
        return customerViewModel;
    }

    @Override
    public int getBindingVariable() {
        return 11;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment_customer_details;
    }

    @Override
    public void initViewModel() {
        // getArguments() is dereferenced without a check, so the fragment must be built through
        // newInstance.
        Store store = getArguments().getParcelable("store_item");
        customerViewModel = new StoreAppointmentCustomerDetailViewModel(store);
        String reason = getArguments().getString("appointment_reason");
        customerViewModel.setReasonForVisit(reason);
        String date = getArguments().getString("selected_date");
        // The converted date is used only for the display value, joined to the time with one
        // space. onCreateLeadSuccess sends the raw argument date instead.
        date = DateTimeUtils.convertTodayTomorrowToDate(date);
        String time = getArguments().getString("selected_time");
        customerViewModel.setAppointmentDateTime(date + " " + time);
        customerViewModel.setNavigator(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The binding is fetched before super.onActivityCreated. bindForm and the observer run
        // after it, so they can rely on whatever the base class sets up there.
        detailsBinding = getViewDataBinding(FragmentAppointmentCustomerDetailsBinding.class);
        detailsBinding.storeLocatorAppointmentNotes.setOnEditorActionListener(new DoneActionKeyListener());
        super.onActivityCreated(savedInstanceState);
        bindForm();
        // The fragment is the lifecycle owner, so the observer is detached when the fragment is
        // destroyed.
        customerViewModel.getAppointments().observe(this, appointmentObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This throws ClassCastException if the host activity does not implement IMapViewActivity.
        // The field is also used later by showConfirmation.
        mapViewActivity = (IMapViewActivity) context;
        mapViewActivity.hideToolbar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetch start and fetch stop are recorded back to back, with code 200 and the success
        // string, and then the page view starts. The matching view stop is sent in onPause.
        Analytics.trueNativePageFetchStart(getPageId(), StoreAppointmentCustomerDetailFragment.class);
        Analytics.pageFetchStop(getPageId(), 200, getString(R.string.page_fetch_success),
                StoreAppointmentCustomerDetailFragment.class);
        Analytics.trueNativePageViewStart(getPageId(), StoreAppointmentCustomerDetailFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.trueNativePageViewStop(getPageId(), StoreAppointmentCustomerDetailFragment.class);
    }

    @Override
    public void onResponseError() {
        Commons.showAlertOkDialog(getContext());
    }

    @Override
    public void showProgressBar() {
        detailsBinding.tmoSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        detailsBinding.tmoSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onMyAppointmentSuccess(MyAppointmentResponse response) {
        // Loading is cleared only after the navigation to the confirmation screen has been
        // started.
        showConfirmation(response.getAppointmentList());
        getViewModel().setIsLoading(false);
    }

    @Override
    public void onCreateLeadSuccess(@NonNull Lead lead) {
        // Save Lead Id
        StoreLocatorPreferences storeLocatorPreferences = new StoreLocatorPreferences();
        // The lead is saved locally so that a later reschedule can prefill the form in bindForm.
        storeLocatorPreferences.saveLeadIdMap(lead);

        Appointment appointment = new Appointment();
        appointment.setLeadId(lead.getId());
        // This uses the raw date argument, not the value converted in initViewModel.
        appointment.setAppointmentDate(getArguments().getString("selected_date"));
        appointment.setAppointmentTime(getArguments().getString("selected_time"));
        appointment.setAppointmentId(getArguments().getString("appointment_id"));
        appointment.setStoreId(customerViewModel.getCurrentStore().getId());
        boolean reschedule = getArguments().getBoolean("reschedule");
        // The flag is sent as the text "true" or "false". The same boolean also picks the
        // reschedule or schedule URL inside scheduleAppointment.
        appointment.setAutoReschedule(Boolean.toString(reschedule));
        String payload = new Gson().toJson(appointment);
        TmoLog.d("Scheduling Appointment with Payload : %s", payload);
        customerViewModel.scheduleAppointment(payload, reschedule);
    }

    public final void showConfirmation(@NonNull List<AppointmentListItem> appointments) {
        // The host's back stack is trimmed before the confirmation fragment is loaded on top of
        // it.
        mapViewActivity.clearBackStackToIndex(2);

        // Only the first appointment is shown. The current store's name and address fields are
        // copied onto it, so the confirmation screen gets them from this item.
        AppointmentListItem appointment = appointments.get(0);

        Store store = customerViewModel.getCurrentStore();
        Address address = store.getLocation().getAddress();
        appointment.setStorename(store.getName());
        appointment.setStoreaddress(address.getStreetAddress());
        appointment.setStorecity(address.getAddressLocality());
        appointment.setStorestate(address.getAddressRegion());
        appointment.setStorezip(address.getPostalCode());
        StoreAppointmentConfirmFragment confirmFragment = StoreAppointmentConfirmFragment.newInstance(customerViewModel.getLead(), appointment);
        mapViewActivity.loadFragmentBasedOnAccessibility(confirmFragment, StoreAppointmentConfirmFragment.class.getSimpleName(), false, false);
    }

    public final void bindForm() {
        Lead lead = getArguments().getParcelable("lead");
        // Prefilling from the saved lead needs three things: a lead argument, reschedule set to
        // true, and a saved lead under the current login MSISDN. The lead argument is only checked
        // for presence; its values are never read here. Every other case falls back to login data.
        if (lead != null && getArguments().getBoolean("reschedule")) {
            // preFill data from Leads
            StoreLocatorPreferences storeLocatorPreferences = new StoreLocatorPreferences();
            ArrayMap<String, Lead> leadMap = storeLocatorPreferences.getLeadIdMap();
            // An empty saved map short-circuits before containsKey is called.
            boolean leadInLocal = !Verify.isEmpty(leadMap) && leadMap.containsKey(LoginManager.getMsisdn());
            TmoLog.d("Is Lead exists in local: %b", leadInLocal);
            if (leadInLocal) {
                Lead localLead = leadMap.get(LoginManager.getMsisdn());
                detailsBinding.storeLocatorAppointmentFirstName.setText(localLead.getFirstName());
                detailsBinding.storeLocatorAppointmentLastName.setText(localLead.getLastName());
                detailsBinding.storeLocatorAppointmentPhone.setText(localLead.getPhoneNumber());
                detailsBinding
                        .storeLocatorAppointmentEmail
                        .setText(localLead.getEmail());
                detailsBinding.storeLocatorAppointmentNotes.setText(localLead.getNotes());
            } else {
                // preFill data from Login
                prefillFromLogin();
            }
        } else {
            // preFill data from Login
            prefillFromLogin();
        }
        // The click handler is attached after prefilling, so a tap always validates the prefilled
        // or edited values.
        detailsBinding.storeLocatorMakeAppointment.setOnClickListener(v -> makeAppointment());
    }

    public final String getLocaleCode() {
        // The locale code depends only on LocaleManager.isSpanish(). It is passed to createLead
        // when the form is submitted.
        return LocaleManager.isSpanish() ? "en_ES" : "en_US";
    }

    public final void prefillFromLogin() {
        // Only the first name and phone come from login, and an empty login value becomes "". The
        // last name, email and notes fields are left unchanged.
        String name = !Verify.isEmpty(LoginManager.getFirstName()) ? LoginManager.getFirstName() : "";
        detailsBinding.storeLocatorAppointmentFirstName.setText(name);
        String phone = !Verify.isEmpty(LoginManager.getMsisdn()) ? LoginManager.getMsisdn() : "";
        detailsBinding.storeLocatorAppointmentPhone.setText(phone);
    }

    /**
     * Values are trimmed first, so text made only of spaces counts as empty. The checks run in
     * order (first name, last name, email empty, email format, phone empty, phone format) and stop
     * at the first failure. For example, first name "Ana" with last name "  " shows only the
     * last-name error, and the email is never checked.
     */
    public void makeAppointment() {

        String firstName = detailsBinding.storeLocatorAppointmentFirstName.getText().toString().trim();

        String lastName = detailsBinding.storeLocatorAppointmentLastName.getText().toString().trim();

        String phone = detailsBinding.storeLocatorAppointmentPhone.getText().toString().trim();

        String email = detailsBinding.storeLocatorAppointmentEmail.getText().toString().trim();

        String notes = detailsBinding.storeLocatorAppointmentNotes.getText().toString().trim();

        if (Strings.isNullOrEmpty(firstName)) {
            showFieldError(detailsBinding.storeLocatorAppointmentFirstName, R.string.store_locator_first_name_empty);
        } else if (Strings.isNullOrEmpty(lastName)) {
            showFieldError(detailsBinding.storeLocatorAppointmentLastName, R.string.store_locator_last_name_empty);
        } else if (Strings.isNullOrEmpty(email)) {
            showFieldError(detailsBinding.storeLocatorAppointmentEmail, R.string.store_locator_email_empty);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showFieldError(detailsBinding.storeLocatorAppointmentEmail, R.string.store_locator_valid_email);
        } else if (Strings.isNullOrEmpty(phone)) {
            showFieldError(detailsBinding.storeLocatorAppointmentPhone, R.string.store_locator_phone_number_empty);
        } else if (!Patterns.PHONE.matcher(phone).matches()) {
            showFieldError(detailsBinding.storeLocatorAppointmentPhone, R.string.store_locator_valid_phone);
        } else {
            // Create Lead
            String lid = customerViewModel.getCurrentStore().getId();
            // createLead must run before submitLead, because submitLead serializes the lead field
            // that createLead assigns. The value passed as lid is the current store's id.
            customerViewModel.createLead(lid, firstName, lastName, phone, email, notes, getLocaleCode());
            customerViewModel.submitLead(AppConfiguration.getStoreLocatorConfig().getCreateLeadUrl());
        }
    }

    public final void showFieldError(@NonNull TextInputEditText field, @StringRes int stringID) {
        // The same message is shown on the field and announced, so screen-reader users hear which
        // field failed.
        field.setError(getString(stringID));
        field.announceForAccessibility(getString(stringID));
    }
}
