/*
 * Shows the confirmation after a customer has joined a store's line: the customer's name, the
 * chosen reason, the store name and the store's address. newInstance packs the store, reason and
 * name into the fragment arguments. onCreateView inflates the data-binding layout, and
 * onActivityCreated, which runs later, reads the arguments back, builds a StoreHelper and fills
 * the bound views. The OK button hands navigation back to the host, which must implement
 * IMapViewActivity, and both directions controls open directions through the StoreHelper.
 * Page-view analytics start in onCreate and stop in onPause.
 */
package com.valsaro.pr.mytmobile.storelocator.store.getinline;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment;
import com.valsaro.pr.mytmobile.databinding.GetInLineConfirmationBinding;
import com.valsaro.pr.mytmobile.model.storelocator.Reason;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.model.storelocator.StoreHelper;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.utils.Commons;

public class GetInLineConfirmationFragment extends TMobileFragment implements View.OnClickListener, GetInLineNavigator {

    public GetInLineConfirmationBinding binding;
    public Store store;
    public Reason reason;
    public StoreHelper storeHelper;
    public IMapViewActivity mapActivity;
    public String customerName;

    public GetInLineConfirmationFragment() {
        // Required empty public constructor
    }

    /**
     * These three keys are the same ones that onActivityCreated and onSaveInstanceState use, so
     * renaming a key means changing it in all three places.
     */
    public static GetInLineConfirmationFragment newInstance(@NonNull Store store, @NonNull Reason reason, @NonNull String customerName) {
        GetInLineConfirmationFragment fragment = new GetInLineConfirmationFragment();

        Bundle args = new Bundle();
        args.putParcelable("store_item", store);
        args.putParcelable("appointment_reason", reason);
        args.putString("customer_name", customerName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getPageId() {
        return TMobileApplication.tmoapp.getString(R.string.page_id_get_inline_conformation);
    }

    @Override
    public String getPageName() {
        return TMobileApplication.tmoapp.getString(R.string.page_name_get_inline_conformation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            store = arguments.getParcelable("store_item");
            reason = arguments.getParcelable("appointment_reason");
            customerName = arguments.getString("customer_name");
            // The helper depends on the store just read, so it is built after the arguments are
            // unpacked and before any text that uses it is set.
            storeHelper = new StoreHelper(getActivity(), store);

            // The binding already exists here because onCreateView runs before onActivityCreated.
            // Listeners are bound only inside this branch, so without arguments the fields stay
            // unset and taps do nothing. That also keeps onClick from reaching a null storeHelper.
            binding.confirmationTitle.setText(getString(R.string.store_locator_confirm_appointment, customerName));
            binding.reason.setText(storeHelper.getReason(reason));
            binding.storeName.setText(store.getName());
            binding.directions.setText(storeHelper.getStoreAddress(true));

            bindClickListeners();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement IMapViewActivity fails at attach time with an
            // explicit message, rather than at the first click that needs mapActivity.
            mapActivity = (IMapViewActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent activity has to implement IMapViewActivity!");
        }
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();

        switch (id) {

            // The OK button closes this screen by delegating a back press to the host activity.
            case R.id.ok:
                mapActivity.activityOnBackPressed();
                break;

            case R.id.get_directions_btn:
                storeHelper.directions(getActivity());
                break;

            // Both directions controls open directions the same way, but only the icon also
            // records a navigate analytics event with the store's URL.
            case R.id.directions_icon:
                storeHelper.directions(getActivity());
                Analytics.navigateEvent(store.getUrl(), getPageId(), GetInLineConfirmationFragment.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trueNativePageViewStart(getPageId(), GetInLineConfirmationFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.get_in_line_confirmation, container, false);

        View view = binding.getRoot();
        // Marks the root as important for accessibility so accessibility services treat the
        // confirmation as content to read.
        view.setImportantForAccessibility(ViewGroup.IMPORTANT_FOR_ACCESSIBILITY_YES);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.trueNativePageViewStop(getPageId(), GetInLineConfirmationFragment.class);
    }

    @Override
    public void onResponseError() {
       // GetInLineNavigator callback; a failed response surfaces as a plain OK alert.
       Commons.showAlertOkDialog(getContext());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // save instance state for the data passed in the arguments
        outState.putParcelable("store_item", store);
        outState.putParcelable("appointment_reason", reason);
        outState.putString("customer_name", customerName);
    }

    public final void bindClickListeners() {
        // Registers this fragment as the one click handler for all three controls; onClick tells
        // them apart by view id.
        binding.directionsIcon.setOnClickListener(this);
        binding.ok.setOnClickListener(this);
        binding.getDirectionsBtn.setOnClickListener(this);
    }
}
