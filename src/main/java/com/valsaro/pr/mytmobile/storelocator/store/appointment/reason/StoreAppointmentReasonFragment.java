/*
 * Shows the list of reasons for either booking or cancelling a store appointment, chosen by the
 * "argList" argument. On activity creation it builds the list, asks its view model to fetch
 * reasons from a URL chosen by that type, and fills the adapter when the reasons LiveData emits.
 * Tapping a reason either opens the customer detail screen with the arguments passed on, or asks
 * for confirmation and then posts a cancellation. The fragment is both the adapter's click
 * listener and the view model's navigator, so progress, errors and navigation all come back to it.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.reason;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.databinding.FragmentAppointmentReasonBinding;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.model.storelocator.StoreTimeHelper;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentCancelConfirmationFragment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentNavigator;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.customerdetail.StoreAppointmentCustomerDetailFragment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.CancelAppointment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Result;
import com.valsaro.pr.mytmobile.utils.Commons;
import com.valsaro.pr.mytmobile.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreAppointmentReasonFragment extends TmoViewModelFragment implements AppointmentReasonAdapter.IReasonCardClickListener, StoreAppointmentNavigator {

    /**
     * Only an exact match with SCHEDULE_REASON selects the booking flow. Every other value,
     * including CANCEL_REASON or null, takes the cancel branch in updateTitle, getPageId and
     * onItemClick.
     */
    public static final String SCHEDULE_REASON = "schedule";
    public static final String CANCEL_REASON = "cancel";

    public FragmentAppointmentReasonBinding binding;
    public StoreAppointmentReasonViewModel viewModel;
    public AppointmentReasonAdapter adapter;
    public IMapViewActivity mapViewActivity;
    /**
     * Both fields are read from the arguments in onActivityCreated, so they are null before it
     * runs; lead stays null when no lead was passed.
     */
    public String reasonType;
    public Lead lead;

    /**
     * Creates an instance of this fragment.
     *
     * @param store interested store.
     * @return instance of this fragment.
     */
    public static @NonNull
    StoreAppointmentReasonFragment newInstance(@NonNull Store store, @NonNull String selectedDate, @NonNull String selectedTime, @NonNull String reason, String appointmentId, @Nullable Lead lead, boolean reSchedule) {

        // The keys written here are the ones read back by initViewModel, onActivityCreated,
        // updateTitle, onItemClick and cancelAppointment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("store_item", store);
        bundle.putString("selected_date", selectedDate);
        bundle.putString("selected_time", selectedTime);
        bundle.putString("argList", reason);
        bundle.putBoolean("reschedule", reSchedule);

        // A null or empty id is not stored, so later getString("appointment_id") calls return null
        // for it.
        if (Strings.notNullOrEmpty(appointmentId)) {
            bundle.putString("appointment_id", appointmentId);
        }

        bundle.putParcelable("lead", lead);

        StoreAppointmentReasonFragment fragment = new StoreAppointmentReasonFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Starts with an empty list so the RecyclerView has an adapter at once; reasonsObserver fills
     * it later.
     */
    public final void initReasonList() {
        adapter = new AppointmentReasonAdapter(this, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        binding.reasonListView.setLayoutManager(layoutManager);
        binding.reasonListView.setAdapter(adapter);
    }

    public final void updateTitle() {
        String title;

        if (SCHEDULE_REASON.equals(reasonType)) {
            title = getString(R.string.store_locator_select_reason);
        } else {
            // The cancel title fills the string resource's placeholders in this order: the day
            // from StoreTimeHelper, the raw selected time, then the store name.
            StoreTimeHelper storeTimeHelper = new StoreTimeHelper(getActivity(), viewModel.getCurrentStore());

            Bundle bundle = getArguments();
            String date = bundle.getString("selected_date");
            String time = bundle.getString("selected_time");
            String storeName = viewModel.getCurrentStore().getName();

            title = getString(R.string.store_locator_appointment_cancel_reason_title,
                    storeTimeHelper.getAppointmentConfirmationDay(date),
                    time,
                    storeName);
        }

        TmoLog.d("Appointment Reason Title: %s", title);
        binding.reasonTitleTxt.setText(title);
    }

    @Override
    public int getBindingVariable() {
        return 13;
    }

    @Override
    public StoreAppointmentViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment_reason;
    }

    @Override
    public boolean isBackPressedRegistered() {
        return true;
    }

    @Override
    public String getPageId() {

        if (SCHEDULE_REASON.equals(reasonType)) {
            return TMobileApplication.tmoapp.getString(R.string.store_appointment_reason_page_id);
        } else {
            return TMobileApplication.tmoapp.getString(R.string.store_appointment_cancel_reason_page_id);
        }
    }

    @Override
    public void hideProgressBar() {
        binding.tmoSpinner.setVisibility(View.GONE);
    }

    @Override
    public void initViewModel() {

        Bundle bundle = getArguments();
        Store store = bundle.getParcelable("store_item");
        viewModel = new StoreAppointmentReasonViewModel(store);

        // Converts TODAY / TOMORROW into an actual date
        String storeDate = bundle.getString("selected_date");
        String apptDate = DateTimeUtils.convertTodayTomorrowToDate(storeDate);
        String apptTime = bundle.getString("selected_time");

        // Date and time are joined with a single space, so a converted date D and the time "10:30
        // AM" become "D 10:30 AM".
        viewModel.setAppointmentDateTime(apptDate + " " + apptTime);
        viewModel.setNavigator(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The binding must be set before fetchReasons below, because that call shows the spinner
        // through showProgressBar, which uses binding.
        binding = getViewDataBinding(FragmentAppointmentReasonBinding.class);
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host activity does not implement
        // IMapViewActivity. The reference is reused by onBackPressed and the navigation callbacks.
        mapViewActivity = (IMapViewActivity)getActivity();
        if (mapViewActivity.isMapView()) {
            mapViewActivity.hideToolbar();
        }

        Bundle bundle = getArguments();
        reasonType = bundle.getString("argList");
        lead = bundle.getParcelable("lead"); // may be null

        TmoLog.d("Getting reasons for MetaType: %s", reasonType);

        // Order matters here: the adapter must exist before reasons arrive, and reasonType must
        // already be read before the reason URL and the title are chosen.
        initReasonList();
        viewModel.fetchReasons(AppConfiguration.getStoreLocatorConfig().getAppointmentReasonUrl(reasonType));
        updateTitle();

        // Paired with nativePageViewStop in onPause.
        Analytics.nativePageViewStart(getPageId(), StoreAppointmentReasonFragment.class, false);
    }

    @Override
    public boolean onBackPressed() {
        if (mapViewActivity.isMapView()) {
            mapViewActivity.hideToolbar();
        }
        return false;
    }

    @Override
    public void onCancelSuccess(Result result) {

        // The screen only navigates when a lead exists, and it passes the lead's email to the
        // confirmation screen; without a lead the success is only logged and the user stays on
        // this screen.
        if (lead != null) {
            mapViewActivity.clearBackStackToIndex(2);
            StoreAppointmentCancelConfirmationFragment fragment = StoreAppointmentCancelConfirmationFragment.newInstance(lead.getEmail());
            String tag = StoreAppointmentCancelConfirmationFragment.class.getSimpleName();
            mapViewActivity.loadFragmentBasedOnAccessibility(fragment, tag, false, false);
        } else {
            TmoLog.e("Lead is somehow NULL while appointment was cancelled.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must already exist here, so initViewModel has to run before onCreate; the
        // observer is tied to this fragment's lifecycle.
        viewModel.getReasons().observe(this, reasonsObserver);
    }

    @Override
    public void onItemClick(String reason) {

        // Both branches log the same card-click event, with the user details page as its target.
        if (SCHEDULE_REASON.equals(reasonType)) {
            Bundle bundle = getArguments();

            Analytics.cardClickEvent(reason, "page", getPageId(),
                    getString(R.string.store_appointment_user_details_page_id), StoreAppointmentReasonFragment.class);

            // Forwards the original arguments as they are; appointment_id is null when newInstance
            // got an empty id, and lead may be null.
            StoreAppointmentCustomerDetailFragment detailFragment = StoreAppointmentCustomerDetailFragment.newInstance(viewModel.getCurrentStore(),
                    reason,
                    bundle.getString("selected_date"),
                    bundle.getString("selected_time"),
                    bundle.getBoolean("reschedule"),
                    bundle.getString("appointment_id"),
                    lead);

            String tag = StoreAppointmentCustomerDetailFragment.class.getSimpleName();
            mapViewActivity.loadFragmentBasedOnAccessibility(detailFragment, tag, false, true);

        } else {
            Analytics.cardClickEvent(reason, "page", getPageId(),
                    getString(R.string.store_appointment_user_details_page_id), StoreAppointmentReasonFragment.class);

            // The cancellation is sent only from the dialog's callback, after the alert click is
            // logged; the tapped reason is captured for cancelAppointment.
            Commons.showAlertOkDialog(getContext(),
                    R.string.store_locator_appointment_cancel_dialog_title,
                    R.string.store_locator_appointment_cancel_dialog_message,
                    R.string.store_locator_appointment_cancel_dialog_never_mind,
                    R.string.store_locator_appointment_dialog_cancel,
                    (dialog, which) -> {
                        Analytics.alertClickEvent(getString(R.string.store_locator_appointment_cancel_dialog_title),
                                getString(R.string.store_locator_appointment_dialog_cancel),
                                "Alert",
                                getPageId(),
                                StoreAppointmentReasonFragment.class);
                        cancelAppointment(reason);
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Analytics.nativePageViewStop(getPageId(), StoreAppointmentReasonFragment.class);
    }

    @Override
    public void onResponseError() {
        Commons.showAlertOkDialog(getContext());
    }

    @Override
    public void showProgressBar() {
        binding.tmoSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * LiveData delivers only while the fragment is at least started, which comes after
     * onActivityCreated has set adapter and binding. Each emission replaces the whole list, shows
     * the container and logs a page view.
     */
    public final Observer<List<String>> reasonsObserver = (List<String> reasons) -> {
        adapter.setItems(reasons);
        binding.reasonContainerLayout.setVisibility(View.VISIBLE);
        Analytics.pageViewAdobe("Native", getPageId(), StoreAppointmentReasonFragment.class);
    };

    /**
     * Needs a non-null lead, because its id is read without a check. The built CancelAppointment
     * is posted to the cancel URL through the view model's scheduleAppointment.
     */
    public final void cancelAppointment(@NonNull String reason) {

        Bundle bundle = getArguments();
        String appointmentId = bundle.getString("appointment_id");

        CancelAppointment cancelAppointment = new CancelAppointment();
        cancelAppointment.setAppointmentId(appointmentId);
        cancelAppointment.setLeadId(lead.getId());
        cancelAppointment.setReasonForCancel(reason);

        TmoLog.d("Cancelling appointment with id: %s for LeadId: %s with reason: %s", cancelAppointment.getAppointmentId(), cancelAppointment.getLeadId(), cancelAppointment.getReasonForCancel());
        viewModel.scheduleAppointment(AppConfiguration.getStoreLocatorConfig().getCancelAppointmentUrl(), cancelAppointment);
    }
}
