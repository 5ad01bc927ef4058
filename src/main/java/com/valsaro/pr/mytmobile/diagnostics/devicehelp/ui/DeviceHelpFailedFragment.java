/*
 * Hosts the page shown when fixes failed: it rebuilds the IssueNotFixed data from JSON in its
 * arguments and feeds it to DeviceHelpFailedAdapter in a list with dividers. newInstance has to be
 * used so the arguments hold the JSON that onViewCreated parses. The event bus subscription starts
 * in onCreate and is disposed in onDestroyView or onDestroy. Bus events open the contact-us page,
 * show the success page for a solution that worked, show contact us after the last failed
 * solution, or pop the back stack once the app reports it initialized. The page id and toolbar
 * title come from the failed-fix entry when it is present. Accessibility is turned off before some
 * fragments are pushed over this one and back on when this fragment is again top of the back
 * stack.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager.SolutionDidNotWork;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager.SolutionDidWork;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.common.ui.TMobileDividerItemDecoration;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.coredata.devicehelp.model.Solution;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.text.DeviceHelpText;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Failed Fragment
 * Shows when first level fixes in Device Help have failed, and offers solutions to users to solve their problem.
 *
 * We show the summary of the fixes that were attempted, the solutions, and a contact us view.
 * If the list of fixes is empty, only the solutions and contact us are shown.
 * If a solution works, the solution success page is shown.
 */
public final class DeviceHelpFailedFragment extends DeviceHelpBaseFragment
{
    /**
     * Argument key holding IssueNotFixed serialized as JSON with the shared Gson instance.
     */
    public static final String EXTRA_ISSUE_NOT_FIXED = "extra.issue.not.fixed";

    /**
     * Null until onViewCreated parses the arguments, which is why getPageId and getToolbarTitle
     * check it.
     */
    public BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed;

    /**
     * Bus event names handled in handleBusEvent, alongside the literal call-us and app-initialized
     * names.
     */
    public static final String EVENT_SOLUTION_DID_WORK     = "event.solution.did_work";
    public static final String EVENT_SOLUTION_DID_NOT_WORK = "event.solution.did_not_work";

    /**
     * The live bus subscription, or null when not subscribed.
     */
    @Nullable
    public Disposable eventBusDisposable;

    /**
     * Runs on the main thread because the subscription uses observeOnMain; unknown event names are
     * ignored.
     */
    private void handleBusEvent(@NonNull final BusEvent busEvent)
    {
        switch(busEvent.getName())
        {
            // The name broadcast by the contact-us row in DeviceHelpFailedAdapter.
            case "event.call_us.requested":
            {
                openContactUs();
                break;
            }

            case EVENT_SOLUTION_DID_WORK:
            {
                onSolutionDidWork(busEvent);
                break;
            }

            case EVENT_SOLUTION_DID_NOT_WORK:
            {
                onSolutionDidNotWork(busEvent);
                break;
            }

            case "application.event.initialized":
            {
                TmoLog.w("Application initialized. App must have been restarted due to a permission being revoked (or similar Android system change).");
                // Leaves this page at once by popping the back stack when the application reports
                // it initialized again.
                popBackStackImmediate();
                break;
            }
            
            default:break;
        }
    }

    public static DeviceHelpFailedFragment newInstance(final BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed)
    {
        final DeviceHelpFailedFragment fragment = new DeviceHelpFailedFragment();

        final Bundle args = new Bundle();
        // The data is carried as a JSON string so it fits in the Bundle; onViewCreated reverses
        // this with the same Gson instance.
        args.putString(EXTRA_ISSUE_NOT_FIXED, AppInstances.Companion.getSharedGsonInstance().toJson(issueNotFixed));
        fragment.setArguments(args);
        return fragment;
    }

    public final void addEventBusListener()
    {
        // Disposing any earlier subscription first keeps at most one subscription, so each event
        // is handled once.
        if (eventBusDisposable != null)
        {
            removeEventBusListener();
        }
        
        final Consumer<BusEvent> busEventConsumer = this::handleBusEvent;

        eventBusDisposable = AppInstances.Companion.getEventBus().observeOnMain(busEventConsumer);
    }

    @Override
    public String getPageId()
    {
        // The page id is the failed-fix entry id when available; while issueNotFixed is still null
        // before onViewCreated, it is the fixed "device_help_failed".
        String deviceHelpFailedPageId = "device_help_failed";

        if (issueNotFixed != null && issueNotFixed.issueFixFailed != null)
        {
            deviceHelpFailedPageId = issueNotFixed.issueFixFailed.getId();
        }

        return deviceHelpFailedPageId;
    }

    @Override
    @Nullable
    public String getToolbarTitle()
    {
        // Null when there is no failed-fix entry; otherwise the title key is resolved through
        // DeviceHelpText.
        String title = null;
        if (issueNotFixed != null && issueNotFixed.issueFixFailed != null)
        {
            title = DeviceHelpText.getTextForKey(issueNotFixed.issueFixFailed.getTitle());
        }

        return title;
    }

    public final void openContactUs()
    {
        // Accessibility is turned off before pushing the contact-us page, and
        // onTopFragmentBackStack turns it back on.
        disableAccessibility();
        addFragment(DeviceHelpContactUsFragment.newInstance());
    }

    public final void onSolutionDidNotWork(@NonNull BusEvent busEvent)
    {
        // Only the last failed solution leads to contact us; nothing happens here for earlier
        // ones.
        final SolutionDidNotWork solutionDidNotWork = (SolutionDidNotWork) busEvent.getData(SolutionDidNotWork.class);
        if (solutionDidNotWork.isLastSolution)
        {
            showContactUs();
        }
    }

    /**
     * Shows the success page for the solution that worked.
     *
     * @param busEvent Solution that worked for user.
     */
    public final void onSolutionDidWork(@NonNull BusEvent busEvent)
    {
        // Turned off before the success page is pushed, as openContactUs does.
        disableAccessibility();

        final SolutionDidWork solutionDidWork = (SolutionDidWork) busEvent.getData(SolutionDidWork.class);
        final DeviceHelpSolutionSuccessFragment fragment = DeviceHelpSolutionSuccessFragment.newInstance(solutionDidWork.solution);
        addFragment(fragment);
    }

    public final void showContactUs()
    {
        // Unlike openContactUs, this path leaves accessibility as it is.
        addFragment(DeviceHelpContactUsFragment.newInstance());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Subscribes once per fragment creation; onDestroyView and onDestroy both dispose the
        // subscription.
        addEventBusListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_device_help_failed, container, false);
    }

    @Override
    public void onDestroy()
    {
        removeEventBusListener();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Disposes the subscription when the view goes away; the later call in onDestroy then
        // finds the field null and does nothing.
        removeEventBusListener();
        super.onDestroyView();
    }

    @Override
    public void onTopFragmentBackStack()
    {
        // Called when this fragment becomes top of the back stack again, undoing the
        // disableAccessibility from openContactUs or onSolutionDidWork.
        enableAccessibility();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        if (args != null)
        {
            final Gson gson = AppInstances.Companion.getSharedGsonInstance();
            final String json = args.getString(EXTRA_ISSUE_NOT_FIXED);
            // Empty or missing JSON leaves issueNotFixed null and only logs an error.
            if (!Strings.isNullOrEmpty(json))
            {
                issueNotFixed = gson.fromJson(json, BusEventsDeviceHelpManager.IssueNotFixed.class);
            }
            else
            {
                TmoLog.e("JSON is invalid for Issue Not Fixed data.");
            }
        }
        else
        {
            TmoLog.e("We required Issue Not Fixed data passed in to the fragment.");
        }

        final View rootView = getView();
        if (rootView != null)
        {
            final Context context = getContext();
            if (context != null)
            {
                final RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_help_failed);

                // A divider is drawn between the section rows, which are laid out vertically.
                final TMobileDividerItemDecoration dividerItemDecoration =
                                        new TMobileDividerItemDecoration(context, ContextCompat.getDrawable(context, R.drawable.divider));
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                // One adapter row per section, built from the parsed data.
                final RecyclerView.Adapter mAdapter = new DeviceHelpFailedAdapter(issueNotFixed);

                recyclerView.setAdapter(mAdapter);

                // Refreshes the activity title after parsing, because getToolbarTitle depends on
                // issueNotFixed.
                updateActivityTitle();
            }
            else
            {
                TmoLog.e("Could not show Device Help alternate solutions page. null Context.");
            }
        }
        else
        {
            TmoLog.e("Could not show Device Help alternate solutions page. null rootView.");
        }
    }

    /**
     * A second call after disposal does nothing, because the field is cleared.
     */
    public final void removeEventBusListener()
    {
        if (eventBusDisposable != null)
        {
            eventBusDisposable.dispose();
            eventBusDisposable = null;
            TmoLog.d("Removed from event bus.");
        }
    }
}
