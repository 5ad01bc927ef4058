/*
 * Runs the device help menu screen through the app event bus. It subscribes to the bus, broadcasts
 * a request for issues, and fills its issue lists and the two-row adapter when the show event
 * comes back. It then switches between the list and a "not enabled" message. Tap events carry a
 * position into those lists and open a progress screen for the chosen issue or recent issue. The
 * subscription is created in onCreate, disposed in onDestroyView, created again in onViewCreated
 * and disposed in onDestroy.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.common.ui.TMobileDividerItemDecoration;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.RecentIssue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.RecentIssueItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu screen for device help. Lists available troubleshooting steps on which user can act.
 */
public final class DeviceHelpMenuFragment extends DeviceHelpBaseFragment {

    /**
     * Event payload for a tap on an available issue; position indexes this fragment's issues list.
     */
    public static final class IssueTappedData implements BusEventData {
        public int position;

        @Override
        public String toString() {
            return "BusEventDeviceHelpIssueTapped{" +
                    "position=" + position +
                    '}';
        }
    }

    /**
     * Event payload for a tap on a recent issue; position indexes this fragment's recentIssues
     * list.
     */
    public static final class RecentIssueTappedData implements BusEventData {
        public int position;

        @Override
        public String toString() {
            return "BusEventDeviceHelpRecentIssueTapped{" +
                    "position=" + position +
                    '}';
        }
    }

    /**
     * Filled by onShowIssues. It outlives the view, so a recreated view's adapter starts from the
     * last data received.
     */
    public List<Issue> issues = new ArrayList<>();

    public List<RecentIssueItem> recentIssues = new ArrayList<>();

    public TextView notEnabledView;

    public RecyclerView recyclerView;

    /**
     * Null whenever the fragment is not subscribed, which lets removeEventBusListener run any
     * number of times.
     */
    @Nullable
    public Disposable eventBusSubscription;

    public DeviceHelpMenuAdapter adapter;

    /**
     * Routes bus events by name string. Null events and names not listed below are ignored.
     */
    private void onBusEvent(@Nullable BusEvent busEvent) {
        if (busEvent == null) {
            return;
        }

        String eventName = busEvent.getName();
        switch (eventName) {
            case "devicehelp.mgr.event.issues.show": {
                onShowIssues(busEvent);
                break;
            }
            case "event.device_help.recent_issue.tapped": {
                onRecentIssueTapped(busEvent);
                break;
            }
            case "event.device_help.issue.tapped": {
                onIssueTapped(busEvent);
                break;
            }

            // Receiving the app's initialization event while this screen exists means the process
            // was reinitialized, so the menu removes itself from the back stack.
            case "application.event.initialized": {
                TmoLog.w("Application initialized. App must have been restarted due to a permission being revoked " +
                        "(or similar Android system change).");
                popBackStackImmediate();
                break;
            }

            default:
                break;
        }
    }

    /**
     * The arguments bundle is empty; the screen takes no parameters and loads its data over the
     * bus instead.
     */
    public static DeviceHelpMenuFragment newInstance() {
        DeviceHelpMenuFragment fragment = new DeviceHelpMenuFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Any existing subscription is disposed first, so calls from both onCreate and onViewCreated
     * still leave exactly one.
     */
    public final void registerEventBusListener() {
        if (eventBusSubscription != null) {
            removeEventBusListener();
        }

        Consumer<BusEvent> consumer = this::onBusEvent;
        eventBusSubscription = AppInstances.Companion.getEventBus().observeOnMain(consumer);
        TmoLog.d("Added to event bus: " + this);
    }

    public final void openIssue(Issue selectedIssue) {
        addFragment(DeviceHelpProgressFragment.newInstance(selectedIssue));
    }

    @Override
    public String getPageId() {
        return "device_help_menu";
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.device_help);
    }

    /**
     * With three issues, position 3 fails the size check and is only logged, while position 2
     * opens the third issue.
     */
    public final void onIssueTapped(@NonNull BusEvent busEvent) {
        IssueTappedData data = busEvent.getData(IssueTappedData.class);

        if (issues == null || data.position >= issues.size()) {
            TmoLog.e("Invalid position to reference issue at " + data.position);
            return;
        }

        TmoLog.d("User tapped issue at: " + data.position);
        Issue selectedIssue = issues.get(data.position);
        openIssue(selectedIssue);
        Analytics.cardClickEvent(selectedIssue.getTitle(), getString(R.string.page), getPageId(), null, null, DeviceHelpMenuFragment.class);
        disableAccessibility(recyclerView);
    }

    public final void onRecentIssueTapped(@NonNull BusEvent busEvent) {
        RecentIssueTappedData data = busEvent.getData(RecentIssueTappedData.class);

        if (recentIssues == null || data.position >= recentIssues.size()) {
            TmoLog.e("Invalid position to reference recent issue at " + data.position);
            return;
        }

        TmoLog.d("User tapped recent issue at: " + data.position);
        // Each RecentIssueItem is assigned as a RecentIssue, so the progress screen is built
        // through its RecentIssue overload.
        RecentIssue recentIssue = recentIssues.get(data.position);
        addFragment(DeviceHelpProgressFragment.newInstance(recentIssue));
        Analytics.cardClickEvent(recentIssue.getTitle(), getString(R.string.page), getPageId(), null, null, DeviceHelpMenuFragment.class);
        disableAccessibility(recyclerView);
    }

    /**
     * Back finishes the screen instead of popping back to a previous fragment, and true reports
     * the press as handled.
     */
    @Override
    public boolean onBackPressed() {
        finish();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing before any view exists lets an early show event fill the lists; the adapter
        // picks them up once it is created.
        registerEventBusListener();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_help, container, false);
    }

    @Override
    public void onDestroy() {
        removeEventBusListener();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The subscription is dropped along with the view; onDestroy calls this again, which does
        // nothing once the field is null.
        removeEventBusListener();
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateActivityTitle();

        recyclerView = view.findViewById(R.id.recycler_view_device_help_menu);

        Drawable dividerDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.divider);
        RecyclerView.ItemDecoration itemDecoration = new TMobileDividerItemDecoration(this.getContext(), dividerDrawable);
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter copies the current lists, so data from an earlier show event appears
        // straight away.
        adapter = new DeviceHelpMenuAdapter(issues, recentIssues);
        recyclerView.setAdapter(adapter);

        notEnabledView = view.findViewById(R.id.text_view_device_help_not_enabled);

        // Subscribes again, because onDestroyView disposes the subscription. This happens before
        // the request is broadcast, so the subscription is in place when the reply arrives.
        registerEventBusListener();
        requestIssues();
    }

    /**
     * Replaces both lists with the event's contents and treats null or empty lists as empty. It
     * then pushes the lists to the adapter if one exists and chooses the visible view from the
     * isEnabled flag.
     */
    public final void onShowIssues(@NonNull BusEvent busEvent) {
        BusEventsDeviceHelpManager.ShowIssues showIssues = busEvent.getData(BusEventsDeviceHelpManager.ShowIssues.class);

        issues.clear();
        if (!Lists.isNullOrEmpty(showIssues.issueList)) {
            issues.addAll(showIssues.issueList);
        }
        recentIssues.clear();
        if (!Lists.isNullOrEmpty(showIssues.recentIssueList)) {
            recentIssues.addAll(showIssues.recentIssueList);
        } else {
            recentIssues.addAll(new ArrayList<>());
        }
        // The adapter is null when the event arrives after onCreate but before onViewCreated; the
        // lists are then kept until onViewCreated builds the adapter from them.
        if (adapter != null) {
            adapter.setIssues(issues);
            adapter.setRecentIssues(recentIssues);
        }

        TmoLog.d("Displaying %d issues and %d recent issues.", issues.size(), recentIssues.size());

        if (showIssues.isEnabled) {
            showIssueList();
        } else {
            showNotEnabledMessage();
        }
    }

    /**
     * Asks the device help manager for issues over the bus; any reply is handled by onShowIssues
     * under the show event name.
     */
    public final void requestIssues() {
        BusEvent busEvent = new BusEvent("devicehelp.mgr.event.issues.requested");
        AppInstances.Companion.getEventBus().broadcast(busEvent);
    }

    public final void showIssueList() {
        // The views are null until onViewCreated assigns them, and both visibility methods can run
        // from bus events before that point.
        if (notEnabledView != null) {
            notEnabledView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void removeEventBusListener() {
        if (eventBusSubscription != null) {
            eventBusSubscription.dispose();
            eventBusSubscription = null;
            TmoLog.d("Removed from event bus: " + this);
        }
    }

    public final void showNotEnabledMessage() {
        TmoLog.w("Device help feature is NOT enabled.");
        if (notEnabledView != null) {
            notEnabledView.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
