/*
 * Shows the list of visit reasons for one store and passes the chosen reason on to the
 * customer-detail screen. newInstance puts the store and a view-mode flag into the fragment
 * arguments. onAttach requires the host activity to implement IMapViewActivity, onCreate starts
 * observing the view model's reason list, and onActivityCreated sets up the views and adapter
 * before calling fetchReasons. The view model calls back through the GetInLineNavigator methods to
 * show or hide the spinner, show the error dialog or open the confirmation screen, while a card
 * tap reaches onItemClick through ReasonAdapter.
 */
package com.valsaro.pr.mytmobile.storelocator.store.getinline;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.databinding.GetInLineFragmentBinding;
import com.valsaro.pr.mytmobile.model.storelocator.GetInLineResponse;
import com.valsaro.pr.mytmobile.model.storelocator.Reason;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.utils.Commons;
import com.valsaro.pr.mytmobile.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class GetInLineFragment extends TmoViewModelFragment implements ReasonAdapter.IReasonCardClickListener,
        GetInLineNavigator {
    public GetInLineViewModel viewModel;
    public FragmentActivity activity;
    public IMapViewActivity mapViewActivity;
    public ReasonAdapter reasonAdapter;
    public Store store;
    public Reason selectedReason;
    public GetInLineFragmentBinding binding;

    @NonNull
    public static GetInLineFragment newInstance(@NonNull Store store, boolean isViewMode) {
        final Bundle args = new Bundle();
        args.putParcelable("store_item", store);
        args.putBoolean("view_key", isViewMode);

        final GetInLineFragment fragment = new GetInLineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public final boolean isViewMode() {
        // getArguments() is null unless arguments were set, so the fragment must be built through
        // newInstance or this line throws.
        return getArguments().getBoolean("view_key");
    }

    public final void fetchReasons() {
        // The reasons URL is built from store.getId(), so store must already be read from the
        // arguments; onActivityCreated does that before it calls this method. The native page-view
        // timer started here is stopped in onPause.
        viewModel.fetchReasons(AppConfiguration.getStoreLocatorConfig().
                getReasonUrlString(store.getId()));
        Analytics.nativePageViewStart(getPageId(), GetInLineFragment.class,false);
    }

    public final void observeReasons() {
        // viewModel is dereferenced here, so initViewModel must already have run when onCreate
        // calls this method.
        viewModel.getReasons().observe(this, reasonsObserver);
    }

    /**
     * The list replaces the adapter's items outright. When the request fails, the view model posts
     * an empty list, so the container still becomes visible, just with no cards in it.
     */
    public final Observer<List<Reason>> reasonsObserver = reasonList -> {
        reasonAdapter.setItems(reasonList);
        binding.reasonContainerLayout.setVisibility(View.VISIBLE);
        Analytics.pageViewAdobe("Native",getPageId(),GetInLineFragment.class);
    };

    @Override
    public String getPageId() {
        return TMobileApplication.tmoapp.getString(R.string.page_id_get_inline_reasons);
    }

    @Override
    public String getPageName() {
        return TMobileApplication.tmoapp.getString(R.string.page_name_get_inline_reasons);
    }

    @Override
    public void hideProgressBar() {
        binding.tmoSpinner.setVisibility(View.GONE);
    }

    @Override
    public void initViewModel() {
        viewModel = new GetInLineViewModel();
        viewModel.setNavigator(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The binding is stored before anything else because showProgressBar, hideProgressBar and
        // the reasons observer all write through it.
        binding = getViewDataBinding(GetInLineFragmentBinding.class);
        super.onActivityCreated(savedInstanceState);
        // In view mode the scroll container's margins are removed; otherwise it gets the
        // background without rounded corners.
        if (isViewMode()) {
            UIUtils.removeMarginsFromView(binding.scrollContainer);
        } else {
            binding.scrollContainer.setBackgroundResource(R.drawable.store_locator_background_without_rounded_corner);
        }
        store = getArguments().getParcelable("store_item");
        reasonAdapter = new ReasonAdapter(this, new ArrayList<>());
        // this.activity was captured in onAttach and serves here as the layout manager's context.
        binding.reasonListView.setLayoutManager(new LinearLayoutManager(this.activity,
                LinearLayoutManager.VERTICAL, /*reverseLayout*/false));

        binding.reasonListView.setAdapter(reasonAdapter);
        // The request starts last, after the binding and adapter exist, because the view model
        // calls showProgressBar at once and the observer later writes into reasonAdapter.
        fetchReasons();
    }

    @Override
    public void onAttach(Context context) {
        // The activity is captured here so that onActivityCreated has a context for the layout
        // manager.
        this.activity = getActivity();
        super.onAttach(context);
        try {
            // The cast fails when the host does not implement IMapViewActivity, and that failure
            // is rethrown with a clearer message. On success, the host is told that the
            // get-in-line flow has started.
            mapViewActivity = (IMapViewActivity) context;
            mapViewActivity.onGetInLineEngaged();
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent activity has to implement IMapViewActivity");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeReasons();
    }

    @Override
    public void onItemClick(Reason reason) {
        // The reason is kept so that showConfirmScreen can pass it to the confirmation fragment
        // later.
        selectedReason = reason;
        mapViewActivity.loadFragmentBasedOnAccessibility(GetInLineCustomerDetailFragment.newInstance(store, selectedReason), GetInLineCustomerDetailFragment.class.getSimpleName(), false, false);
        Analytics.cardClickEvent(selectedReason.getReason(),"page",getPageId(),getString(R.string.page_name_get_inline_review),GetInLineFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.nativePageViewStop(getPageId(),GetInLineFragment.class);
    }

    @Override
    public void onResponseError() {
        Commons.showAlertOkDialog(getContext());
    }

    @Override
    public void showConfirmScreen(@NonNull GetInLineResponse response) {
        // This combines the stored store, the reason from the last card tap and the customer name
        // returned by the booking response.
        mapViewActivity.loadFragmentBasedOnAccessibility(GetInLineConfirmationFragment.newInstance(store, selectedReason, response.getCustomerFullName()), GetInLineConfirmationFragment.class.getSimpleName(), false, false);
    }

    @Override
    public void showProgressBar() {
        binding.tmoSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public GetInLineViewModel getViewModel() {
        return viewModel;
    }



    @Override
    public int getBindingVariable() {
        // data binding variable id of the view model
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.get_in_line_fragment;
    }

}
